/*
 * Shows the brands of a category and expands a brand into its models, driven by app broadcasts. A
 * type-2 broadcast on the quick-fragment action fetches brands into dataBeanList and builds the
 * adapter. A type-3 broadcast rebuilds the adapter around a property id. A second action carries a
 * brand whose models are fetched once, cached in modelMap by brand id, and passed to the adapter
 * as a child row. The back button sends type 1 on the same quick-fragment action. The receivers
 * registered in initListener are unregistered in onDestroy.
 */
package com.solnotix.activity.quick.repair;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.solnotix.R;
import com.solnotix.activity.BaseFragment;
import com.solnotix.adapter.brand_repair_quick.RecyclerAdapter_Brand_Repair_Quick;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.jsonbean.BasicResultBean;
import com.solnotix.common.jsonbean.RepairBrandBodyBean;
import com.solnotix.common.jsonbean.RepairModelBodyBean;
import com.solnotix.utils.okhttp.GomeGJCallBack;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;
import com.solnotix.utils.BaseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class QuickRepairSecondFragment extends BaseFragment {
    @Bind(R.id.rv_model)
    RecyclerView rv_model;
    @Bind(R.id.pb_loading)
    ProgressBar pb_loading;


    /**
     * The adapter is built on this same list instance, so the clear and addAll in getBrand change
     * the adapter's data directly.
     */
    private List<RepairBrandBodyBean.BrandsBean> dataBeanList = new ArrayList<>();
    /**
     * Caches model bodies by brand id. Only successful fetches are stored, so after a failure the
     * next expand fetches again. Entries are never removed, not even when getBrand loads another
     * category.
     */
    Map<Long, RepairModelBodyBean> modelMap = new HashMap<>();
    /**
     * Stays null until setData runs or a type-3 broadcast arrives. getModel calls it without a
     * check, so a model broadcast must come after one of these.
     */
    private RecyclerAdapter_Brand_Repair_Quick mAdapter;

    @Override
    protected View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quick_repair_second, null);
        return view;
    }

    @Override
    protected void initListener() {
        super.initListener();

        // onClick sends type 1 on this same action. This receiver gets it too but ignores it,
        // because its switch only handles types 2 and 3.
        IntentFilter filter = new IntentFilter("com.solnotix.activity.quick.QuickFragment");
        BaseUtil.registerAppReceiver(getActivity(), broadcastReceiver, filter);

        IntentFilter filter2 = new IntentFilter("com.solnotix.activity.quick.repair.QuickRepairSecondFragment.getModel");
        BaseUtil.registerAppReceiver(getActivity(), broadcastReceiver2, filter2);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both receivers registered in initListener are released here. Without this they would
        // keep referring to a destroyed fragment.
        getActivity().unregisterReceiver(broadcastReceiver);
        getActivity().unregisterReceiver(broadcastReceiver2);
    }


    /**
     * Each call makes a new layout manager and adapter and replaces the current ones, including an
     * adapter from a type-3 broadcast, which drops its propId. The scroll callback lets the
     * adapter ask the list to scroll to a position.
     */
    private void setData() {
        rv_model.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new RecyclerAdapter_Brand_Repair_Quick(getActivity(), dataBeanList);
        rv_model.setAdapter(mAdapter);
        mAdapter.setOnScrollListener(new RecyclerAdapter_Brand_Repair_Quick.OnScrollListener() {
            @Override
            public void scrollTo(int pos) {
                rv_model.scrollToPosition(pos);

            }
        });
    }


    /**
     * Shows the loading bar and sends a GET with the category as eacid. The bar is hidden on a
     * network error, on a non-200 code and on a parse failure. The brand list is replaced only on
     * a 200 code.
     */
    private void getBrand(Long categoryId) {
        pb_loading.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        // The id is sent as decimal text: 15 becomes "15", and a missing extra becomes "-1".
        params.put("eacid", categoryId + "");
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_REPAIR_BRAND, params, new GomeGJCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                pb_loading.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                    // Any other code leaves the previous brand list and adapter in place.
                    if (resultBean.getRpco() == 200) {
                        RepairBrandBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), RepairBrandBodyBean.class);
                        dataBeanList.clear();
                        dataBeanList.addAll(bodyBean.getBrands());
                        setData();
                    }
                    pb_loading.setVisibility(View.GONE);
                } catch (JSONException e) {
                    pb_loading.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * On a cache hit the child row is built and expanded at once, with no request. On a miss it is
     * fetched first and then cached.
     */
    private void getModel(final RepairBrandBodyBean.BrandsBean bean) {
        if (modelMap.get(bean.getBrdid()) != null) {
            // A child row is a new BrandsBean of type 1. It copies eacid, brdid and brdnm from the
            // tapped brand and carries the model body.
            RepairBrandBodyBean.BrandsBean child = new RepairBrandBodyBean.BrandsBean();
            child.setType(1);
            child.setEacid(bean.getEacid());
            child.setBrdid(bean.getBrdid());
            child.setBrdnm(bean.getBrdnm());
            child.setChildBean(modelMap.get(bean.getBrdid()));
            mAdapter.expandChild(child);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("eacid", bean.getEacid() + "");
            params.put("brdid", bean.getBrdid() + "");
            GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_REPAIR_MODEL, params, new GomeGJCallBack() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Every failure path, whether network error, non-200 code or parse error,
                    // passes null to expandChild instead of a child row.
                    mAdapter.expandChild(null);
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                        if (resultBean.getRpco() == 200) {
                            RepairModelBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), RepairModelBodyBean.class);
                            RepairBrandBodyBean.BrandsBean child = new RepairBrandBodyBean.BrandsBean();
                            child.setType(1);
                            child.setEacid(bean.getEacid());
                            child.setBrdid(bean.getBrdid());
                            child.setBrdnm(bean.getBrdnm());
                            child.setChildBean(bodyBean);
                            // The body is cached only after a 200 response, under the brand's id.
                            modelMap.put(bean.getBrdid(), bodyBean);
                            mAdapter.expandChild(child);
                        } else {
                            mAdapter.expandChild(null);
                        }
                    } catch (JSONException e) {
                        mAdapter.expandChild(null);
                    }
                }
            });
        }
    }


    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing type reads as -1 and, like type 1, matches no case.
            switch (intent.getIntExtra("type", -1)) {
                case 2://设置商品品牌信息
                    getBrand(intent.getLongExtra("categoryId", -1L));
                    break;
                case 3:
                    // Defaults to -1 when the extra is missing.
                    Long propId = intent.getLongExtra("propId", -1L);
                    // Replaces the adapter with one that also gets propId, over the same
                    // dataBeanList. Scrolling is wired the same way as in setData.
                    mAdapter = new RecyclerAdapter_Brand_Repair_Quick(getActivity(), dataBeanList, propId);
                    rv_model.setLayoutManager(new LinearLayoutManager(getActivity()));
                    rv_model.setAdapter(mAdapter);
                    mAdapter.setOnScrollListener(new RecyclerAdapter_Brand_Repair_Quick.OnScrollListener() {
                        @Override
                        public void scrollTo(int pos) {
                            rv_model.scrollToPosition(pos);
                        }
                    });
                    break;
            }
        }
    };
    BroadcastReceiver broadcastReceiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getModel reads the bean without a null check, so the broadcast must carry a
            // brandData extra.
            RepairBrandBodyBean.BrandsBean bean = (RepairBrandBodyBean.BrandsBean) intent.getSerializableExtra("brandData");
            getModel(bean);
        }
    };


    @OnClick({R.id.rel_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_back:
                // Sends type 1 to the quick-fragment action, the same action that delivers brand
                // loads to this fragment.
                Intent intent = new Intent();
                intent.setAction("com.solnotix.activity.quick.QuickFragment");
                intent.putExtra("type", 1);
                getActivity().sendBroadcast(intent);
                break;
        }
    }
}
