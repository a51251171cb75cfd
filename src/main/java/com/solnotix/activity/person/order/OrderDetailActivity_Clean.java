/*
 * Shows one order: it reads the order summary passed in the launching intent, fetches its details
 * and then its state, and lets the user start payment. getOrderDetail fills the goods list and
 * contact, price and time fields, then chains to getStateDetail. The detail panel becomes visible
 * only when that second request succeeds. The fields data, bodyBean, goodList and bean are filled
 * by these responses and later read by item clicks, the pay request and a broadcast receiver that
 * rebuilds the goods adapter with a different checked flag. Returning from the pay screen with
 * result code 2 reloads everything.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.adapter.RecyclerAdapter_Order_Good;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.jsonbean.BasicResultBean;
import com.solnotix.common.jsonbean.OrderDetailBodyBean;
import com.solnotix.common.jsonbean.OrderListBodyBean;
import com.solnotix.common.jsonbean.OrderPayDetailBodyBean;
import com.solnotix.common.jsonbean.OrderStateBodyBean;
import com.solnotix.utils.BaseUtil;
import com.solnotix.utils.GomeGJLog;
import com.solnotix.utils.SharedPreferencesUtil;
import com.solnotix.utils.okhttp.GomeGJCallBack_Crypt;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 订单详情
 */
public class OrderDetailActivity_Clean extends BaseActivity {

    @Bind(R.id.pb_loading)
    ProgressBar pb_loading;
    @Bind(R.id.linear_orderDetail)
    LinearLayout linear_orderDetail;
    @Bind(R.id.tv_orderNum)
    TextView tv_orderNum;
    @Bind(R.id.tv_goodCount)
    TextView tv_goodCount;
    @Bind(R.id.rv_good)
    RecyclerView rv_good;
    @Bind(R.id.tv_contactName)
    TextView tv_contactName;
    @Bind(R.id.tv_addressDetail)
    TextView tv_addressDetail;
    @Bind(R.id.tv_phoneNumber)
    TextView tv_phoneNumber;
    @Bind(R.id.tv_appointmentTime)
    TextView tv_appointmentTime;
    @Bind(R.id.tv_allPrice)
    TextView tv_allPrice;
    @Bind(R.id.tv_orderTime)
    TextView tv_orderTime;
    @Bind(R.id.tv_remarks)
    TextView tv_remarks;
    @Bind(R.id.btn_pay)
    Button btn_pay;
    @Bind(R.id.linear_netError)
    LinearLayout linear_netError;

    /**
     * Order summary taken from the "orderData" extra. Its oid and ocrt are the order keys sent
     * with all three requests.
     */
    private OrderListBodyBean.OdlstBean data;
    /**
     * State returned by getStateDetail. It stays null until that request succeeds, and goods item
     * clicks do nothing while it is null.
     */
    private OrderStateBodyBean bean = null;
    /**
     * Detail returned by getOrderDetail. It is handed to the state screen together with bean.
     */
    private OrderDetailBodyBean bodyBean;
    /**
     * Goods from the last successful detail response. The broadcast receiver rebuilds the adapter
     * from this same list.
     */
    private List<OrderDetailBodyBean.GdlsBean> goodList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_clean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 tells the screen registered for the PersonFragment action, with type 2,
        // and then reloads. Otherwise only result code 2 reloads. That is the code used by the pay
        // screen launched in getPayDetail, with request code 2.
        if (requestCode == 1) {
            Intent intent = new Intent();
            intent.setAction("com.solnotix.activity.person.PersonFragment");
            intent.putExtra("type", 2);
            sendBroadcast(intent);

            initData();
        } else if (resultCode == 2) {
            initData();
        }
    }

    @Override
    protected void initView() {
        super.initView();

        setTitle(getString(R.string.order_detail));//设置标题
        initBackBtn();

        // Vertical scrolling is turned off and auto-measure turned on, so the goods list sizes
        // itself to all its rows instead of scrolling on its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setAutoMeasureEnabled(true);
        rv_good.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initData() {
        super.initData();

        // The extra is read again on every call, including reloads from onActivityResult. The
        // launching intent must carry it, because getOrderDetail dereferences data right away.
        data = (OrderListBodyBean.OdlstBean) getIntent().getSerializableExtra("orderData");

        getOrderDetail();

    }

    @Override
    protected void initListener() {
        super.initListener();
        // The receiver listens for an action named after this class. Because onDestroy unregisters
        // it unconditionally, this registration must have happened before the activity is
        // destroyed, or unregisterReceiver throws IllegalArgumentException.
        IntentFilter intentFilter = new IntentFilter("com.solnotix.activity.person.order.OrderDetailActivity_Clean");
        BaseUtil.registerAppReceiver(this, broadcastReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    /**
     * 获取订单详情
     */
    private void getOrderDetail() {
        // Hides both panels and shows the spinner before the request. The reload button comes back
        // through here, so a retry starts from the same loading state.
        linear_netError.setVisibility(View.GONE);
        linear_orderDetail.setVisibility(View.GONE);
        pb_loading.setVisibility(View.VISIBLE);

        Map<String, String> params = new HashMap<>();
        // Numbers are joined with "" to become strings for the query map. otn is the order id,
        // dodt the creation time and odtype comes from sotp.
        params.put("otn", data.getOid());
        params.put("dodt", data.getOcrt() + "");
        params.put("odtype", data.getSotp() + "");
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_ORDER_DETAIL, params, new GomeGJCallBack_Crypt() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure the detail panel stays hidden and the error panel with its
                // reload button is shown.
                pb_loading.setVisibility(View.GONE);
                linear_netError.setVisibility(View.VISIBLE);
                showNetworkSetDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                GomeGJLog.e(OrderDetailActivity_Clean.class, response);
                // Every response is an envelope: rpco is the status code, and body is a JSON
                // string that is parsed a second time into the specific bean.
                BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);

                if (resultBean.getRpco() == 200) {
                    bodyBean = JSON.parseObject(resultBean.getBody(), OrderDetailBodyBean.class);

                    // Adds gdnu over all goods entries. For example, entries with 2 and 3 units
                    // display "5".
                    Integer count = 0;
                    for (int i = 0; i < bodyBean.getGdls().size(); i++) {
                        count = count + bodyBean.getGdls().get(i).getGdnu();
                    }
                    tv_goodCount.setText(count + "");//商品总数（几件商品）

                    goodList = bodyBean.getGdls();
                    // false is the adapter's checked flag. The broadcast receiver rebuilds the
                    // adapter with true or false.
                    final RecyclerAdapter_Order_Good adapter = new RecyclerAdapter_Order_Good(OrderDetailActivity_Clean.this, goodList, false);
                    adapter.setOnItemClickListener(new RecyclerAdapter_Order_Good.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Opening the state screen needs both beans. Until getStateDetail
                            // succeeds, the click is ignored.
                            if (bean != null) {
                                Intent intent = new Intent(OrderDetailActivity_Clean.this, OrderStateActivity.class);
                                intent.putExtra("orderStateData", bean);
                                intent.putExtra("orderData", bodyBean);
                                startActivity(intent);
                            }
                        }
                    });
                    rv_good.setAdapter(adapter);

                    tv_contactName.setText(bodyBean.getCname());//联系人
                    tv_addressDetail.setText(bodyBean.getFaddr());//地址
                    tv_phoneNumber.setText(bodyBean.getCphone());//用户电话
                    // ots feeds both helpers: parsed as a long for the date, and passed raw for
                    // the weekday. The result is the date and weekday separated by a space.
                    tv_appointmentTime.setText(BaseUtil.timedate_noTime(Long.valueOf(bodyBean.getOts())) + " " + BaseUtil.getWeek(bodyBean.getOts()));//预约时间
                    DecimalFormat df = new DecimalFormat("0.00");
                    // gtam is divided by 100 and shown with two decimals, so 1234 shows "￥12.34"
                    // and 0 shows "￥0.00". Any negative amount shows the price-pending text
                    // instead.
                    if (bodyBean.getGtam()>=0){
                        tv_allPrice.setText("￥" + df.format((float)bodyBean.getGtam() / 100));//总金额
                    }else {
                        tv_allPrice.setText(getString(R.string.price_later));//待定
                    }
                    tv_orderTime.setText(getString(R.string.activity_order_detail_txt2) + BaseUtil.timedate(Long.valueOf(bodyBean.getDodt())));//下单时间

                    tv_remarks.setText(bodyBean.getMsg());

                    // A null isUserPay counts as false. The pay button shows only when it is true
                    // and odst equals 33, and is hidden in every other case.
                    if (bodyBean.isUserPay() != null && bodyBean.isUserPay() && bodyBean.getOdst() == 33) {
                        btn_pay.setVisibility(View.VISIBLE);
                    } else {
                        btn_pay.setVisibility(View.GONE);
                    }

                    // The state request starts only after a successful detail response. The detail
                    // panel is still hidden at this point and becomes visible in getStateDetail.
                    getStateDetail();
                } else if (resultBean.getRpco() == 401 || resultBean.getRpco() == 40199) {
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                        SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                        SharedPreferencesUtil.removePreference("userData");
                    }
                    LoginTimeOut();
                } else if (resultBean.getRpco() == 412) {//被踢下线
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                        SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                        SharedPreferencesUtil.removePreference("userData");
                    }
                    LoginRemote();
                } else {
                    // For any other code the error panel is shown and the detail panel stays
                    // hidden.
                    linear_netError.setVisibility(View.VISIBLE);
                }

                // Runs after every branch, so on success the spinner is gone while the state
                // request is still pending.
                pb_loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 获取订单状态
     */
    private void getStateDetail() {
        // Uses the same otn and dodt keys as the detail request, without odtype.
        Map<String, String> params = new HashMap<>();
        params.put("otn", data.getOid());
        params.put("dodt", data.getOcrt() + "");
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_ORDER_STATE_DETAIL, params, new GomeGJCallBack_Crypt() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The spinner was already hidden by the detail response, so only the error panel
                // needs showing.
                linear_netError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response, int id) {
                GomeGJLog.e(OrderDetailActivity_Clean.class, response);
                BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);

                if (resultBean.getRpco() == 200) {
                    // This is the only place the detail panel is made visible, so it appears only
                    // when both requests succeed. It also hides any error panel left from earlier.
                    linear_orderDetail.setVisibility(View.VISIBLE);
                    linear_netError.setVisibility(View.GONE);
                    bean = JSON.parseObject(resultBean.getBody(), OrderStateBodyBean.class);

                    // Guards against a body that parses to null. The order number is then left
                    // unset.
                    if (bean != null) {
                        tv_orderNum.setText(getString(R.string.activity_order_detail_txt1) + bean.getOrdNm());//订单号
                    }
                } else {
                    // A non-200 state response shows the error panel and leaves the detail panel
                    // hidden, even though its fields were already filled.
                    linear_netError.setVisibility(View.VISIBLE);
                }

                pb_loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 获取支付详情
     */
    private void getPayDetail() {
        // The button is disabled while the request runs, blocking repeat requests. Both callbacks
        // restore it.
        btn_pay.setEnabled(false);
        btn_pay.setText(getString(R.string.paying));

        Map<String, String> params = new HashMap<>();
        params.put("otn", data.getOid());//订单id
        // The key here is timestamp, but it carries the same ocrt value the other requests send as
        // dodt.
        params.put("timestamp", data.getOcrt() + "");
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_ORDER_PAY_DETAIL, params, new GomeGJCallBack_Crypt() {
            @Override
            public void onError(Call call, Exception e, int id) {
                btn_pay.setEnabled(true);
                btn_pay.setText(getString(R.string.pay));
                showNetworkSetDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                GomeGJLog.e(OrderDetailActivity_Clean.class, response);
                BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);

                if (resultBean.getRpco() == 200) {
                    OrderPayDetailBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), OrderPayDetailBodyBean.class);

                    Intent intent = new Intent(OrderDetailActivity_Clean.this, OrderPayActivity.class);
                    intent.putExtra("orderData", data);
                    intent.putExtra("PayDetailData", bodyBean);
                    // Request code 2 is used here. onActivityResult reloads the order when the pay
                    // screen returns result code 2.
                    startActivityForResult(intent, 2);

                } else if (resultBean.getRpco() == 401 || resultBean.getRpco() == 40199) {
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                        SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                        SharedPreferencesUtil.removePreference("userData");
                    }
                    LoginTimeOut();
                } else if (resultBean.getRpco() == 412) {//被踢下线
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                        SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                        SharedPreferencesUtil.removePreference("userData");
                    }
                    LoginRemote();
                } else {
                    // Any code not handled above only shows a busy toast. The button is still
                    // restored below.
                    showShortToast(getString(R.string.server_busy));
                }

                // Re-enabled after every response branch, including right after the pay screen is
                // launched.
                btn_pay.setEnabled(true);
                btn_pay.setText(getString(R.string.pay));
            }
        });
    }

    /**
     * Dispatches by view id. Reload re-runs getOrderDetail with the data already held, without
     * re-reading the intent.
     */
    @OnClick({R.id.btn_pay, R.id.btn_reload})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                getPayDetail();
                break;
            case R.id.btn_reload:
                getOrderDetail();
                break;
        }
    }

    /**
     * The "checked" extra, false when absent, picks the adapter's flag. Otherwise both branches
     * build the same adapter from goodList with the same item click rule and replace the current
     * one.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra("checked", false)) {
                final RecyclerAdapter_Order_Good adapter = new RecyclerAdapter_Order_Good(OrderDetailActivity_Clean.this, goodList, true);
                adapter.setOnItemClickListener(new RecyclerAdapter_Order_Good.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (bean != null) {
                            Intent intent = new Intent(OrderDetailActivity_Clean.this, OrderStateActivity.class);
                            intent.putExtra("orderStateData", bean);
                            intent.putExtra("orderData", bodyBean);
                            startActivity(intent);
                        }
                    }
                });
                rv_good.setAdapter(adapter);
            } else {
                final RecyclerAdapter_Order_Good adapter = new RecyclerAdapter_Order_Good(OrderDetailActivity_Clean.this, goodList, false);
                adapter.setOnItemClickListener(new RecyclerAdapter_Order_Good.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (bean != null) {
                            Intent intent = new Intent(OrderDetailActivity_Clean.this, OrderStateActivity.class);
                            intent.putExtra("orderStateData", bean);
                            intent.putExtra("orderData", bodyBean);
                            startActivity(intent);
                        }
                    }
                });
                rv_good.setAdapter(adapter);
            }
        }
    };
}
