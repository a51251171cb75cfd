/*
 * Shows the first-level repair categories in a two-column grid. initView sets up the grid layout
 * manager, and initData starts the category request. A success replaces etlist, stores it as JSON
 * under "repairCategoryList" in shared preferences and sets a new adapter. A failed request or a
 * non-200 code falls back to that stored copy, and only if none exists hides the content and shows
 * the error panel. The reload button restores the content and requests again.
 */
package com.solnotix.activity.home.repair;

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
import com.solnotix.adapter.RecyclerAdapter_Category_Repair;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.jsonbean.BasicResultBean;
import com.solnotix.common.jsonbean.RepairCategoryBodyBean;
import com.solnotix.utils.SharedPreferencesUtil;
import com.solnotix.utils.okhttp.GomeGJCallBack;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RepairMainActivity extends BaseActivity {


    /**
     * 九宫格显示数据表
     */
    List<RepairCategoryBodyBean.EacatgsBean> etlist = new ArrayList<>();


    /**
     * Reassigned whenever a new adapter is set; the span lookup reads it to decide item widths.
     */
    RecyclerAdapter_Category_Repair adapter_category;

    @Bind(R.id.rv_category)
    RecyclerView rv_category;

    @Bind(R.id.linear_category_loading)
    LinearLayout linear_category_loading;

    @Bind(R.id.linear_netError)
    LinearLayout linear_netError;

    @Bind(R.id.cl_all)
    CoordinatorLayout cl_all;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_main);
    }

    @Override
    protected void initView() {
        super.initView();
        initBackBtn();
        setTitle(getString(R.string.repair_service));

        // Two spans per row; ordinary items take one span each, so two sit side by side.
        final GridLayoutManager layoutManager = new GridLayoutManager(RepairMainActivity.this, 2);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //该类型占满整行
                return adapter_category.getItemViewType(position) == 65539 ?
                        layoutManager.getSpanCount() : 1;
            }
        });
        rv_category.setLayoutManager(layoutManager);
    }

    @Override
    protected void initData() {
        super.initData();
        getCategory();

    }

    /**
     * 请求一级品类数据
     */
    private void getCategory() {

        linear_category_loading.setVisibility(View.VISIBLE);

        // Sent with no query parameters.
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_REPAIR_CATEGORY, null, new GomeGJCallBack() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // Reuses the list stored by the last successful response, so categories still show
                // while the request fails.
                if (SharedPreferencesUtil.getPrefString("repairCategoryList", null) != null) {
                    rv_category.setAdapter(adapter_category =
                            new RecyclerAdapter_Category_Repair(RepairMainActivity.this,
                                    JSON.parseArray(SharedPreferencesUtil.getPrefString("repairCategoryList", null), RepairCategoryBodyBean.EacatgsBean.class)));
                } else {
                    cl_all.setVisibility(View.GONE);
                    linear_netError.setVisibility(View.VISIBLE);
                }
                // Runs after either branch, so the loading panel is always hidden once the request
                // ends in error.
                linear_category_loading.setVisibility(View.GONE);

            }

            @Override
            public void onResponse(String response, int id) {
                BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                if (resultBean.getRpco() == 200) {
                    RepairCategoryBodyBean recoverCategoryBodyBean = JSON.parseObject(resultBean.getBody(), RepairCategoryBodyBean.class);
                    // etlist is replaced by the parsed list rather than filled in place.
                    etlist = recoverCategoryBodyBean.getEacatgs();
                    // Stored in the form that JSON.parseArray reads back in both fallback
                    // branches.
                    SharedPreferencesUtil.setPrefString("repairCategoryList", JSON.toJSONString(etlist));
                    rv_category.setAdapter(adapter_category =
                            new RecyclerAdapter_Category_Repair(RepairMainActivity.this, etlist));
                } else {

                    // Same fallback as onError: the stored list if present, otherwise the error
                    // panel.
                    if (SharedPreferencesUtil.getPrefString("repairCategoryList", null) != null) {
                        rv_category.setAdapter(adapter_category =
                                new RecyclerAdapter_Category_Repair(RepairMainActivity.this,
                                        JSON.parseArray(SharedPreferencesUtil.getPrefString("repairCategoryList", null), RepairCategoryBodyBean.EacatgsBean.class)));
                    } else {
                        cl_all.setVisibility(View.GONE);
                        linear_netError.setVisibility(View.VISIBLE);
                    }
                }
                linear_category_loading.setVisibility(View.GONE);
            }
        });
    }


    @OnClick({R.id.btn_reload})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reload:
                // Both failure branches hide cl_all, so it has to be made visible again before
                // retrying.
                cl_all.setVisibility(View.VISIBLE);
                linear_netError.setVisibility(View.GONE);
                getCategory();
                break;
            default:
                break;
        }
    }
}
