/*
 * Loads the list of clean services over HTTP and shows it in a two-column grid. getCleanList
 * switches between three panels: loading, content (cl_all) and network error. On a successful
 * reply it fills cleanList and sets a new adapter, and the reload button simply runs it again. The
 * grid's span lookup reads that adapter, so items can only be laid out once an adapter has been
 * set.
 */
package com.solnotix.activity.home.clean;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.adapter.RecyclerAdapter_Clean;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.jsonbean.BasicResultBean;
import com.solnotix.common.jsonbean.CleanListBodyBean;
import com.solnotix.utils.okhttp.GomeGJCallBack;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 保洁服务首页
 */
public class CleanMainActivity extends BaseActivity {
    @Bind(R.id.rv_clean)
    RecyclerView rv_clean;
    @Bind(R.id.linear_loading)
    LinearLayout linear_loading;
    @Bind(R.id.linear_netError)
    LinearLayout linear_netError;
    @Bind(R.id.cl_all)
    CoordinatorLayout cl_all;

    private RecyclerAdapter_Clean adapter_clean;
    /**
     * Cleared and refilled on each successful load, so a reload replaces the old entries instead
     * of adding to them.
     */
    List<CleanListBodyBean.CglistBean> cleanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_main);
    }

    @Override
    protected void initView() {
        super.initView();
        initBackBtn();
        setTitle(getString(R.string.clean_service));
        //设置显示数量
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items of view type 65539 or 65537 take the full row width (both spans); every
                // other item takes one span, so two of them sit side by side.
                if (adapter_clean.getItemViewType(position) == 65539 || adapter_clean.getItemViewType(position) == 65537) {
                    return layoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        rv_clean.setLayoutManager(layoutManager);
    }

    @Override
    protected void initData() {
        super.initData();
        //保洁服务列表
        getCleanList();
    }

    /**
     * 保洁服务列表
     */
    private void getCleanList() {
        // Resets to the loading state first, so a retry from the error panel hides the error and
        // shows the loading panel again.
        cl_all.setVisibility(View.VISIBLE);
        linear_netError.setVisibility(View.GONE);
        linear_loading.setVisibility(View.VISIBLE);
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_CLEAN_LIST, null, new GomeGJCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A transport failure shows the network settings dialog as well as the error panel
                // with its reload button.
                showNetworkSetDialog();
                linear_loading.setVisibility(View.GONE);
                cl_all.setVisibility(View.GONE);
                linear_netError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response, int id) {
                BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                // Only an rpco of 200 counts as success; any other code shows the error panel
                // without the network dialog.
                if (resultBean.getRpco() == 200) {
                    CleanListBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), CleanListBodyBean.class);
                    cleanList.clear();
                    cleanList.addAll(bodyBean.getCglist());
                    //设置清洁列表
                    rv_clean.setAdapter(adapter_clean = new RecyclerAdapter_Clean(CleanMainActivity.this, cleanList));
                } else {
                    cl_all.setVisibility(View.GONE);
                    linear_netError.setVisibility(View.VISIBLE);
                }
                // Runs for both outcomes, so the loading panel never stays up after a reply has
                // been handled.
                linear_loading.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.btn_reload})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reload:
                getCleanList();
                break;
        }
    }
}
