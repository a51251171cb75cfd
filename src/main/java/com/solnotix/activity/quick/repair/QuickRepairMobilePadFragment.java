/*
 * Shows a brand list beside a model list for one repair category, driven by broadcasts. A type 8
 * message on the quick-repair action loads that category's brands through getBrand. getBrand
 * checks the first brand, stores it in bean and fetches its models through getSPU. Picking another
 * brand arrives as a type 1 brandChecked message, which moves the check, reuses models cached in
 * spuMap or fetches them, and scrolls the brand list. spuList is the single list that every model
 * adapter reads, and bean is the selection that model replies are compared against.
 */
package com.solnotix.activity.quick.repair;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.solnotix.adapter.RecyclerAdapter_Model_MobilePad_Repair_Quick;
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

public class QuickRepairMobilePadFragment extends BaseFragment  {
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
    List<RepairBrandBodyBean.BrandsBean> brandList = new ArrayList<>();
    /**
     * Refilled in place on every model load, so the adapter built over it always reads the current
     * brand's models.
     */
    List<RepairModelBodyBean.ModelsBean> spuList = new ArrayList<>();
    /**
     * Models per brand id, filled from successful getSPU replies and emptied whenever a type 8
     * message loads a new category.
     */
    Map<Long,List<RepairModelBodyBean.ModelsBean>> spuMap = new HashMap<>();
    /**
     * The brand currently checked. getSPU callbacks ignore replies for any other brand, and type 9
     * messages need it to be non-null.
     */
    RepairBrandBodyBean.BrandsBean bean;
    RecyclerAdapter_Brand_MobilePad_Repair adapter_brand;
    RecyclerAdapter_Model_MobilePad_Repair_Quick adapter_model;
    /**
     * Kept as a field because the brand-selection receiver reads its visible positions to scroll
     * the checked row.
     */
    LinearLayoutManager linearLayoutManager;
    /**
     * Null until the first type 8 message, so the reload button does nothing before a category has
     * been requested.
     */
    Long categoryId = null;
    @Nullable
    @Override
    protected View setLayoutView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quick_recover_mobilepad,null);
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
            // setElevation exists from API 21, so older devices show the brand list without a
            // shadow.
            rv_mobileBrand.setElevation(BaseUtil.dip2px(getActivity(),8));
        }
        rv_mobileModel.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_mobileModel.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Receives brand taps from the brand list; the other filter receives category loads (type
        // 8) and property picks (type 9).
        IntentFilter filter = new IntentFilter("com.solnotix.activity.mobile.recover.MobileRecoverFirstFragment.brandChecked");
        BaseUtil.registerAppReceiver(getActivity(), broadcastReceiver, filter);
        IntentFilter filter2 = new IntentFilter("com.solnotix.activity.quick.QuickFragment");
        BaseUtil.registerAppReceiver(getActivity(), broadcastReceiver2, filter2);
    }

    @Override
    protected void initData() {
        super.initData();
    }
    private void getBrand(Long eacid){
        // The content panel stays hidden until a successful reply. A failure shows the error panel
        // instead.
        linear_all.setVisibility(View.GONE);
        pb_loading.setVisibility(View.VISIBLE);
        Map<String,String> params = new HashMap<>();
        params.put("eacid",eacid+"");
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_REPAIR_BRAND, params, new GomeGJCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                pb_loading.setVisibility(View.GONE);
                linear_netError.setVisibility(View.VISIBLE);
            }
            @Override
            public void onResponse(String response, int id) {
                try {
                    BasicResultBean resultBean = JSON.parseObject(response,BasicResultBean.class);
                    if (resultBean.getRpco() == 200){
                        RepairBrandBodyBean bodyBean = JSON.parseObject(resultBean.getBody(),RepairBrandBodyBean.class);
                        brandList.clear();
                        brandList.addAll(bodyBean.getBrands());
                        // With no brands nothing is checked and no models are fetched, but the
                        // content panel is still shown.
                        if (brandList.size()>0){
                            brandList.get(0).setCheck(true);
                            rv_mobileBrand.setAdapter(adapter_brand = new RecyclerAdapter_Brand_MobilePad_Repair(getActivity(),brandList));
                            // bean is set before getSPU runs, so the stale-reply check in getSPU's
                            // callbacks accepts this brand's reply.
                            bean = brandList.get(0);
                            getSPU(bean);
                        }
                        linear_all.setVisibility(View.VISIBLE);
                    }else{
                        linear_netError.setVisibility(View.VISIBLE);
                    }
                    pb_loading.setVisibility(View.GONE);
                } catch (JSONException e) {
                    // A reply that is not valid JSON is handled like a network failure and shows
                    // the error panel.
                    onError(null, e, id);
                }
            }
        });
    }

    /**
     * A failed request empties the model list and shows the error view. The bean parameter
     * hides the field, so the callback uses the brand it was called with; a reply for a brand
     * that is no longer the selected one is dropped.
     */
    private void getSPU(final RepairBrandBodyBean.BrandsBean bean){
        Map<String,String> params = new HashMap<>();
        params.put("eacid",""+bean.getEacid());
        params.put("brdid",""+bean.getBrdid());
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_REPAIR_MODEL, params, new GomeGJCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A brand tap during the request changes bean, so the reply for the earlier brand
                // is dropped by reference comparison.
                if (bean != QuickRepairMobilePadFragment.this.bean) return;
                spuList.clear();
                if (adapter_model!=null) adapter_model.notifyDataSetChanged();
                linear_netError.setVisibility(View.VISIBLE);
            }
            @Override
            public void onResponse(String response, int id) {
                if (bean != QuickRepairMobilePadFragment.this.bean) return;
                try {
                    BasicResultBean resultBean = JSON.parseObject(response,BasicResultBean.class);
                    if (resultBean.getRpco() == 200){
                        RepairModelBodyBean bodyBean = JSON.parseObject(resultBean.getBody(),RepairModelBodyBean.class);
                        spuList.clear();
                        spuList.addAll(bodyBean.getModels());
                        setModelAdapter(bean);
                        // The cache keeps the reply's own list, while spuList holds copied
                        // elements. Later clears of spuList therefore leave cached entries intact.
                        spuMap.put(bean.getBrdid(),bodyBean.getModels());
                    }else{
                        // A non-200 rpco gets the same handling as a failure: empty model list and
                        // error panel.
                        onError(null, null, id);
                    }
                } catch (JSONException e) {
                    onError(null, e, id);
                }
            }
        });
    }

    /** The model list for this brand, over spuList. */
    private void setModelAdapter(RepairBrandBodyBean.BrandsBean bean){
        rv_mobileModel.setAdapter(adapter_model = new RecyclerAdapter_Model_MobilePad_Repair_Quick(getActivity(),spuList,bean.getBrdnm(),bean));
        // The adapter asks the fragment to scroll the model list to a position it chooses.
        adapter_model.setOnScrollListener(new RecyclerAdapter_Model_MobilePad_Repair_Quick.OnScrollListener() {
            @Override
            public void scrollTo(int pos) {
                rv_mobileModel.scrollToPosition(pos);
            }
        });
    }

    @OnClick({R.id.rel_back,R.id.btn_reload})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.rel_back:
                Intent intent = new Intent();
                // Sends type 1 on the quick-repair action, which QuickRepairFirstFragment handles
                // by reloading its categories. This fragment's own receiver on that action ignores
                // type 1.
                intent.setAction("com.solnotix.activity.quick.QuickFragment");
                intent.putExtra("type",1);
                getActivity().sendBroadcast(intent);
                break;
            case R.id.btn_reload:
                // Hides the error panel first; getBrand then shows the spinner and either the
                // content or the error panel again.
                linear_netError.setVisibility(View.GONE);
                if (categoryId!=null)
                getBrand(categoryId);
                break;
        }
    }

    BroadcastReceiver broadcastReceiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing type reads as -1 and is ignored.
            int type = intent.getIntExtra("type",-1);
            switch (type){
                case 8:
                    spuMap.clear();
                    // A missing categoryId extra becomes -1 and is sent as "-1". categoryId is
                    // recorded so the reload button can repeat this request.
                    getBrand(intent.getLongExtra("categoryId",-1));
                    categoryId = intent.getLongExtra("categoryId",-1);
                    break;
                case 9:
                    // A missing propId becomes -1, which is passed to the adapter as is.
                    Long propId = intent.getLongExtra("propId",-1);
                    if (bean == null) break;
                    // Rebuilds the model adapter over the current spuList with the chosen property
                    // and fetches nothing. Without a selected brand the message is ignored.
                    rv_mobileModel.setAdapter(adapter_model = new RecyclerAdapter_Model_MobilePad_Repair_Quick(getActivity(),spuList,bean.getBrdnm(),bean,propId));
                    adapter_model.setOnScrollListener(new RecyclerAdapter_Model_MobilePad_Repair_Quick.OnScrollListener() {
                        @Override
                        public void scrollTo(int pos) {
                            rv_mobileModel.scrollToPosition(pos);
                        }
                    });
                    break;
            }
        }
    };

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra("type",-1);
            switch (type){
                case 1:
                    bean = (RepairBrandBodyBean.BrandsBean) intent.getSerializableExtra("brandData");
                    // Stays 0 if no listed brand matches the received one, so the scroll below
                    // then targets the first row.
                    int position = 0;
                    for (int i=0;i<brandList.size();i++){
                        // The ids are compared with equals because they are boxed values, where ==
                        // would compare references.
                        if (brandList.get(i).getBrdid().equals(bean.getBrdid())){
                            brandList.get(i).setCheck(true);
                            position = i;
                        }else{
                            brandList.get(i).setCheck(false);
                        }
                    }
                    // No brand adapter exists until a brand load has returned at least one brand.
                    if (adapter_brand!=null) adapter_brand.notifyDataSetChanged();
                    // On a cache hit, spuList is refilled in place and gets a model adapter for this
                    // brand, as getSPU sets on the first load.
                    if (spuMap.get(bean.getBrdid()) == null){
                        getSPU(bean);
                    }else{
                        spuList.clear();
                        spuList.addAll(spuMap.get(bean.getBrdid()));
                        setModelAdapter(bean);
                    }
                    // scroll the checked brand to the top of the list
                    int first = linearLayoutManager.findFirstVisibleItemPosition();
                    int last = linearLayoutManager.findLastVisibleItemPosition();
                    // For example, with first 3, last 8 and position 5, child 2 is taken and the
                    // list scrolls by its top so that the row reaches the top. A position above
                    // the first visible row gives a negative index; the catch then leaves the list
                    // where it is.
                    if (position <= last){
                        try{
                            View child = rv_mobileBrand.getChildAt(position-first);
                            int top = child.getTop();
                            rv_mobileBrand.smoothScrollBy(0,top);
                        }catch(Exception e){}
                    }
                    break;
            }
        }
    };


}
