package com.solnotix.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.solnotix.R;
import com.solnotix.activity.person.user.LoginActivity;

/**
 * Base of every screen. setContentView binds the views and then runs initView, initData and
 * initListener once, in that order.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    /**
     * The back view of the shared title bar acts as the back key.
     */
    protected void initBackBtn() {
        findViewById(R.id.rel_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    public void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showNetworkSetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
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
     * The session has expired: tell the user and open the login screen (request code 1).
     */
    public void LoginTimeOut() {
        showLoginDialog("请重新登录");
    }

    /**
     * The account was logged in elsewhere: tell the user and open the login screen (request code 1).
     */
    public void LoginRemote() {
        showLoginDialog("您的账号已在别处登录，如非本人操作，请及时修改密码");
    }

    private void showLoginDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivityForResult(new Intent(BaseActivity.this, LoginActivity.class), 1);
            }
        });
        builder.show();
    }
}
