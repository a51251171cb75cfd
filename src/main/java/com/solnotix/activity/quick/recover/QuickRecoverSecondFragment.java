/*
 * Shows the brands of a recovery category in a single list whose adapter can expand a brand to
 * show its models. A type-6 broadcast on the QuickFragment action stores categoryId and loads the
 * brands through getBrand. A getModel broadcast that carries a serialized brand builds a type-1
 * child row from cached or freshly fetched models and passes it to the adapter's expandChild. A
 * type-7 broadcast rebuilds the adapter with a modelId over the current brand list. The receivers
 * are registered in initListener and unregistered in onDestroy.
 */
package com.solnotix.activity.quick.recover;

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
import com.solnotix.adapter.brand_recover_quick.RecyclerAdapter_Brand_Recover_Quick;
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

public class QuickRecoverSecondFragment extends BaseFragment {
    @Bind(R.id.rv_model)
    RecyclerView rv_model;
    @Bind(R.id.pb_loading)
    ProgressBar pb_loading;
    /**
     * The same list instance is passed to every adapter built here, so clearing it and refilling
     * it feeds whichever adapter is current.
     */
    private List<BrandBodyBean.BrlistBean> dataBeanList = new ArrayList<>();
    private RecyclerAdapter_Brand_Recover_Quick mAdapter;
    /**
     * Set by the type-6 broadcast and sent as cgcode by getModel's request.
     */
    private Long categoryId;

    @Override
    protected View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quick_repair_second, null);
        return view;
    }

    @Override
    protected void initListener() {
        super.initListener();
        IntentFilter filter = new IntentFilter("com.solnotix.activity.quick.QuickFragment");
        BaseUtil.registerAppReceiver(getActivity(), broadcastReceiver, filter);


        IntentFilter filter2 = new IntentFilter("com.solnotix.activity.quick.recover.QuickRecoverSecondFragment.getModel");
        BaseUtil.registerAppReceiver(getActivity(), broadcastReceiver2, filter2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(broadcastReceiver);
        getActivity().unregisterReceiver(broadcastReceiver2);
    }

    /**
     * Runs after each successful brand load, creating a new layout manager and adapter each time.
     * The scroll listener lets the adapter ask the list to jump to a position.
     */
    private void setData() {
        rv_model.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new RecyclerAdapter_Brand_Recover_Quick(getActivity(), dataBeanList);
        rv_model.setAdapter(mAdapter);
        mAdapter.setOnScrollListener(new RecyclerAdapter_Brand_Recover_Quick.OnScrollListener() {
            @Override
            public void scrollTo(int pos) {
                rv_model.scrollToPosition(pos);
            }
        });
    }

    /**
     * A failure only hides the spinner; the previous list stays on screen.
     */
    private void getBrand(Long categoryId) {
        pb_loading.setVisibility(View.VISIBLE);

        Map<String, String> params = new HashMap<>();
        params.put("cgcode", categoryId + "");

        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_RECOVER_BRAND, params, new GomeGJCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                pb_loading.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                    // On any code other than 200, the list and adapter are left unchanged.
                    if (resultBean.getRpco() == 200) {
                        BrandBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), BrandBodyBean.class);

                        dataBeanList.clear();
                        dataBeanList.addAll(bodyBean.getBrlist());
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
     * Caches the parsed model body for each brand code; a type-6 broadcast clears it when the
     * category changes.
     */
    Map<Long, ModelBodyBean> modelMap = new HashMap<>();

    /**
     * The child row copies the brand's bri, code and name, is marked type 1, and carries the model
     * body. The cached path builds it synchronously, while the other path builds it in the HTTP
     * callback.
     */
    private void getModel(final BrandBodyBean.BrlistBean bean) {
        if (modelMap.get(bean.getBrcode()) != null) {
            BrandBodyBean.BrlistBean child = new BrandBodyBean.BrlistBean();
            child.setType(1);
            child.setBri(bean.getBri());
            child.setBrcode(bean.getBrcode());
            child.setBrname(bean.getBrname());
            child.setChildBean(modelMap.get(bean.getBrcode()));
            mAdapter.expandChild(child);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("cgcode", categoryId + "");
            params.put("brcode", bean.getBrcode() + "");

            GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_RECOVER_MODEL, params, new GomeGJCallBack() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Every failure path passes null to expandChild.
                    mAdapter.expandChild(null);
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                        if (resultBean != null && resultBean.getRpco() == 200) {
                            ModelBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), ModelBodyBean.class);

                            BrandBodyBean.BrlistBean child = new BrandBodyBean.BrlistBean();
                            child.setType(1);
                            child.setBri(bean.getBri());
                            child.setBrcode(bean.getBrcode());
                            child.setBrname(bean.getBrname());
                            child.setChildBean(bodyBean);
                            // Only the first response for a brand is cached and expanded. If the
                            // cache was filled while this request was in flight, this response is
                            // dropped without calling expandChild.
                            if (modelMap.get(bean.getBrcode()) == null) {
                                modelMap.put(bean.getBrcode(), bodyBean);
                                mAdapter.expandChild(child);
                            }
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

    @OnClick({R.id.rel_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_back:
                // Back is reported as type 5 on the QuickFragment action rather than handled in
                // this fragment.
                Intent intent = new Intent();
                intent.setAction("com.solnotix.activity.quick.QuickFragment");
                intent.putExtra("type", 5);
                getActivity().sendBroadcast(intent);
                break;
        }
    }

    BroadcastReceiver broadcastReceiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Requires a brandData extra; getModel dereferences the bean straight away.
            BrandBodyBean.BrlistBean brandBean = (BrandBodyBean.BrlistBean) intent.getSerializableExtra("brandData");
            getModel(brandBean);
        }
    };

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getIntExtra("type", -1)) {
                case 6:
                    modelMap.clear();
                    // getBrand is given the extra directly, and the field is assigned afterwards;
                    // a missing extra yields -1.
                    getBrand(intent.getLongExtra("categoryId", -1));
                    categoryId = intent.getLongExtra("categoryId", -1);
                    break;
                case 7:
                    // Rebuilds the adapter over the current brands with the given modelId. The
                    // layout manager from setData stays in place.
                    String modelId = intent.getStringExtra("modelId");

                    mAdapter = new RecyclerAdapter_Brand_Recover_Quick(getActivity(), dataBeanList, modelId);
                    rv_model.setAdapter(mAdapter);
                    break;
            }
        }
    };
}
