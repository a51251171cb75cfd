/*
 * Shows a two-pane picker of brands and their models for the category whose id comes from the
 * hosting activity's intent. initData fetches the brands; on success the first brand is checked
 * and getSPU fetches its models, caching each brand's list in spuMap. Later brand changes arrive
 * as broadcasts, which re-mark the checked brand, serve models from the cache or fetch them, and
 * scroll the chosen brand row to the top. checkedBrdId ties these steps together: model replies
 * and errors for any other brand are dropped. Network or parse failures show the error pane, whose
 * reload button restarts from the brand request.
 */
package com.solnotix.activity.home.recover;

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
import com.solnotix.adapter.RecyclerAdapter_Model_MobilePad;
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

public class MobilePadRecoverFirstFragment extends BaseFragment {
    /**
     * Kept as a field because the broadcast receiver asks it for the visible range of the brand
     * list.
     */
    LinearLayoutManager linearLayoutManager;
    @Bind(R.id.rv_mobileBrand) RecyclerView rv_mobileBrand;
    RecyclerAdapter_Brand_MobilePad adapter_brand;
    @Bind(R.id.rv_mobileModel) RecyclerView rv_mobileModel;
    RecyclerAdapter_Model_MobilePad adapter_model;
    /**
     * Backs the brand adapter; the check flag on each item marks the selected brand.
     */
    List<BrandBodyBean.BrlistBean> brandList = new ArrayList<>();
    /**
     * Models shown in the right pane. The list is cleared and refilled on each brand switch.
     */
    List<ModelBodyBean.MdlistBean> spuList = new ArrayList<>();
    /**
     * Model lists keyed by brand code. An entry is added after a successful fetch, so switching
     * back to that brand needs no request.
     */
    Map<Long,List<ModelBodyBean.MdlistBean>> spuMap = new HashMap<>();
    /**
     * Brand whose models should be on screen. It is set before each fetch, so late replies for an
     * earlier brand are ignored.
     */
    Long checkedBrdId;
    @Bind(R.id.pb_loading) ProgressBar pb_loading;
    @Bind(R.id.linear_netError) LinearLayout linear_netError;

    @Override
    protected View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mobilepadrecover_first, null);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initListener. The receiver reads and changes this
        // fragment's fields, so it must stop receiving once the fragment is destroyed.
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void initView() {
        super.initView();
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_mobileBrand.setLayoutManager(linearLayoutManager);
        rv_mobileBrand.setItemAnimator(new DefaultItemAnimator());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Elevation exists only from Lollipop on, hence the version check. The 8 dp value is
            // converted to pixels for the screen density.
            rv_mobileBrand.setElevation(BaseUtil.dip2px(getActivity(), 8));
        }
        rv_mobileModel.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_mobileModel.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Only intents carrying exactly this action string reach the receiver below.
        IntentFilter filter = new IntentFilter("com.solnotix.activity.mobile.recover.MobileRecoverFirstFragment.brandChecked");
        BaseUtil.registerAppReceiver(getActivity(), broadcastReceiver, filter);
    }

    @Override
    protected void initData() {
        super.initData();
        getBrand();
    }

    private void getBrand(){
        pb_loading.setVisibility(View.VISIBLE);
        Map<String,String> params = new HashMap<>();
        // A missing categoryId extra yields -1, which is sent as the string "-1".
        params.put("cgcode",getActivity().getIntent().getLongExtra("categoryId",-1) + "");
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_RECOVER_BRAND, params, new GomeGJCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                pb_loading.setVisibility(View.GONE);
                linear_netError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response, int id) {
                // The fragment may have been detached while the request ran, and getActivity is
                // needed below to build the adapter.
                if (getActivity() == null) {
                    return;
                }
                try {
                    BasicResultBean resultBean = JSON.parseObject(response,BasicResultBean.class);
                    if (resultBean.getRpco() == 200) {
                        BrandBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), BrandBodyBean.class);
                        brandList.clear();
                        brandList.addAll(bodyBean.getBrlist());
                        // An empty brand list leaves both panes as they were and sends no model
                        // request.
                        if (brandList.size() > 0) {
                            brandList.get(0).setCheck(true);
                            rv_mobileBrand.setAdapter(adapter_brand = new RecyclerAdapter_Brand_MobilePad(getActivity(), brandList));
                            // Loads the first brand's models so the right pane is filled on first
                            // display.
                            getSPU(brandList.get(0).getBrcode(), brandList.get(0).getBrname());
                        }
                    } else {
                        linear_netError.setVisibility(View.VISIBLE);
                    }
                    // Hidden after success and after a non-200 code. A JSONException is handled
                    // in the catch below.
                    pb_loading.setVisibility(View.GONE);
                } catch (JSONException e) {
                    // malformed response: hide the spinner and show the error pane
                    pb_loading.setVisibility(View.GONE);
                    linear_netError.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void getSPU(final Long brdid, final String brandName) {
        // Set before the request so that a reply for a brand picked earlier fails the brdid check
        // in onResponse.
        checkedBrdId = brdid;
        Map<String, String> params = new HashMap<>();
        params.put("cgcode",getActivity().getIntent().getLongExtra("categoryId",-1) + "");
        params.put("brcode",brdid + "");
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_RECOVER_MODEL, params, new GomeGJCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showModelError(brdid);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);

                    // Example: brand 5 is requested, then brand 7. If the reply for 5 arrives
                    // last, 5 does not equal checkedBrdId 7 and the reply is dropped. A non-200
                    // code also leaves the model pane as it was.
                    if (resultBean.getRpco() == 200 && brdid.equals(checkedBrdId)) {
                        ModelBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), ModelBodyBean.class);
                        spuList.clear();
                        spuList.addAll(bodyBean.getMdlist());
                        // The adapter is set and the list cached only while attached, so a reply
                        // that arrives after detaching leaves no cache entry.
                        if (getActivity() != null) {
                            rv_mobileModel.setAdapter(adapter_model = new RecyclerAdapter_Model_MobilePad(getActivity(), spuList,brandName));
                            spuMap.put(brdid,bodyBean.getMdlist());
                        }
                    }
                } catch (JSONException e) {
                    showModelError(brdid);
                }

            }
        });
    }

    private void showModelError(Long brdid) {
        // An error for a brand that is no longer selected must not wipe the current brand's
        // models.
        if (!brdid.equals(checkedBrdId)) {
            return;
        }
        // Empties the pane so the previous brand's models do not stay under the new selection.
        spuList.clear();
        if (adapter_model != null) {
            adapter_model.notifyDataSetChanged();
        }
        linear_netError.setVisibility(View.VISIBLE);
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives -1, which then matches no brand unless some brand has that
            // code.
            Long brdId = intent.getLongExtra("brandId",-1);
            // Fallbacks when no brand matches brdId: the name becomes the unknown string and
            // position stays 0.
            String brandName = getString(R.string.unknown);
            int position = 0;
            // Items whose code equals brdId are checked and all others are cleared. If several
            // items match, the last one sets the name and position.
            for (int i = 0; i < brandList.size(); i++) {
                if (brandList.get(i).getBrcode().equals(brdId)) {
                    brandList.get(i).setCheck(true);
                    brandName = brandList.get(i).getBrname();
                    position = i;
                } else {
                    brandList.get(i).setCheck(false);
                }
            }
            if (adapter_brand != null){
                adapter_brand.notifyDataSetChanged();
            }
            // On a cache miss, getSPU fetches the models and also sets checkedBrdId. On a hit, the
            // switch happens at once from the cache.
            if (spuMap.get(brdId) == null) {
                getSPU(brdId, brandName);
            } else {
                checkedBrdId = brdId;
                spuList.clear();
                spuList.addAll(spuMap.get(brdId));
                // The adapter is rebuilt only if one already exists, which happens only after some
                // model fetch has succeeded.
                if (adapter_model != null){
                    rv_mobileModel.setAdapter(adapter_model = new RecyclerAdapter_Model_MobilePad(getActivity(),spuList,brandName));
                }
            }
            int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
            // Scrolls the chosen brand row to the top. Example: first visible 3 and position 5
            // give child index 2; with a top of 240 px, the list scrolls by 240 px. A position
            // above the visible range gives a negative index, getChildAt returns null, and no
            // scroll happens.
            if (position <= lastVisiblePosition) {
                View child = rv_mobileBrand.getChildAt(position - firstVisiblePosition);
                if (child != null) {
                    int top = child.getTop();
                    rv_mobileBrand.smoothScrollBy(0, top);
                }
            }
        }
    };


    @OnClick(R.id.btn_reload)
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_reload:
                // Hides the error pane and reloads the brands, which also refetches the first
                // brand's models.
                linear_netError.setVisibility(View.GONE);
                getBrand();
                break;
        }
    }
}
