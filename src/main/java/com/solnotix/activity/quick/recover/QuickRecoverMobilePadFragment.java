/*
 * Shows a brand list beside a model list for one recovery category, with both lists filled from
 * network requests. A type-10 broadcast on the QuickFragment action supplies categoryId and
 * triggers getBrand. When that succeeds, the first brand is selected and getSPU loads its models.
 * A type-2 brand-checked broadcast moves the selection to another brand, reloads or reuses that
 * brand's models, and scrolls the brand list so the chosen brand is visible. brandList, spuList
 * and spuMap are shared between the HTTP callbacks and the two receivers. Both receivers are
 * registered in initListener and unregistered in onDestroy, so those two calls must stay paired.
 */
package com.solnotix.activity.quick.recover;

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
import com.solnotix.adapter.RecyclerAdapter_Brand_MobilePad;
import com.solnotix.adapter.RecyclerAdapter_Model_MobilePad_Quick;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.jsonbean.BasicResultBean;
import com.solnotix.common.jsonbean.BrandBodyBean;
import com.solnotix.common.jsonbean.ModelBodyBean;
import com.solnotix.utils.BaseUtil;
import com.solnotix.utils.okhttp.GomeGJCallBack;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class QuickRecoverMobilePadFragment extends BaseFragment {

    @Bind(R.id.rv_mobileBrand)
    RecyclerView rv_mobileBrand;
    @Bind(R.id.rv_mobileModel)
    RecyclerView rv_mobileModel;
    @Bind(R.id.pb_loading)
    ProgressBar pb_loading;
    @Bind(R.id.linear_netError)
    LinearLayout linear_netError;
    @Bind(R.id.linear_all)
    LinearLayout linear_all;

    /**
     * The same list instance is handed to adapter_brand, so clearing it and refilling it changes
     * what the brand adapter shows.
     */
    List<BrandBodyBean.BrlistBean> brandList = new ArrayList<>();
    List<ModelBodyBean.MdlistBean> spuList = new ArrayList<>();

    /**
     * Caches the model list for each brand code within the current category; a type-10 broadcast
     * clears it because the cached lists belong to the previous category.
     */
    Map<Long,List<ModelBodyBean.MdlistBean>> spuMap = new HashMap<>();

    RecyclerAdapter_Brand_MobilePad adapter_brand;
    RecyclerAdapter_Model_MobilePad_Quick adapter_model;

    /**
     * Stays null until the first type-10 broadcast; reload does nothing while it is null.
     */
    Long categoryId = null;
    /**
     * Kept as a field because the brand receiver asks it for the first and last visible brand
     * positions.
     */
    LinearLayoutManager linearLayoutManager;

    @Override
    protected View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quick_recover_mobilepad, null);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(broadcastReceiver);
        getActivity().unregisterReceiver(broadcastReceiver2);
    }

    @Override
    protected void initView() {
        super.initView();
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_mobileBrand.setLayoutManager(linearLayoutManager);
        rv_mobileBrand.setItemAnimator(new DefaultItemAnimator());

        if (Build.VERSION.SDK_INT >= 21) {
            // setElevation exists only from API 21, hence the version guard; 8 is in dp and
            // converted to pixels through BaseUtil.dip2px.
            rv_mobileBrand.setElevation(BaseUtil.dip2px(getActivity(), 8));
        }

        rv_mobileModel.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_mobileModel.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The receiver registered for this action acts only when the intent's type extra is 2.
        IntentFilter filter = new IntentFilter("com.solnotix.activity.mobile.recover.MobileRecoverFirstFragment.brandChecked");
        BaseUtil.registerAppReceiver(getActivity(), broadcastReceiver, filter);

        // This action is shared: this fragment listens for type 10 on it, and its own back click
        // sends type 5 on it.
        IntentFilter filter2 = new IntentFilter("com.solnotix.activity.quick.QuickFragment");
        BaseUtil.registerAppReceiver(getActivity(), broadcastReceiver2, filter2);

    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Hides the content, shows the spinner and fetches the brand list for the category, which is
     * sent as a string (12 becomes "12"). Both the success path and the failure path hide the
     * spinner.
     */
    private void getBrand(Long categoryId) {
        linear_all.setVisibility(View.GONE);
        pb_loading.setVisibility(View.VISIBLE);

        Map<String, String> params = new HashMap<>();
        params.put("cgcode", categoryId + "");

        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_RECOVER_BRAND, params, new GomeGJCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                pb_loading.setVisibility(View.GONE);
                linear_netError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                    // Only an rpco of 200 counts as success. The body is itself a JSON string and
                    // is parsed a second time into BrandBodyBean.
                    if (resultBean.getRpco() == 200) {
                        BrandBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), BrandBodyBean.class);
                        brandList.clear();
                        brandList.addAll(bodyBean.getBrlist());
                        // The first brand is preselected and its models are requested at once, so
                        // the model list fills without user action. With an empty brand list, no
                        // adapter is set and the models are left unchanged, but the content area
                        // is still shown.
                        if (brandList.size() > 0) {
                            brandList.get(0).setCheck(true);
                            rv_mobileBrand.setAdapter(adapter_brand = new RecyclerAdapter_Brand_MobilePad(getActivity(), brandList));
                            getSPU(brandList.get(0).getBrcode(), brandList.get(0).getBrname());
                        }
                        linear_all.setVisibility(View.VISIBLE);
                    } else {
                        linear_netError.setVisibility(View.VISIBLE);
                    }
                    // Reached on both the 200 path and the error-code path.
                    pb_loading.setVisibility(View.GONE);
                } catch (JSONException e) {
                    pb_loading.setVisibility(View.GONE);
                    linear_netError.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Reads the categoryId field rather than a parameter. It is called from inside getBrand's
     * response callback, and that callback reads the field at that moment.
     */
    private void getSPU(Long brdid, final String brandName) {
        Map<String, String> params = new HashMap<>();
        params.put("cgcode", categoryId + "");
        params.put("brcode", brdid + "");

        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_RECOVER_MODEL, params, new GomeGJCallBack() {
            // Failures are not shown; the model list keeps whatever it displayed before.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                    if (resultBean != null && resultBean.getRpco() == 200) {
                        ModelBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), ModelBodyBean.class);
                        if (bodyBean != null) {
                            spuList.clear();
                            spuList.addAll(bodyBean.getMdlist());
                            // A new adapter is built for each response so the header can carry
                            // this brand's name.
                            rv_mobileModel.setAdapter(adapter_model = new RecyclerAdapter_Model_MobilePad_Quick(getActivity(), spuList,brandName));
                            // The cached entry is the parsed list itself; a later cache hit copies
                            // it into spuList rather than sharing it.
                            spuMap.put(brdid,bodyBean.getMdlist());
                        }
                    }
                } catch (JSONException e) {
                }
            }
        });
    }

    BroadcastReceiver broadcastReceiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without a type extra fall to -1, and every type except 10 is ignored.
            switch (intent.getIntExtra("type", -1)) {
                case 10:
                    spuMap.clear();
                    getBrand(intent.getLongExtra("categoryId", -1));
                    // Set after getBrand is called; getBrand gets the value directly, and a
                    // missing extra yields -1.
                    categoryId = intent.getLongExtra("categoryId", -1);
                    break;
            }
        }
    };

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only type 2 carries a brandId; other types are ignored.
            if (intent.getIntExtra("type", -1) == 2) {
                Long brandId = intent.getLongExtra("brandId", -1);
                int position = 0;
                // If no brand matches brandId, the name stays at this fallback and position stays
                // 0, so the scroll below targets the first brand.
                String brandName  =getString(R.string.unknown);
                for (int i = 0; i < brandList.size(); i++) {
                    // Long.equals compares values, so a boxed brand code from the list matches the
                    // boxed extra. All non-matching brands are unchecked, leaving at most the
                    // matching entries checked.
                    if (brandList.get(i).getBrcode().equals(brandId)) {
                        brandList.get(i).setCheck(true);
                        position = i;
                        brandName =  brandList.get(i).getBrname();
                    } else {
                        brandList.get(i).setCheck(false);
                    }
                }
                if (null != adapter_brand) {
                    adapter_brand.notifyDataSetChanged();
                }

                // A cache miss goes to the network. A hit copies the cached list into spuList.
                if (spuMap.get(brandId) == null) {
                    getSPU(brandId,brandName);
                } else {
                    spuList.clear();
                    spuList.addAll(spuMap.get(brandId));
                    // On a cache hit, the model adapter is rebuilt only if one already exists,
                    // which happens only after an earlier getSPU succeeded.
                    if (null != adapter_model) {
                        rv_mobileModel.setAdapter(adapter_model = new RecyclerAdapter_Model_MobilePad_Quick(getActivity(), spuList, brandName));
                    }
                }

                //确定目标项是否在可视区内
                int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
                int lastItem = linearLayoutManager.findLastVisibleItemPosition();
                int movePosition = position;
                // Three cases. A target above the visible range is smooth-scrolled into view. A
                // target inside the range is scrolled up by its child's top offset so that it
                // lands at the top of the list. A target below lastItem causes no scroll.
                if (movePosition < firstItem) {
                    rv_mobileBrand.smoothScrollToPosition(movePosition);
                } else if (movePosition <= lastItem) {
                    // getChildAt counts from the first visible item, hence the subtraction. With
                    // firstItem 3 and position 5, child 2 is read, and a top of 240px scrolls the
                    // list by 240px.
                    int top = rv_mobileBrand.getChildAt(movePosition - firstItem).getTop();
                    rv_mobileBrand.smoothScrollBy(0, top);
                }
            }
        }
    };

    /**
     * Back is reported to listeners on the QuickFragment action as type 5 rather than handled
     * here. Reload hides the error panel and refetches only when a category is known.
     */
    @OnClick({R.id.btn_reload, R.id.rel_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_back:
                Intent intent = new Intent();
                intent.setAction("com.solnotix.activity.quick.QuickFragment");
                intent.putExtra("type", 5);
                getActivity().sendBroadcast(intent);
                break;
            case R.id.btn_reload:
                linear_netError.setVisibility(View.GONE);
                if (null != categoryId) {
                    getBrand(categoryId);
                }
                break;
        }
    }
}
