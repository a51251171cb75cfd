package com.solnotix.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.solnotix.R;
import com.solnotix.activity.person.user.LoginActivity;

/**
 * Base of every page fragment. The root view is made once per instance; binding and the
 * initView, initData and initListener hooks run with it, so a page that the pager rebuilds
 * keeps its views and registers its receivers only once.
 */
public abstract class BaseFragment extends Fragment {
    private View rootView;

    protected abstract View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = setLayoutView(inflater, container, savedInstanceState);
            ButterKnife.bind(this, rootView);
            initView();
            initData();
            initListener();
        }
        return rootView;
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    public void showShortToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    public void showNetworkSetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.noNet_tip));
        builder.setPositiveButton(getString(R.string.setting), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
            }
        });
        builder.setNegativeButton(getString(R.string.canel), null);
        builder.show();
    }

    /**
     * The session has expired: tell the user and open the login screen from this fragment
     * (request code 1).
     */
    public void LoginTimeOut() {
        showLoginDialog("请重新登录");
    }

    /**
     * The account was logged in elsewhere: tell the user and open the login screen from this
     * fragment (request code 1).
     */
    public void LoginRemote() {
        showLoginDialog("您的账号已在别处登录，如非本人操作，请及时修改密码");
    }

    private void showLoginDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivityForResult(new Intent(getActivity(), LoginActivity.class), 1);
            }
        });
        builder.show();
    }
}
