/*
 * Shows the repair brands for the category id carried by the host activity's intent, and expands a
 * brand into its models when a broadcast names that brand. Loading brands shows the progress bar
 * and runs one GET request, then either fills dataBeanList and builds a new adapter or shows the
 * error panel. Model data is fetched per brand id and kept in modelMap, so repeated expansions of
 * a brand skip the network. Every model outcome, including failure, ends in mAdapter.expandChild.
 * The reload button hides the error panel and repeats the brand request.
 */
package com.solnotix.activity.home.repair;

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
import com.solnotix.adapter.brand_repair.RecyclerAdapter_Brand_Repair;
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

public class RepairFirstFragment extends BaseFragment {

    /**
     * Backing list passed to the adapter; it is cleared and refilled in place on each successful
     * brand load rather than replaced.
     */
    private List<RepairBrandBodyBean.BrandsBean> dataBeanList = new ArrayList<>();

    private RecyclerAdapter_Brand_Repair mAdapter;

    @Bind(R.id.rv_model)
    RecyclerView rv_model;

    @Bind(R.id.pb_loading)
    ProgressBar pb_loading;

    @Bind(R.id.linear_netError)
    LinearLayout linear_netError;

    /**
     * Model responses keyed by brand id; entries are only added, never removed, so they last as
     * long as the fragment.
     */
    Map<Long, RepairModelBodyBean> modelMap = new HashMap<>();

    @Override
    protected View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root's XML layout parameters are not resolved
        // against container.
        View view = inflater.inflate(R.layout.fragment_repair_first, null);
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
        // The receiver reacts only to broadcasts whose action matches this exact string, so
        // senders must use the same text.
        IntentFilter filter = new IntentFilter("com.solnotix.activity.home.recover.Recover||Repair+FirstFragment.getModel");
        BaseUtil.registerAppReceiver(getActivity(), broadcastReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must pass the same receiver instance that initListener registered.
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Expects the tapped brand as a serializable BrandsBean under the "brandData" extra;
            // its ids drive the model lookup.
            RepairBrandBodyBean.BrandsBean bean = (RepairBrandBodyBean.BrandsBean) intent.getSerializableExtra("brandData");
            getModel(bean);
        }
    };


    private void setData() {
        // Each call creates a new layout manager and adapter, so a successful reload replaces the
        // earlier adapter instead of refreshing it.
        rv_model.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new RecyclerAdapter_Brand_Repair(getActivity(), dataBeanList);
        rv_model.setAdapter(mAdapter);

        // Lets the adapter ask the RecyclerView to jump to a given position.
        mAdapter.setOnScrollListener(new RecyclerAdapter_Brand_Repair.OnScrollListener() {
            @Override
            public void scrollTo(int pos) {
                rv_model.scrollToPosition(pos);
            }
        });
    }

    /**
     * 请求品牌数据
     */
    private void getBrand() {
        pb_loading.setVisibility(View.VISIBLE);

        Map<String, String> params = new HashMap<>();
        // The category id comes from the host activity's intent and is sent as text; an intent
        // with categoryId 12 sends eacid "12", and one with no categoryId sends "-1".
        params.put("eacid", getActivity().getIntent().getLongExtra("categoryId", -1) + "");
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_REPAIR_BRAND, params, new GomeGJCallBack() {
            /**
             * 请求失败
             */
            @Override
            public void onError(Call call, Exception e, int id) {
                pb_loading.setVisibility(View.GONE);
                linear_netError.setVisibility(View.VISIBLE);
            }

            /**
             * 请求成功
             */
            @Override
            public void onResponse(String response, int id) {
                try {
                    BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                    // Only rpco 200 counts as success; any other code shows the error panel and
                    // leaves the previous list untouched.
                    if (resultBean.getRpco() == 200) {
                        RepairBrandBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), RepairBrandBodyBean.class);
                        //获取数据列表
                        dataBeanList.clear();
                        dataBeanList.addAll(bodyBean.getBrands());
                        //刷新适配器
                        setData();
                    } else {
                        linear_netError.setVisibility(View.VISIBLE);
                    }
                    // Reached on both the success and the non-200 branches, so the progress bar is
                    // hidden either way.
                    pb_loading.setVisibility(View.GONE);
                } catch (JSONException e) {
                    // Unparseable JSON is handled the same way as a network failure.
                    pb_loading.setVisibility(View.GONE);
                    linear_netError.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 请求机型数据
     */
    private void getModel(final RepairBrandBodyBean.BrandsBean bean) {

        //如果已缓存则取出
        if (modelMap.get(bean.getBrdid()) != null) {
            // The cached path builds a type 1 child with the same fields as the network path
            // below: the tapped brand's eacid, brdid and brdnm, plus the stored model response.
            RepairBrandBodyBean.BrandsBean child = new RepairBrandBodyBean.BrandsBean();
            child.setType(1);//机型
            child.setEacid(bean.getEacid());
            child.setBrdid(bean.getBrdid());
            child.setBrdnm(bean.getBrdnm());
            child.setChildBean(modelMap.get(bean.getBrdid()));
            mAdapter.expandChild(child);
        } else {

            // Both ids are sent as decimal text; eacid 3 and brdid 15 become "3" and "15".
            Map<String, String> params = new HashMap<>();
            params.put("eacid", bean.getEacid() + "");
            params.put("brdid", bean.getBrdid() + "");

            GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_REPAIR_MODEL, params, new GomeGJCallBack() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Failure paths still call expandChild, passing null instead of a child entry.
                    mAdapter.expandChild(null);
                }

                @Override
                public void onResponse(String response, int id) {

                    try {
                        BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                        if (resultBean.getRpco() == 200) {
                            RepairModelBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), RepairModelBodyBean.class);

                            RepairBrandBodyBean.BrandsBean child = new RepairBrandBodyBean.BrandsBean();
                            child.setType(1);//机型
                            child.setEacid(bean.getEacid());
                            child.setBrdid(bean.getBrdid());
                            child.setBrdnm(bean.getBrdnm());
                            child.setChildBean(bodyBean);

                            //缓存机型数据
                            modelMap.put(bean.getBrdid(), bodyBean);
                            // The response is already cached under the brand id at this point, so
                            // the next broadcast for this brand takes the cached branch.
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


    @OnClick({R.id.btn_reload})
    public void onClick(View view) {
        // Only the reload button's id is handled; any other id falls through to default and does
        // nothing.
        switch (view.getId()) {
            case R.id.btn_reload:
                // Hides the error panel before retrying; getBrand then shows the progress bar
                // again.
                linear_netError.setVisibility(View.GONE);
                getBrand();
                break;
            default:
                break;
        }
    }
}
