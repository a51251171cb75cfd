/*
 * Shows the recovery service categories in a two-column grid. initView sets up the grid and
 * initData starts getCategory, which shows a loading panel and sends a GET for the category list.
 * A 200 result fills the grid and caches the list as JSON under the preference key
 * "recoverCategoryList". A failed request or any other result code falls back to that cached copy.
 * With no cache, the content area is hidden and an error panel with a reload button appears;
 * pressing it restores the content area and repeats the request.
 */
package com.solnotix.activity.home.recover;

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
import com.solnotix.adapter.RecyclerAdapter_Category;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.jsonbean.BasicResultBean;
import com.solnotix.common.jsonbean.CategoryBodyBean;
import com.solnotix.utils.SharedPreferencesUtil;
import com.solnotix.utils.okhttp.GomeGJCallBack;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RecoverMainActivity extends BaseActivity {

    @Bind(R.id.rv_category)
    RecyclerView rv_category;
    @Bind(R.id.linear_category_loading)
    LinearLayout linear_category_loading;
    @Bind(R.id.linear_netError)
    LinearLayout linear_netError;
    @Bind(R.id.cl_all)
    CoordinatorLayout cl_all;

    /**
     * Created anew on each successful load. The span lookup reads it to decide each item's width.
     */
    RecyclerAdapter_Category adapter_category;

    /**
     * Holds the list from the latest 200 response or from the cache read in onError. The non-200
     * cache path uses its own local list and leaves this field unchanged.
     */
    List<CategoryBodyBean.CglistBean> cglist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recover_main);
    }

    @Override
    protected void initView() {
        super.initView();

        initBackBtn();
        setTitle(getString(R.string.recover_service));

        // Two spans per row: an item with span 1 takes half the width, while the full-width type
        // gets getSpanCount, here 2.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // items of view type 65539 take the full row width
                return (adapter_category.getItemViewType(position) == 65539) ? layoutManager.getSpanCount() : 1;
            }
        });
        rv_category.setLayoutManager(layoutManager);
    }

    @Override
    protected void initData() {
        super.initData();

        getCategory();
    }

    private void getCategory(){
        // The loading panel stays visible until one of the two callbacks hides it as its last
        // step.
        linear_category_loading.setVisibility(View.VISIBLE);

        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_RECOVER_CATEGORY, null, new GomeGJCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A null default tells an absent cache apart from a stored value.
                if(SharedPreferencesUtil.getPrefString("recoverCategoryList",null) != null){
                    cglist = JSON.parseArray(SharedPreferencesUtil.getPrefString("recoverCategoryList",null), CategoryBodyBean.CglistBean.class);

                    rv_category.setAdapter(adapter_category = new RecyclerAdapter_Category(RecoverMainActivity.this,cglist));

                }else {
                    cl_all.setVisibility(View.GONE);
                    linear_netError.setVisibility(View.VISIBLE);
                }

                linear_category_loading.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                // Only rpco 200 counts as success. The body is itself a JSON string, parsed a
                // second time into CategoryBodyBean.
                if(resultBean.getRpco() == 200){
                    CategoryBodyBean categoryBean = JSON.parseObject(resultBean.getBody(),CategoryBodyBean.class);
                    cglist = categoryBean.getCglist();

                    // Saving the fresh list overwrites the previous cache, so later failures show
                    // the latest categories.
                    SharedPreferencesUtil.setPrefString("recoverCategoryList",JSON.toJSONString(cglist));

                    rv_category.setAdapter(adapter_category = new RecyclerAdapter_Category(RecoverMainActivity.this,cglist));
                }else{
                    if(SharedPreferencesUtil.getPrefString("recoverCategoryList",null) != null){
                        List<CategoryBodyBean.CglistBean> myCglist = JSON.parseArray(SharedPreferencesUtil.getPrefString("recoverCategoryList",null), CategoryBodyBean.CglistBean.class);

                        // A new adapter replaces any earlier one, so a repeated load shows only
                        // the current list.
                        rv_category.setAdapter(adapter_category = new RecyclerAdapter_Category(RecoverMainActivity.this,myCglist));
                    }else {
                        cl_all.setVisibility(View.GONE);
                        linear_netError.setVisibility(View.VISIBLE);
                    }
                }
                linear_category_loading.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.btn_reload})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_reload:
                // Undoes the error state set in the callbacks before loading again. getCategory
                // then shows the loading panel once more.
                cl_all.setVisibility(View.VISIBLE);
                linear_netError.setVisibility(View.GONE);
                getCategory();
                break;
        }
    }
}
