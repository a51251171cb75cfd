/*
 * Lists the brands of the category given by the hosting activity's intent and expands a brand's
 * models beneath it on request. initData loads the brands into dataBeanList, and setData builds
 * the adapter. A broadcast carrying a brand bean then triggers getModel, which either reuses a
 * cached ModelBodyBean from modelMap or fetches one. Either way, the models reach the adapter as a
 * type-1 row built from the brand's fields and passed to expandChild, and each model-load failure
 * calls expandChild(null). Brand-load failures show the error pane, whose reload button repeats
 * the brand request.
 */
package com.solnotix.activity.home.recover;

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
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.solnotix.R;
import com.solnotix.activity.BaseFragment;
import com.solnotix.adapter.brand.RecyclerAdapter_Brand;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.jsonbean.BasicResultBean;
import com.solnotix.common.jsonbean.BrandBodyBean;
import com.solnotix.common.jsonbean.ModelBodyBean;
import com.solnotix.utils.okhttp.GomeGJCallBack;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;
import com.solnotix.utils.BaseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class RecoverFirstFragment extends BaseFragment {
    @Bind(R.id.rv_model) RecyclerView rv_model;
    /**
     * Created anew by each successful brand load. While it is null, the receiver ignores
     * broadcasts.
     */
    private RecyclerAdapter_Brand mAdapter;
    private List<BrandBodyBean.BrlistBean> dataBeanList = new ArrayList<>();
    @Bind(R.id.pb_loading) ProgressBar pb_loading;
    @Bind(R.id.linear_netError) LinearLayout linear_netError;
    /**
     * Model lists keyed by brand code. Each brand gets one entry, which is reused for later
     * expansions.
     */
    Map<Long,ModelBodyBean> modelMap = new HashMap<>();

    @Override
    protected View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recover_first, null);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        getBrand();
    }


    @Override
    protected void initListener() {
        super.initListener();
        // Only intents carrying exactly this action string reach the receiver.
        IntentFilter filter = new IntentFilter("com.solnotix.activity.home.recover.Recover||Repair+FirstFragment.getModel");
        BaseUtil.registerAppReceiver(getActivity(), broadcastReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initListener, so the receiver stops touching this
        // fragment once it is destroyed.
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    private void setData() {
        // Runs after every successful brand load and replaces the layout manager and adapter over
        // the refreshed list.
        rv_model.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new RecyclerAdapter_Brand(getActivity(), dataBeanList);
        rv_model.setAdapter(mAdapter);
        // The adapter asks for scrolls through this callback, which jumps to the item without
        // animation.
        mAdapter.setOnScrollListener(new RecyclerAdapter_Brand.OnScrollListener() {
            @Override
            public void scrollTo(int pos) {
                rv_model.scrollToPosition(pos);
            }
        });
    }

    private void getBrand() {
        pb_loading.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        // A missing categoryId extra is sent as "-1".
        params.put("cgcode", getActivity().getIntent().getLongExtra("categoryId", -1) + "");
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_RECOVER_BRAND, params, new GomeGJCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                pb_loading.setVisibility(View.GONE);
                linear_netError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response, int id) {
                // A reply that arrives after the fragment detached is ignored.
                if (getActivity() == null) {
                    return;
                }
                try {
                    BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                    if (resultBean.getRpco() == 200) {
                        BrandBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), BrandBodyBean.class);
                        dataBeanList.clear();
                        dataBeanList.addAll(bodyBean.getBrlist());
                        setData();
                    } else {
                        linear_netError.setVisibility(View.VISIBLE);
                    }
                    // A JSONException skips this line; the catch below hides the spinner instead.
                    pb_loading.setVisibility(View.GONE);
                } catch (JSONException e) {
                    // malformed response: keep the current data and show the error pane
                    pb_loading.setVisibility(View.GONE);
                    linear_netError.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private void getModel(final BrandBodyBean.BrlistBean bean){
        // On a cache hit, no request is sent and the stored models are shown at once.
        if (modelMap.get(bean.getBrcode()) != null) {
            // The child row copies the brand's bri, code and name, is marked type 1 and carries
            // the models for the adapter to insert.
            BrandBodyBean.BrlistBean child = new BrandBodyBean.BrlistBean();
            child.setType(1);
            child.setBri(bean.getBri());
            child.setBrcode(bean.getBrcode());
            child.setBrname(bean.getBrname());
            child.setChildBean(modelMap.get(bean.getBrcode()));
            mAdapter.expandChild(child);
        }else {
            Map<String,String> params = new HashMap<>();
            params.put("cgcode", getActivity().getIntent().getLongExtra("categoryId",-1) + "");
            params.put("brcode",bean.getBrcode() + "");
            GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_RECOVER_MODEL, params, new GomeGJCallBack() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A network failure still notifies the adapter, with null standing for "no
                    // models".
                    mAdapter.expandChild(null);
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                    BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                    if (resultBean.getRpco() == 200) {
                        ModelBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), ModelBodyBean.class);
                        BrandBodyBean.BrlistBean child = new BrandBodyBean.BrlistBean();
                        child.setType(1);
                        child.setBri(bean.getBri());
                        child.setBrcode(bean.getBrcode());
                        child.setBrname(bean.getBrname());
                        child.setChildBean(bodyBean);
                        // If an earlier reply for the same brand already filled the cache, this
                        // reply is dropped, so each brand is cached and expanded from the network
                        // once.
                        if (modelMap.get(bean.getBrcode()) == null){
                            modelMap.put(bean.getBrcode(),bodyBean);
                            mAdapter.expandChild(child);
                        }
                    } else {
                        mAdapter.expandChild(null);
                    }
                    } catch (JSONException e) {
                        // Covers a malformed envelope and a malformed body alike.
                        mAdapter.expandChild(null);
                    }

                }
            });
        }
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Object extra = intent.getSerializableExtra("brandData");
            // instanceof is also false when the extra is missing. Broadcasts that arrive before
            // the brand list exists are ignored, because getModel needs mAdapter.
            if (!(extra instanceof BrandBodyBean.BrlistBean) || mAdapter == null) {
                return;
            }
            getModel((BrandBodyBean.BrlistBean) extra);
        }
    };


    @OnClick(R.id.btn_reload)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reload:
                // Hides the error pane and repeats the brand request, which rebuilds the adapter
                // on success.
                linear_netError.setVisibility(View.GONE);
                getBrand();
                break;
        }
    }

}
