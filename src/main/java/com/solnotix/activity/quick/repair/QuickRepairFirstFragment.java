/*
 * Shows repair categories in a three-column grid, loaded only when a type 1 broadcast arrives on
 * the quick-repair action. getCategoryData fetches the list from the server and caches it as JSON
 * in shared preferences under "repairCategoryList". A failed request or a reply whose rpco is not
 * 200 falls back to that cached copy, or to an empty grid when nothing is cached. The receiver is
 * registered in initListener and unregistered in onDestroy, and the spinner and grid swap
 * visibility around each request.
 */
package com.solnotix.activity.quick.repair;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.solnotix.adapter.RecyclerAdapter_Category_Quick;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.jsonbean.BasicResultBean;
import com.solnotix.common.jsonbean.RepairCategoryBodyBean;
import com.solnotix.utils.SharedPreferencesUtil;
import com.solnotix.utils.okhttp.GomeGJCallBack;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;
import com.solnotix.utils.BaseUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class QuickRepairFirstFragment extends BaseFragment {
    @Bind(R.id.pb_loading)
    ProgressBar pb_loading;
    @Bind(R.id.rv_category)
    RecyclerView rv_category;
    RecyclerAdapter_Category_Quick adapter_category;
    /**
     * The list from the last successful fetch, or an empty list. On a failure with no cache it is
     * cleared and shown as an empty grid.
     */
    List<RepairCategoryBodyBean.EacatgsBean> etlist = new ArrayList<>();
    @Nullable
    @Override
    protected View setLayoutView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the fragment container attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_quick_repair_first,null);
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        // Three columns; each category item fills one cell.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),3);
        layoutManager.setAutoMeasureEnabled(true);
        rv_category.setLayoutManager(layoutManager);
    }


    @Override
    protected void initListener() {
        super.initListener();
        // QuickRepairMobilePadFragment's back button broadcasts on this action with type 1, which
        // is what triggers the category reload below.
        IntentFilter filter = new IntentFilter("com.solnotix.activity.quick.QuickFragment");
        BaseUtil.registerAppReceiver(getActivity(), broadcastReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initListener, so the receiver stays active for the
        // fragment's whole life.
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    private void getCategoryData(){
        // The grid stays hidden while the request runs, and every callback path makes it visible
        // again.
        pb_loading.setVisibility(View.VISIBLE);
        rv_category.setVisibility(View.GONE);
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_REPAIR_CATEGORY,null,new GomeGJCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                pb_loading.setVisibility(View.GONE);
                // A previous successful fetch left the list here as a JSON array, so the grid can
                // still show the last known categories.
                if (SharedPreferencesUtil.getPrefString("repairCategoryList",null)!=null){
                    rv_category.setAdapter(adapter_category = new RecyclerAdapter_Category_Quick(getActivity(), JSON.parseArray(SharedPreferencesUtil.getPrefString("repairCategoryList",null),RepairCategoryBodyBean.EacatgsBean.class)));
                }else{
                    // With no cache, the grid shows an empty list rather than the stale contents
                    // of etlist.
                    etlist.clear();
                    rv_category.setAdapter(adapter_category = new RecyclerAdapter_Category_Quick(getActivity(),etlist));
                }
                rv_category.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response, int id) {
                BasicResultBean resultBean = JSON.parseObject(response,BasicResultBean.class);
                // Only an rpco of 200 in the reply body counts as success. Any other code takes
                // the same cache-or-empty fallback as onError.
                if (resultBean.getRpco() == 200){
                    // etlist is replaced by the parsed list rather than refilled. A later clear()
                    // therefore empties this new list.
                    etlist = JSON.parseObject(resultBean.getBody(),RepairCategoryBodyBean.class).getEacatgs();
                    // The cached copy is what both the error path and the non-200 path rebuild
                    // with parseArray.
                    SharedPreferencesUtil.setPrefString("repairCategoryList",JSON.toJSONString(etlist));
                    rv_category.setAdapter(adapter_category = new RecyclerAdapter_Category_Quick(getActivity(),etlist));
                }else{
                    if (SharedPreferencesUtil.getPrefString("repairCategoryList",null)!=null){
                        rv_category.setAdapter(adapter_category = new RecyclerAdapter_Category_Quick(getActivity(), JSON.parseArray(SharedPreferencesUtil.getPrefString("repairCategoryList",null),RepairCategoryBodyBean.EacatgsBean.class)));
                    }else{
                        etlist.clear();
                        rv_category.setAdapter(adapter_category = new RecyclerAdapter_Category_Quick(getActivity(),etlist));
                    }
                }
                // All three branches end with the spinner hidden and the grid shown.
                pb_loading.setVisibility(View.GONE);
                rv_category.setVisibility(View.VISIBLE);
            }
        });
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as -1. Only type 1 reloads the categories, and every other
            // type is ignored.
            int type = intent.getIntExtra("type",-1);
            switch (type){
                case 1:
                    getCategoryData();
                    break;
            }
        }
    };
}
