/*
 * Shows a paged, pull-to-refresh list of orders, requested with the fixed status filter rodst=2,
 * and opens the payment screen for an order named in an orderToPay broadcast. Each refresh resets
 * pageNum to 1 and calls getNoPayOrder. Its response replaces the list on page 1 and appends to it
 * on later pages, and the load-more listener calls getNoPayOrder again for the next page. pageNum,
 * orderList and adapter are shared by the refresh path, the load-more path and the response
 * callbacks. The isRequestPaying flag lets only one pay-detail request run at a time, and results
 * from child screens arrive in onActivityResult, which starts a new refresh.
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

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.adapter.RecyclerAdapter_NetError;
import com.solnotix.adapter.RecyclerAdapter_Order_LoadMore;
import com.solnotix.adapter.loadmore.OnLoadMoreListener;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.GomeGJConfig;
import com.solnotix.common.jsonbean.BasicResultBean;
import com.solnotix.common.jsonbean.OrderListBodyBean;
import com.solnotix.common.jsonbean.OrderPayDetailBodyBean;
import com.solnotix.utils.GomeGJLog;
import com.solnotix.utils.SharedPreferencesUtil;
import com.solnotix.utils.okhttp.GomeGJCallBack_Crypt;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;
import com.solnotix.view.header.GomeHeader_GuanJia;
import com.solnotix.utils.BaseUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 待收货订单
 */
public class NoReceiptOrderActivity extends BaseActivity {
    /**
     * Package-private rather than private so the generated binder in the same package can assign
     * it directly.
     */
    @Bind(R.id.ptr_frame)
    PtrFrameLayout ptr_frame;
    @Bind(R.id.rv_order)
    RecyclerView rv_order;
    /**
     * A new instance is created each time a non-empty page 1 loads; later pages reuse it, so it
     * must exist before any page above 1 is handled.
     */
    RecyclerAdapter_Order_LoadMore adapter;
    /**
     * Next page to request, counted from 1; it is reset to 1 before each refresh and goes up only
     * after a successful page response with a body.
     */
    private Integer pageNum = 1;// 页数
    // 列表数据
    private List<OrderListBodyBean.OdlstBean> orderList = new ArrayList<>();
    /**
     * True while a pay-detail request is in flight; further orderToPay broadcasts are refused
     * until that request errors or responds.
     */
    private boolean isRequestPaying = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nopay_order);
    }

    /**
     * 页面回退返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent
            data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is tested first, so a result for request 1 never reaches the resultCode
        // branch. Both branches reset to page 1 and auto-refresh after 150 ms, which calls
        // getNoPayOrder through onRefreshBegin.
        if (requestCode == 1) {
            Intent intent = new Intent();
            // Sends this action with type 2 to its receivers before the list here is reloaded.
            intent.setAction("com.solnotix.activity.person.PersonFragment");
            intent.putExtra("type", 2);
            sendBroadcast(intent);
            pageNum = 1;
            ptr_frame.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ptr_frame.autoRefresh(true);
                }
            }, 150);
        } else if (resultCode == 2) {
            // Result code 2 runs the base class initData before the refresh is scheduled.
            initData();
            pageNum = 1;
            ptr_frame.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ptr_frame.autoRefresh(true);
                }
            }, 150);
        }
    }

    protected void initView() {
        super.initView();
        setTitle(getString(R.string.order_noReceipt));
        initBackBtn();
        // A RecyclerView shows no items without a layout manager, so it is set before the first
        // response installs an adapter.
        rv_order.setLayoutManager(new LinearLayoutManager(this));
        initPtr();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Registration goes through BaseUtil and is undone in onDestroy.
        IntentFilter filter = new IntentFilter("orderToPay");
        BaseUtil.registerAppReceiver(this, broadcastReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销广播
        unregisterReceiver(broadcastReceiver);
    }

    /**
     * 广播 跳转到支付页面
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast that arrives while a pay request is running only shows a toast and is
            // dropped.
            if (!isRequestPaying) {
                Object extra = intent.getSerializableExtra("orderData");
                // A missing extra or one of another type is ignored, which also keeps the cast
                // below from failing.
                if (!(extra instanceof OrderListBodyBean.OdlstBean)) {
                    return;
                }
                getPayDetail((OrderListBodyBean.OdlstBean) extra);
            } else {
                showShortToast(getString(R.string.pay_requesting));
            }
        }
    };

    /**
     * 下拉刷新
     */
    private void initPtr() {
        final GomeHeader_GuanJia header = new GomeHeader_GuanJia(this);
        // 设置最少刷新时间
        ptr_frame.setLoadingMinTime(1000);
        // After refreshComplete the header takes 1500 ms to close.
        ptr_frame.setDurationToCloseHeader(1500);
        ptr_frame.setHeaderView(header);
        // The header is both the header view and a UI handler, so it receives the pull and refresh
        // state changes that drive its display.
        ptr_frame.addPtrUIHandler(header);
        // 自动刷新
        ptr_frame.postDelayed(new Runnable() {
            @Override
            public void run() {
                // autoRefresh(true) starts a refresh at once, which calls onRefreshBegin and loads
                // the first page without a user pull.
                ptr_frame.autoRefresh(true);
            }
        }, 150);
        // 触发下拉刷新
        ptr_frame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View
                    content, View header) {
                // Allows a pull only when the content cannot scroll further up, so pulling inside
                // a scrolled list scrolls it instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                        content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Each refresh restarts at page 1, so its response replaces the list instead of
                // appending to it.
                pageNum = 1;
                getNoPayOrder();
            }
        });
    }

    // 获取订单列表
    private void getNoPayOrder() {
        Map<String, String> params = new HashMap<>();
        // curpg is the page number and len the page size taken from PAGE_COUNT.
        params.put("curpg", pageNum + "");
        params.put("len", GomeGJConfig.basicData.PAGE_COUNT + "");
        params.put("rodst", "2");
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_ORDER_LIST,
                params, new GomeGJCallBack_Crypt() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On page 1 the list is swapped for the network-error adapter. A failed
                        // later page leaves the loaded orders in place and does not advance
                        // pageNum, so the next load-more asks for the same page again.
                        if (pageNum == 1) {
                            rv_order.setAdapter(new RecyclerAdapter_NetError
                                    (NoReceiptOrderActivity.this));
                        }
                        // Called here and at the end of onResponse so the header closes on both
                        // paths.
                        ptr_frame.refreshComplete();
                        showNetworkSetDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        GomeGJLog.e(NoReceiptOrderActivity.class, response);
                        // The envelope carries a status code (rpco) and a JSON body string, and
                        // that string is parsed again into the page bean.
                        BasicResultBean resultBean = JSON.parseObject
                                (response, BasicResultBean.class);
                        if (resultBean.getRpco() == 200) {
                            OrderListBodyBean bodyBean = JSON.parseObject
                                    (resultBean.getBody(),
                                            OrderListBodyBean.class);
                            // Page 1 replaces the list. orderList is cleared and a new adapter is
                            // built over the same list object, so later appends show up through
                            // notifyDataSetChanged.
                            if (pageNum == 1) {
                                if (bodyBean.getOdlst() != null && bodyBean
                                        .getOdlst().size
                                        () > 0) {
                                    orderList.clear();
                                    orderList.addAll(bodyBean.getOdlst());
                                    adapter = new RecyclerAdapter_Order_LoadMore
                                            (NoReceiptOrderActivity.this, orderList);
                                    rv_order.setAdapter(adapter);
                                    // The load-more listener is attached only when page 1 has
                                    // items, so an empty first page never requests page 2.
                                    adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                                        @Override
                                        public void onLoadMore() {
                                            getNoPayOrder();
                                        }
                                    });
                                    // Example: with PAGE_COUNT 10, a first page of 10 sets pageNum
                                    // to 2 and leaves loading on. A first page of 7 also sets
                                    // pageNum to 2 but calls setLoadNoMore, which ends paging.
                                    pageNum++;
                                    if (bodyBean.getOdlst() == null || bodyBean.getOdlst().size() !=
                                            GomeGJConfig.basicData.PAGE_COUNT) {
                                        adapter.setLoadNoMore();
                                    }
                                } else {
                                    // An empty or missing first page gets an empty adapter with no
                                    // load-more listener, and pageNum stays 1.
                                    orderList.clear();
                                    adapter = new RecyclerAdapter_Order_LoadMore
                                            (NoReceiptOrderActivity.this, orderList);
                                    rv_order.setAdapter(adapter);
                                }
                            } else {
                                // Later pages append to the list the adapter already holds. A null
                                // page adds nothing, but it still advances pageNum and ends paging
                                // through setLoadNoMore.
                                if (bodyBean.getOdlst() != null) {
                                    orderList.addAll(bodyBean.getOdlst());
                                }
                                adapter.notifyDataSetChanged();
                                pageNum++;
                                if (bodyBean.getOdlst() == null || bodyBean.getOdlst().size() !=
                                        GomeGJConfig.basicData.PAGE_COUNT) {
                                    adapter.setLoadNoMore();
                                }
                            }
                        } else if (resultBean.getRpco() == 401 || resultBean.getRpco() ==
                                40199) {
                            // For codes 401 and 40199, if the isFirst preference is true it is
                            // switched to false and the saved userData entry is removed, and then
                            // LoginTimeOut runs.
                            if (SharedPreferencesUtil.getPrefBoolean
                                    ("isFirst", false)) {
                                SharedPreferencesUtil.setPrefBoolean("isFirst",
                                        false);
                                SharedPreferencesUtil.removePreference
                                        ("userData");
                            }
                            LoginTimeOut();
                        } else if (resultBean.getRpco() == 412) {
                            if (SharedPreferencesUtil.getPrefBoolean
                                    ("isFirst", false)) {
                                SharedPreferencesUtil.setPrefBoolean("isFirst",
                                        false);
                                SharedPreferencesUtil.removePreference
                                        ("userData");
                            }
                            LoginRemote();
                        } else {
                            // Any other code shows the error adapter whatever the page, replacing
                            // orders already loaded.
                            rv_order.setAdapter(new RecyclerAdapter_NetError
                                    (NoReceiptOrderActivity.this));
                        }
                        ptr_frame.refreshComplete();
                    }
                });
    }

    // 支付跳转详情获取
    private void getPayDetail(final OrderListBodyBean.OdlstBean data) {
        // Set before the request so that broadcasts arriving meanwhile are refused; both callbacks
        // clear it again.
        isRequestPaying = true;
        Map<String, String> params = new HashMap<>();
        // The order is identified by its oid, sent as otn, and its creation time ocrt, sent as
        // timestamp.
        params.put("otn", data.getOid());
        params.put("timestamp", data.getOcrt() + "");
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart
                        .URL_ORDER_PAY_DETAIL, params, new GomeGJCallBack_Crypt() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showNetworkSetDialog();
                        isRequestPaying = false;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        GomeGJLog.e(OrderDetailActivity_Clean.class,
                                response);
                        BasicResultBean resultBean = JSON.parseObject(
                                response, BasicResultBean.class);
                        if (resultBean.getRpco() == 200) {
                            OrderPayDetailBodyBean bodyBean = JSON.parseObject(
                                    resultBean.getBody(),
                                    OrderPayDetailBodyBean.class);
                            // The pay screen gets both the original order bean and the parsed pay
                            // details, and it is started with request code 2. Its result returns
                            // through onActivityResult, where only resultCode 2 causes a reload.
                            Intent intent = new Intent(
                                    NoReceiptOrderActivity.this,
                                    OrderPayActivity.class);
                            intent.putExtra("orderData", data);
                            intent.putExtra("PayDetailData", bodyBean);
                            startActivityForResult(intent, 2);
                        } else if (resultBean.getRpco() == 401 || resultBean.getRpco() ==
                                40199) {
                            // Handles codes 401, 40199 and 412 the same way as the order list:
                            // userData is cleared when isFirst is set, then LoginTimeOut or
                            // LoginRemote runs.
                            if (SharedPreferencesUtil.getPrefBoolean(
                                    "isFirst", false)) {
                                SharedPreferencesUtil.setPrefBoolean("isFirst",
                                        false);
                                SharedPreferencesUtil.removePreference(
                                        "userData");
                            }
                            LoginTimeOut();
                        } else if (resultBean.getRpco() == 412) {
                            if (SharedPreferencesUtil.getPrefBoolean(
                                    "isFirst", false)) {
                                SharedPreferencesUtil.setPrefBoolean("isFirst",
                                        false);
                                SharedPreferencesUtil.removePreference
                                        ("userData");
                            }
                            LoginRemote();
                        } else {
                            // Other codes only show the server-busy toast, and the flag is still
                            // cleared below so the user can retry.
                            showShortToast(getString(R.string.server_busy));
                        }
                        // Reached after every response branch, including the one that starts the
                        // pay screen.
                        isRequestPaying = false;
                    }
                });
    }
}
