/*
 * Shows a three-column grid of categories that is loaded from a server only when a broadcast with
 * type 5 arrives. Each load hides the grid behind a spinner. On a 200 reply it saves the list as
 * JSON in shared preferences and shows it. On an error or any other code it shows the saved copy,
 * or an empty grid if none is saved. The receiver is registered in initListener and unregistered
 * in onDestroy, so those two steps must stay paired.
 */
package com.solnotix.activity.quick.recover;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.solnotix.R;
import com.solnotix.activity.BaseFragment;
import com.solnotix.adapter.RecyclerAdapter_Category_Recover_Quick;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.jsonbean.BasicResultBean;
import com.solnotix.common.jsonbean.CategoryBodyBean;
import com.solnotix.utils.SharedPreferencesUtil;
import com.solnotix.utils.okhttp.GomeGJCallBack;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;
import com.solnotix.utils.BaseUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class QuickRecoverFirstFragment extends BaseFragment {

    /**
     * Every load builds a new adapter and sets it on the grid, rather than updating the old one.
     */
    RecyclerAdapter_Category_Recover_Quick adapter_category;
    /**
     * Starts empty, but after a successful load it holds the server's list, so a later clear()
     * empties that list.
     */
    List<CategoryBodyBean.CglistBean> cglist = new ArrayList<>();
    @Bind(R.id.pb_loading)
    ProgressBar pb_loading;
    @Bind(R.id.rv_category)
    RecyclerView rv_category;



    @Override
    protected View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's XML layout parameters are not applied against a
        // container.
        View view = inflater.inflate(R.layout.fragment_quick_repair_first,null);
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),3);
        // Auto-measure lets the grid size itself to its rows instead of filling its parent.
        layoutManager.setAutoMeasureEnabled(true);
        rv_category.setLayoutManager(layoutManager);

    }

    @Override
    protected void initListener() {
        super.initListener();
        // This action must match the one used by whoever sends the reload broadcast.
        IntentFilter filter = new IntentFilter("com.solnotix.activity.quick.QuickFragment");
        BaseUtil.registerAppReceiver(getActivity(), broadcastReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initListener, so the receiver does not stay registered
        // after the fragment is destroyed.
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    /**
     * Sends a GET with no parameters. Each callback path sets a new adapter, then hides the
     * spinner and shows the grid again.
     */
    private void getCategoryData(){
        pb_loading.setVisibility(View.VISIBLE);
        rv_category.setVisibility(View.GONE);
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_RECOVER_CATEGORY, null, new GomeGJCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // fall back to the cached category list, if any
                if (SharedPreferencesUtil.getPrefString("recoverCategoryList",null)!=null){
                    // The cached JSON is parsed into a fresh list, so the cglist field is left
                    // unchanged in this case.
                    rv_category.setAdapter(adapter_category = new RecyclerAdapter_Category_Recover_Quick(getActivity(), JSON.parseArray(SharedPreferencesUtil.getPrefString("recoverCategoryList",null),CategoryBodyBean.CglistBean.class)));
                }else {
                    cglist.clear();
                    rv_category.setAdapter(adapter_category = new RecyclerAdapter_Category_Recover_Quick(getActivity(), cglist));
                }
                pb_loading.setVisibility(View.GONE);
                rv_category.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response, int id) {
                // The reply is an envelope: rpco carries the status and body is a JSON string that
                // is parsed a second time.
                BasicResultBean resultBean = JSON.parseObject(response,BasicResultBean.class);
                if (resultBean.getRpco() == 200){
                    CategoryBodyBean categoryBodyBean = JSON.parseObject(resultBean.getBody(),CategoryBodyBean.class);
                    cglist = categoryBodyBean.getCglist();
                    // This saved copy is what both failure paths show later.
                    SharedPreferencesUtil.setPrefString("recoverCategoryList", JSON.toJSONString(cglist));
                    rv_category.setAdapter(adapter_category = new RecyclerAdapter_Category_Recover_Quick(getActivity(), cglist));
                }else {
                    // Same fallback as onError: a non-200 code is handled like a failed request.
                    if (SharedPreferencesUtil.getPrefString("recoverCategoryList",null)!=null){
                        rv_category.setAdapter(adapter_category = new RecyclerAdapter_Category_Recover_Quick(getActivity(), JSON.parseArray(SharedPreferencesUtil.getPrefString("recoverCategoryList",null),CategoryBodyBean.CglistBean.class)));
                    }else {
                        cglist.clear();
                        rv_category.setAdapter(adapter_category = new RecyclerAdapter_Category_Recover_Quick(getActivity(), cglist));
                    }
                }
                pb_loading.setVisibility(View.GONE);
                rv_category.setVisibility(View.VISIBLE);
            }
        });
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // type 5 asks for the categories to be reloaded
            switch (intent.getIntExtra("type",-1)){
                case 5:
                    getCategoryData();
                    break;
                // A missing type extra reads as -1 and lands here, like any value other than 5, so
                // nothing is reloaded.
                default:
                    break;
            }
        }
    };

}
