/*
 * Lists the coupons passed in through the couponData intent extra and returns the selection to the
 * caller. The list comes only from that extra: pull-to-refresh and the first auto refresh just
 * rebuild the adapter from it, with load-more switched off. A couponSelect broadcast carries the
 * selection, and the receiver hands that intent back as the result with code 2 and closes the
 * screen. The right-hand title-bar button opens a web page of coupon instructions, whose address
 * is read from an inline configuration string.
 */
package com.solnotix.activity.person.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.activity.WebViewActivity;
import com.solnotix.adapter.RecyclerAdapter_Coupon_LoadMore;
import com.solnotix.common.commonbean.ConfigDataBean_Url;
import com.solnotix.common.jsonbean.CouponBodyBean;
import com.solnotix.view.header.GomeHeader_GuanJia;
import com.solnotix.utils.BaseUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择优惠券
 */
public class OrderCouponActivity extends BaseActivity {
    @Bind(R.id.ptr_frame)
    PtrFrameLayout ptr_frame;
    @Bind(R.id.rv_coupon)
    RecyclerView rv_coupon;
    /**
     * Rebuilt on each initData call over the list taken from the intent.
     */
    RecyclerAdapter_Coupon_LoadMore adapter;
    /**
     * Replaced by the intent extra in initData; the initial empty list lasts only until then.
     */
    private List<CouponBodyBean.CoulstBean> couponList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_coupon);
    }

    /**
     * 页面回退返回
     */
    @Override
    public void onBackPressed() {
        // Finishes without setResult, so the caller receives RESULT_CANCELED with no data, unlike
        // a couponSelect broadcast, which returns code 2.
        finish();
    }

    protected void initView() {
        super.initView();
        setTitle(getString(R.string.coupon));
        initBackBtn();
        ((TextView) findViewById(R.id.tv_rightName)).setTextSize(11);
        ((TextView) findViewById(R.id.tv_rightName)).setText(getString(R
                .string.instructions));
        // initPtr can run before the layout manager is set because its auto refresh is posted 150
        // ms later.
        initPtr();
        rv_coupon.setLayoutManager(new LinearLayoutManager(this));
    }

    protected void initData() {
        super.initData();
        // If the extra is absent, getSerializableExtra returns null and that null list is passed
        // to the adapter.
        couponList = (List<CouponBodyBean.CoulstBean>) getIntent()
                .getSerializableExtra("couponData");
        // 设置适配器
        rv_coupon.setAdapter(adapter = new
                RecyclerAdapter_Coupon_LoadMore(OrderCouponActivity.this,
                couponList, 1));
        // All coupons arrive at once, so load-more is turned off immediately.
        adapter.setLoadNoMore();
        // Closes the refresh header opened by onRefreshBegin; initData does no network work.
        ptr_frame.refreshComplete();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Listens for couponSelect broadcasts while this screen exists; the receiver is
        // unregistered in onDestroy.
        IntentFilter filter = new IntentFilter("couponSelect");
        BaseUtil.registerAppReceiver(this, broadcastReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销广播
        unregisterReceiver(broadcastReceiver);
    }

    /**
     * 下拉刷新
     */
    private void initPtr() {
        final GomeHeader_GuanJia header = new GomeHeader_GuanJia(this);
        // 设置最少刷新时间
        ptr_frame.setLoadingMinTime(1000);
        ptr_frame.setDurationToCloseHeader(1500);
        ptr_frame.setHeaderView(header);
        ptr_frame.addPtrUIHandler(header);
        // 自动刷新
        ptr_frame.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr_frame.autoRefresh(true);
            }
        }, 150);
        // 触发下拉刷新
        ptr_frame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View
                    content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                        content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull only reloads from the intent extra, so it shows the same coupons again.
                initData();
            }
        });
    }

    /**
     * 优惠券广播 选择优惠券成功
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast intent, with all its extras, becomes the result data under result code
            // 2.
            OrderCouponActivity.this.setResult(2, intent);
            finish();
        }
    };

    @OnClick({R.id.rel_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_right:
                // The instructions link is parsed from this inline JSON on each click.
                ConfigDataBean_Url configDataBeanUrl = JSON.parseObject("{\"key\":\"configdata\",\"id\":\"3\",\"data\":[{\"rsid\":1,\"ruri\":\"http://img.service.example/guanjia/v1/favicon.ico\",\"rstp\":1},{\"rsid\":2,\"ruri\":\"https://app.service.example//electrcard.html\",\"rstp\":2},{\"rsid\":3,\"ruri\":\"https://app.service.example//instruction.html\",\"rstp\":2},{\"rsid\":4,\"ruri\":\"https://app.service.example//warranty.html\",\"rstp\":2},{\"rsid\":5,\"ruri\":\"https://app.service.example//couponsreadme.html\",\"rstp\":2},{\"rsid\":6,\"ruri\":\"https://app.service.example//aboutus.html\",\"rstp\":2},{\"rsid\":7,\"ruri\":\"https://app.service.example//instruction.html?gid=1355&did=1&pid=0&tmid=1\",\"rstp\":2},{\"rsid\":8,\"ruri\":\"https://app.service.example//instruction.html?gid=1356&did=1&pid=0&tmid=1\",\"rstp\":2}]}",
                        ConfigDataBean_Url.class);
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", getString(R.string.instructions));
                String url = "";
                // rsid 5 为优惠券说明页
                for (int i = 0; i < configDataBeanUrl.getData().size(); i++) {
                    // The loop does not break, so if several entries had rsid 5 the last one would
                    // win; if none matches, url keeps its initial value.
                    if (configDataBeanUrl.getData().get(i).getRsid() == 5) {
                        url = configDataBeanUrl.getData().get(i).getRuri();
                    }
                }
                intent.putExtra("url", url);
                startActivity(intent);
                break;
        }
    }
}
