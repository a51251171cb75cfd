/*
 * Lists the user's orders page by page in a pull-to-refresh RecyclerView. A refresh resets pageNum
 * to 1 and getNoPayOrder fetches one page. Page 1 replaces orderList and builds a new adapter
 * whose load-more callback fetches the next pages, and each applied page advances pageNum. An
 * "orderToPay" broadcast that carries an order starts getPayDetail, which isRequestPaying limits
 * to one request at a time; on success it opens OrderPayActivity with request code 2. Results that
 * come back trigger a fresh refresh.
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

public class AllOrderActivity extends BaseActivity {

    @Bind(R.id.ptr_frame)
    PtrFrameLayout ptr_frame;
    @Bind(R.id.rv_order)
    RecyclerView rv_order;
    /**
     * Replaced on every non-empty or empty first page. Later pages call notifyDataSetChanged and
     * setLoadNoMore on it, so a first page must have set it already.
     */
    RecyclerAdapter_Order_LoadMore adapter;
    /**
     * Next page number to request, sent as curpg. Refresh sets it to 1, and it grows by one after
     * each non-empty first page and after every later page.
     */
    private Integer pageNum=1;
    /**
     * The adapter holds this same list, so clear and addAll here change what it shows.
     */
    private List<OrderListBodyBean.OdlstBean> orderList = new ArrayList<>();
    /**
     * True from the start of getPayDetail until either of its callbacks runs. While true,
     * onReceive only shows a toast.
     */
    private boolean isRequestPaying = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nopay_order);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 broadcasts type 2 to the PersonFragment action, then reloads the list.
        if (requestCode == 1) {
            Intent intent = new Intent();
            intent.setAction("com.solnotix.activity.person.PersonFragment");
            intent.putExtra("type",2);
            sendBroadcast(intent);//发广播给PersonFragment

            pageNum=1;
            // autoRefresh runs 150 ms later and fires onRefreshBegin, which sets pageNum to 1
            // again before fetching.
            ptr_frame.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ptr_frame.autoRefresh(true);
                }
            },150);
        } else if (resultCode == 2) {
            //返回结果为2时重新请求列表
            initData();
            pageNum=1;
            ptr_frame.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ptr_frame.autoRefresh(true);
                }
            },150);
        }
    }

    @Override
    protected void initView() {
        super.initView();

        setTitle(getString(R.string.order_all));
        initBackBtn();
        rv_order.setLayoutManager(new LinearLayoutManager(this));
        initPtr();
    }

    @Override
    protected void initListener() {
        super.initListener();

        IntentFilter filter = new IntentFilter("orderToPay");
        // The receiver registered here is unregistered in onDestroy.
        BaseUtil.registerAppReceiver(this, broadcastReceiver, filter);
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isRequestPaying) {
                Object extra = intent.getSerializableExtra("orderData");
                // instanceof is also false for a null extra, so a broadcast without an order is
                // ignored.
                if (!(extra instanceof OrderListBodyBean.OdlstBean)) {
                    return;
                }
                getPayDetail((OrderListBodyBean.OdlstBean) extra);
            } else {
                showShortToast(getString(R.string.pay_requesting));
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterReceiver(broadcastReceiver);
    }



    private void initPtr() {
        GomeHeader_GuanJia header = new GomeHeader_GuanJia(this);
        // The header stays visible for at least 1000 ms, even when the response arrives sooner.
        ptr_frame.setLoadingMinTime(1000);//表示这个视图显示的最小时间
        ptr_frame.setDurationToCloseHeader(1500);//关闭头部的时长

        ptr_frame.setHeaderView(header);
        ptr_frame.addPtrUIHandler(header);

        // Starts the first load when the screen opens, through the same onRefreshBegin path as a
        // manual pull.
        ptr_frame.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr_frame.autoRefresh(true);
            }
        }, 150);
        ptr_frame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNum = 1;
                getNoPayOrder();
            }
        });
    }

    private void getNoPayOrder() {

        Map<String,String> params = new HashMap<>();
        // Page number and page size are sent as decimal strings; len is the page size that decides
        // below whether more pages may exist.
        params.put("curpg", pageNum + "");
        params.put("len", GomeGJConfig.basicData.PAGE_COUNT + "");
        params.put("rodst", "0");

        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_ORDER_LIST, params, new GomeGJCallBack_Crypt() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure on the first page replaces the list with an error view. A failure on a
                // later page keeps the orders already loaded.
                if (pageNum == 1) {
                    rv_order.setAdapter(new RecyclerAdapter_NetError(AllOrderActivity.this));
                }
                ptr_frame.refreshComplete();
                showNetworkSetDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                GomeGJLog.e(AllOrderActivity.class, response);
                BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                if (resultBean.getRpco() == 200) {
                    OrderListBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), OrderListBodyBean.class);

                    if (pageNum == 1) {//第一页时
                        if (bodyBean.getOdlst() != null && bodyBean.getOdlst().size() > 0) {//返回数据不为空
                            orderList.clear();
                            orderList.addAll(bodyBean.getOdlst());

                            // Each first page gets a new adapter with a new load-more listener.
                            // The listener calls getNoPayOrder with the already advanced pageNum.
                            rv_order.setAdapter(adapter = new RecyclerAdapter_Order_LoadMore(AllOrderActivity.this, orderList));

                            adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                                @Override
                                public void onLoadMore() {
                                    getNoPayOrder();
                                }
                            });
                            pageNum++;
                            // A short page ends paging. With a page size of 10, a first page of 10
                            // orders leaves load-more on and sets pageNum to 2, while a first page
                            // of 7 marks no more.
                            if (bodyBean.getOdlst() == null || bodyBean.getOdlst().size() != GomeGJConfig.basicData.PAGE_COUNT) {
                                adapter.setLoadNoMore();
                            }
                        } else {//返回数据为空
                            // An empty first page leaves pageNum at 1 and sets no load-more
                            // listener, so only a new refresh loads again.
                            orderList.clear();//需要先清空集合
                            rv_order.setAdapter(adapter = new RecyclerAdapter_Order_LoadMore(AllOrderActivity.this, orderList));//空集合更新空界面
                        }
                    } else {
                        if (bodyBean.getOdlst() != null) {
                            orderList.addAll(bodyBean.getOdlst());
                        }
                        // Later pages append to the shared list and redraw. pageNum advances even
                        // when the page is null or empty, which then ends paging.
                        adapter.notifyDataSetChanged();
                        pageNum++;
                        if (bodyBean.getOdlst() == null || bodyBean.getOdlst().size() != GomeGJConfig.basicData.PAGE_COUNT) {
                            adapter.setLoadNoMore();
                        }
                    }
                } else if (resultBean.getRpco() == 401 || resultBean.getRpco() == 40199) {
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                        SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                        SharedPreferencesUtil.removePreference("userData");
                    }
                    LoginTimeOut();
                } else if (resultBean.getRpco() == 412) {
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                        SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                        SharedPreferencesUtil.removePreference("userData");
                    }
                    LoginRemote();
                } else {
                    // Any other code replaces the list with the error view, whichever page was
                    // requested.
                    rv_order.setAdapter(new RecyclerAdapter_NetError(AllOrderActivity.this));

                }
                // Every response branch closes the refresh header.
                ptr_frame.refreshComplete();
            }
        });
    }

    private void getPayDetail(final OrderListBodyBean.OdlstBean data) {
        // Set before the request so broadcasts that arrive meanwhile show a toast and do not start
        // a second request.
        isRequestPaying = true;

        Map<String,String> params = new HashMap<>();
        // The order's getOid and getOcrt values identify the order to the pay-detail endpoint.
        params.put("otn", data.getOid());
        params.put("timestamp", data.getOcrt() + "");

        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_ORDER_PAY_DETAIL, params, new GomeGJCallBack_Crypt() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showNetworkSetDialog();
                isRequestPaying = false;
            }

            @Override
            public void onResponse(String response, int id) {
                GomeGJLog.e(OrderDetailActivity_Clean.class, response);
                BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                if (resultBean.getRpco() == 200) {
                    OrderPayDetailBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), OrderPayDetailBodyBean.class);
                    Intent intent = new Intent(AllOrderActivity.this, OrderPayActivity.class);
                    // OrderPayActivity gets the chosen order and the parsed pay detail, and
                    // returns to onActivityResult under request code 2.
                    intent.putExtra("orderData", data);
                    intent.putExtra("PayDetailData", bodyBean);
                    startActivityForResult(intent, 2);
                } else if (resultBean.getRpco() == 401 || resultBean.getRpco() == 40199) {
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                        SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                        SharedPreferencesUtil.removePreference("userData");
                    }
                    LoginTimeOut();
                } else if (resultBean.getRpco() == 412) {
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                        SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                        SharedPreferencesUtil.removePreference("userData");
                    }
                    LoginRemote();
                } else {
                    showShortToast(getString(R.string.server_busy));
                }
                // Cleared after every response branch, as in onError, so the next broadcast can
                // start a new request.
                isRequestPaying = false;
            }
        });
    }
}
