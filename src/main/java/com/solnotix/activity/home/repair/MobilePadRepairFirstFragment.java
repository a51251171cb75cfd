/*
 * Lets the user choose a brand and then a model for phone and tablet repair, loading both lists
 * over HTTP. Data setup fetches the brands for the category in the launching intent, checks the
 * first brand and loads its models. A broadcast carrying a brand moves the check to the matching
 * brand and shows its models, from spuMap when fetched before or by a new request otherwise, then
 * scrolls that brand toward the top. currentBrand records the latest brand requested, so a late
 * response for an older brand is dropped. The receiver is registered in initListener and removed
 * in onDestroy.
 */
package com.solnotix.activity.home.repair;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.solnotix.R;
import com.solnotix.activity.BaseFragment;
import com.solnotix.adapter.RecyclerAdapter_Brand_MobilePad_Repair;
import com.solnotix.adapter.RecyclerAdapter_Model_MobilePad_Repair;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.jsonbean.BasicResultBean;
import com.solnotix.common.jsonbean.RepairBrandBodyBean;
import com.solnotix.common.jsonbean.RepairModelBodyBean;
import com.solnotix.utils.BaseUtil;
import com.solnotix.utils.okhttp.GomeGJCallBack;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 手机平板维修，第一步：选择品牌和型号
 */
public class MobilePadRepairFirstFragment extends BaseFragment {


    @Bind(R.id.rv_mobileBrand)
    RecyclerView rv_mobileBrand;
    @Bind(R.id.rv_mobileModel)
    RecyclerView rv_mobileModel;
    @Bind(R.id.pb_loading)
    ProgressBar pb_loading;
    @Bind(R.id.linear_netError)
    LinearLayout linear_netError;

    /**
     * adapter_brand is created in getBrand and notified when a broadcast moves the check.
     * adapter_model is rebuilt every time the model list changes.
     */
    RecyclerAdapter_Brand_MobilePad_Repair adapter_brand;
    RecyclerAdapter_Model_MobilePad_Repair adapter_model;


    /**
     * Held as a field because the receiver asks it for the visible brand rows when scrolling. The
     * model list gets its own manager, because one layout manager can serve only one RecyclerView.
     */
    LinearLayoutManager linearLayoutManager;

    /**
     * brandList and spuList are the lists the adapters show, so they are cleared and refilled in
     * place rather than replaced.
     */
    List<RepairBrandBodyBean.BrandsBean> brandList = new ArrayList<RepairBrandBodyBean.BrandsBean>();
    List<RepairModelBodyBean.ModelsBean> spuList = new ArrayList<RepairModelBodyBean.ModelsBean>();

    /**
     * Caches the models per brand id. Only successful responses are stored, so a brand whose
     * request failed is fetched again when it is chosen.
     */
    Map<Long, List<RepairModelBodyBean.ModelsBean>> spuMap = new HashMap<Long, List<RepairModelBodyBean.ModelsBean>>();

    /**
     * The brand whose models were requested or shown last; callbacks compare against it by
     * identity.
     */
    RepairBrandBodyBean.BrandsBean currentBrand;

    @Override
    protected View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mobilepadrecover_first, null);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in initListener, so the receiver stops handling broadcasts
        // once the fragment is destroyed.
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void initView() {
        super.initView();

        linearLayoutManager = new LinearLayoutManager(getActivity());

        rv_mobileBrand.setLayoutManager(linearLayoutManager);
        rv_mobileBrand.setItemAnimator(new DefaultItemAnimator());
        // setElevation exists only from API level 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 21) {
            rv_mobileBrand.setElevation(BaseUtil.dip2px(getActivity(), 8.0F));
        }

        rv_mobileModel.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_mobileModel.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Listens for this single action string; every broadcast with this action is handled by
        // broadcastReceiver below.
        IntentFilter intentFilter = new IntentFilter(
                "com.solnotix.activity.mobile.recover.MobileRecoverFirstFragment.brandChecked");
        BaseUtil.registerAppReceiver(getActivity(), broadcastReceiver, intentFilter);
    }

    @Override
    protected void initData() {
        super.initData();

        getBrand();
    }

    private void getBrand() {
        pb_loading.setVisibility(View.VISIBLE);

        Map<String, String> params = new HashMap<String, String>();
        // Sends the category id from the launching intent, or -1 when that extra is missing.
        params.put("eacid", "" + getActivity().getIntent().getLongExtra("categoryId", -1L));

        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_REPAIR_BRAND, params, new GomeGJCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                pb_loading.setVisibility(View.GONE);
                linear_netError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                    // Any rpco other than 200 shows the error panel and keeps the old list. An
                    // empty brand list leaves both lists without a new adapter and requests no
                    // models.
                    if (resultBean.getRpco() == 200) {
                        RepairBrandBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), RepairBrandBodyBean.class);
                        brandList.clear();
                        brandList.addAll(bodyBean.getBrands());
                        if (brandList.size() > 0) {
                            // The first brand starts checked and its models are loaded at once, so
                            // the screen opens with a selection.
                            brandList.get(0).setCheck(true);
                            rv_mobileBrand.setAdapter(adapter_brand = new RecyclerAdapter_Brand_MobilePad_Repair(getActivity(), brandList));

                            getSPU(brandList.get(0));
                        }
                    } else {
                        linear_netError.setVisibility(View.VISIBLE);
                    }

                    pb_loading.setVisibility(View.GONE);
                } catch (JSONException e) {
                    // A body that fails to parse is treated like a network error: the spinner is
                    // hidden and the error panel shown.
                    onError(null, e, id);
                }
            }
        });
    }

    private void getSPU(final RepairBrandBodyBean.BrandsBean brandsBean) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("eacid", "" + brandsBean.getEacid());
        params.put("brdid", "" + brandsBean.getBrdid());
        // Set before the request so that an earlier request still in flight for another brand is
        // ignored when it returns. For example, choose brand A and then B; A's late response finds
        // currentBrand is B and returns.
        currentBrand = brandsBean;

        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_REPAIR_MODEL, params, new GomeGJCallBack() {
            // On a network error the model list is emptied for this brand and the error panel shown.
            @Override
            public void onError(Call call, Exception e, int id) {
                if (brandsBean != currentBrand) {
                    return;
                }
                spuList.clear();
                rv_mobileModel.setAdapter(adapter_model = new RecyclerAdapter_Model_MobilePad_Repair(getActivity(), spuList, brandsBean.getBrdnm(), brandsBean));
                linear_netError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response, int id) {
                if (brandsBean != currentBrand) {
                    return;
                }
                try {
                    BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                    if (resultBean.getRpco() == 200) {
                        RepairModelBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), RepairModelBodyBean.class);

                        spuList.clear();
                        spuList.addAll(bodyBean.getModels());
                        rv_mobileModel.setAdapter(adapter_model = new RecyclerAdapter_Model_MobilePad_Repair(getActivity(), spuList, brandsBean.getBrdnm(), brandsBean));

                        // Stores the brand's models under its brdid so a later broadcast for the
                        // same brand shows them without a request.
                        spuMap.put(brandsBean.getBrdid(), bodyBean.getModels());
                    } else {
                        // A non-200 reply shows an empty model list for this brand, without the
                        // error panel, and caches nothing.
                        spuList.clear();
                        rv_mobileModel.setAdapter(adapter_model = new RecyclerAdapter_Model_MobilePad_Repair(getActivity(), spuList, brandsBean.getBrdnm(), brandsBean));
                    }
                } catch (JSONException e) {
                    onError(null, e, id);
                }
            }
        });
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Object extra;
            try {
                // A runtime failure while reading the extra, a missing extra, an extra of another
                // type or a brand without brdid ends handling with nothing changed.
                extra = intent.getSerializableExtra("brandData");
            } catch (RuntimeException e) {
                return;
            }
            if (!(extra instanceof RepairBrandBodyBean.BrandsBean)) {
                return;
            }
            RepairBrandBodyBean.BrandsBean received = (RepairBrandBodyBean.BrandsBean) extra;
            if (received.getBrdid() == null) {
                return;
            }

            int posit = -1;
            // Looks up the brand in brandList by brdid and uses that list entry from here on. The
            // check flag, the cache key and the currentBrand identity test then all refer to the
            // instance the adapter shows. Brands not in the list are ignored.
            for (int i = 0; i < brandList.size(); i++) {
                if (received.getBrdid().equals(brandList.get(i).getBrdid())) {
                    posit = i;
                    break;
                }
            }
            if (posit < 0) {
                return;
            }
            RepairBrandBodyBean.BrandsBean bean = brandList.get(posit);

            //修改item选中的状态
            for (int i = 0; i < brandList.size(); i++) {
                brandList.get(i).setCheck(i == posit);
            }
            if (adapter_brand != null)
                adapter_brand.notifyDataSetChanged();

            // A cached brand is shown directly and becomes currentBrand, so a fetch still pending
            // for another brand is dropped when it arrives. Until a model adapter exists, the
            // refilled list is not attached.
            if (spuMap.get(bean.getBrdid()) == null) {
                getSPU(bean);
            } else {//之前已请求过，直接显示
                currentBrand = bean;
                spuList.clear();
                spuList.addAll(spuMap.get(bean.getBrdid()));
                if (adapter_model != null) {
                    rv_mobileModel.setAdapter(adapter_model = new RecyclerAdapter_Model_MobilePad_Repair(getActivity(), spuList, bean.getBrdnm(), bean));
                }
            }


            //实现置顶
            int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
            int lastItem = linearLayoutManager.findLastVisibleItemPosition();
            // A row above the visible range is reached with smoothScrollToPosition, and a visible
            // row is scrolled up by its top offset so it lands at the top. For example, firstItem
            // 3 and posit 5 use child 2's top. A row below the visible range is left where it is.
            if (posit < firstItem) {
                rv_mobileBrand.smoothScrollToPosition(posit);
            } else if (posit <= lastItem) {
                int top = rv_mobileBrand.getChildAt(posit - firstItem).getTop();
                rv_mobileBrand.smoothScrollBy(0, top);
            }
        }
    };

    @OnClick(R.id.btn_reload)
    public void onClick(View view) {
        // Hides the error panel and repeats the brand request, which also reloads the models for
        // the first brand.
        switch (view.getId()) {
            case R.id.btn_reload:
                linear_netError.setVisibility(View.GONE);
                getBrand();
                break;
        }
    }
}
