/*
 * Shows one repair order's details and lets the user open its logistics state or start payment.
 * initData reads the order passed in the intent, and getOrderDetail fetches and fills the main
 * fields. It then chains to getStateDetail, which fills the order number and latest state and only
 * then reveals the detail panel. The pay button calls getPayDetail, which opens the payment
 * screen. A return from that screen, or from request code 1, reloads everything. All three
 * requests are keyed by the same order id and creation time taken from the intent's order.
 */
package com.solnotix.activity.person.order;

import android.content.Intent;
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
import com.solnotix.adapter.RecyclerAdapter_Order_Good2;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.jsonbean.BasicResultBean;
import com.solnotix.common.jsonbean.OrderDetailBodyBean;
import com.solnotix.common.jsonbean.OrderListBodyBean;
import com.solnotix.common.jsonbean.OrderPayDetailBodyBean;
import com.solnotix.common.jsonbean.OrderStateBodyBean;
import com.solnotix.utils.BaseUtil;
import com.solnotix.utils.GomeGJLog;
import com.solnotix.utils.RpcoUtil;
import com.solnotix.utils.SharedPreferencesUtil;
import com.solnotix.utils.okhttp.GomeGJCallBack_Crypt;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class OrderDetailActivity_Repair extends BaseActivity {

    @Bind(R.id.pb_loading)
    ProgressBar pb_loading;
    @Bind(R.id.linear_orderDetail)
    LinearLayout linear_orderDetail;
    @Bind(R.id.tv_orderNum)//订单号
            TextView tv_orderNum;
    @Bind(R.id.tv_contactName)//联系人
            TextView tv_contactName;
    @Bind(R.id.tv_addressDetail)//地址
            TextView tv_addressDetail;
    @Bind(R.id.tv_phoneNumber)//电话
            TextView tv_phoneNumber;
    @Bind(R.id.tv_appointmentTime)//预约时间
            TextView tv_appointmentTime;
    @Bind(R.id.tv_orderTime)//下单时间
            TextView tv_orderTime;
    @Bind(R.id.tv_remarks)//备注
            TextView tv_remarks;
    @Bind(R.id.linear_state)
    LinearLayout linear_state;
    @Bind(R.id.tv_orderState)//物流状态
            TextView tv_orderState;
    @Bind(R.id.tv_stateTime)//状态改变时间
            TextView tv_stateTime;
    @Bind(R.id.rv_good)
    RecyclerView rv_good;
    @Bind(R.id.tv_state)//状态
            TextView tv_state;
    @Bind(R.id.tv_priceTitle)//左侧价格标题
            TextView tv_priceTitle;
    @Bind(R.id.tv_allPrice)//价格
            TextView tv_allPrice;
    @Bind(R.id.tv_realPay)//实付款
            TextView tv_realPay;
    @Bind(R.id.linear_realPay)//实付款父布局
            LinearLayout linear_realPay;
    @Bind(R.id.btn_pay)//支付
            Button btn_pay;
    @Bind(R.id.linear_netError)
    LinearLayout linear_netError;


    /**
     * Filled from the detail response and later passed to the state screen as "orderData". It is
     * null until the first detail request succeeds.
     */
    private OrderDetailBodyBean bodyBean = null;
    /**
     * Filled from the state response. While it is null, taps on the state row do nothing.
     */
    private OrderStateBodyBean bean = null;

    /**
     * Every request reads its id and creation time, so this must be non-null before getOrderDetail
     * runs.
     */
    private OrderListBodyBean.OdlstBean data;//上一个页面传递参数

    /**
     * This method only inflates the layout. It does not call initView or initData itself.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_repair);
    }

    /**
     * Pay is started with request code 2 (see getPayDetail), so it falls to the second branch.
     * Returning from pay reloads only when pay reports result code 2. Request code 1 reloads
     * whatever the result code is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            Intent intent = new Intent();
            // Any receiver registered for this action string gets type 2 and can refresh its own
            // view of the order.
            intent.setAction("com.solnotix.activity.person.PersonFragment");
            intent.putExtra("type", 2);
            sendBroadcast(intent);
            initData();
        } else if (resultCode == 2) {
            initData();
        }
    }

    /**
     * The layout manager is set here, before getOrderDetail attaches an adapter, so the goods list
     * can lay out its rows.
     */
    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.order_detail));
        initBackBtn();
        rv_good.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * The extra is read again on every reload, so a reload triggered by onActivityResult fetches
     * the same order.
     */
    @Override
    protected void initData() {
        super.initData();
        data = (OrderListBodyBean.OdlstBean) getIntent().getSerializableExtra("orderData");
        getOrderDetail();
    }

    /**
     * The detail panel and the error panel are hidden and the spinner is shown. The detail panel
     * becomes visible only after the chained state request succeeds, so a half-filled screen never
     * shows.
     */
    private void getOrderDetail() {//获取服务order
        linear_netError.setVisibility(View.GONE);
        linear_orderDetail.setVisibility(View.GONE);
        pb_loading.setVisibility(View.VISIBLE);

        Map<String, String> params = new HashMap<>();
        params.put("otn", data.getOid());
        // The numeric creation time and type are turned into strings by concatenation.
        params.put("dodt", data.getOcrt() + "");
        params.put("odtype", data.getSotp() + "");

        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_ORDER_DETAIL, params, new GomeGJCallBack_Crypt() {
            @Override
            public void onError(Call call, Exception e, int id) {
                pb_loading.setVisibility(View.GONE);
                linear_netError.setVisibility(View.VISIBLE);
                showNetworkSetDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                GomeGJLog.e(OrderDetailActivity_Repair.class, response);
                // The code in the response envelope picks the branch. Only 200 carries a body that
                // is parsed further.
                BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                if (resultBean.getRpco() == 200) {
                    bodyBean = JSON.parseObject(resultBean.getBody(), OrderDetailBodyBean.class);
                    tv_state.setText(RpcoUtil.getOrderState(bodyBean.getOdst()));
                    tv_contactName.setText(bodyBean.getCname());
                    tv_addressDetail.setText(bodyBean.getFaddr());
                    tv_phoneNumber.setText(bodyBean.getCphone());
                    // The appointment date and its weekday both come from the same timestamp,
                    // joined by a space.
                    tv_appointmentTime.setText(BaseUtil.timedate_noTime(bodyBean.getOts()) + " " + BaseUtil.getWeek(bodyBean.getOts()));
                    tv_orderTime.setText(getString(R.string.activity_order_detail_txt2) + BaseUtil.timedate(bodyBean.getDodt()));
                    tv_remarks.setText(bodyBean.getMsg());

                    // A new adapter replaces the old one on every successful load, so a reload
                    // shows the fresh goods list.
                    RecyclerAdapter_Order_Good2 adapter = new RecyclerAdapter_Order_Good2(OrderDetailActivity_Repair.this, bodyBean.getGdls());
                    rv_good.setAdapter(adapter);
                    tv_priceTitle.setText(getString(R.string.cost));
                    DecimalFormat df = new DecimalFormat("0.00");
                    // Amounts arrive in hundredths. For example, 12345 becomes 123.45 and shows as
                    // "￥123.45". A negative value shows the price-later text instead.
                    if (bodyBean.getGtam() >= 0)
                        tv_allPrice.setText("￥" + df.format(bodyBean.getGtam() / 100f));
                    else tv_allPrice.setText(getString(R.string.price_later));
                    // The paid amount is formatted the same way, so 500 shows as "￥5.00". Its row
                    // is visible only for status 34.
                    tv_realPay.setText("￥" + df.format(bodyBean.getRamp() / 100f));
                    if (bodyBean.getOdst() == 34) {
                        linear_realPay.setVisibility(View.VISIBLE);
                    } else {
                        linear_realPay.setVisibility(View.GONE);
                    }
                    // isUserPay returns a Boolean object, and the null check keeps a missing value
                    // from failing on unboxing. The pay button shows only when it is true and the
                    // status is 33.
                    if (bodyBean.isUserPay() != null && bodyBean.isUserPay()) {
                        if (bodyBean.getOdst() == 33) {
                            tv_priceTitle.setText(getString(R.string.cost));
                            btn_pay.setVisibility(View.VISIBLE);
                        } else btn_pay.setVisibility(View.GONE);
                    } else {
                        btn_pay.setVisibility(View.GONE);
                    }
                    // The second request runs only after this response is applied. Its success
                    // path is what hides the spinner.
                    getStateDetail();
                } else if (resultBean.getRpco() == 401 || resultBean.getRpco() == 40199) {
                    // If the "isFirst" flag is true, it is cleared and the stored "userData" is
                    // removed. Then the login-timeout flow runs. The spinner is hidden, but the
                    // error panel is not shown.
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                        SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                        SharedPreferencesUtil.removePreference("userData");
                    }
                    LoginTimeOut();
                    pb_loading.setVisibility(View.GONE);
                } else if (resultBean.getRpco() == 412) {
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                        SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                        SharedPreferencesUtil.removePreference("userData");
                    }
                    LoginRemote();
                    pb_loading.setVisibility(View.GONE);
                } else {
                    pb_loading.setVisibility(View.GONE);
                    linear_netError.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Only the id and creation time are sent, with no order type. This request runs only from the
     * success branch of getOrderDetail.
     */
    private void getStateDetail() {//获取order物流状态
        Map<String, String> params = new HashMap<>();
        params.put("otn", data.getOid());
        params.put("dodt", data.getOcrt() + "");

        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_ORDER_STATE_DETAIL, params, new GomeGJCallBack_Crypt() {
            @Override
            public void onError(Call call, Exception e, int id) {
                pb_loading.setVisibility(View.GONE);
                linear_netError.setVisibility(View.VISIBLE);
                showNetworkSetDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                GomeGJLog.e(OrderDetailActivity_Repair.class, response);
                BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                if (resultBean.getRpco() == 200) {
                    bean = JSON.parseObject(resultBean.getBody(), OrderStateBodyBean.class);
                    // The visible order number comes from this response, not from the detail
                    // response.
                    if (bean != null)
                        tv_orderNum.setText(getString(R.string.activity_order_detail_txt1) + bean.getOrdNm());
                    // Only the first entry of the state list is shown. An empty or missing list
                    // hides the state row, so it cannot be tapped.
                    if (bean != null && bean.getSdfmcl() != null && bean.getSdfmcl().size() > 0) {
                        tv_orderState.setText(RpcoUtil.getOrderStateIntro(bean.getSdfmcl().get(0).getSdfmst(), bean.getSdfmcl().get(0).getSdct()));
                        tv_stateTime.setText(BaseUtil.timedate(bean.getSdfmcl().get(0).getSdfmtm()));
                        linear_state.setVisibility(View.VISIBLE);
                    } else linear_state.setVisibility(View.GONE);
                    // Reaching this point is the only way the detail panel becomes visible.
                    pb_loading.setVisibility(View.GONE);
                    linear_orderDetail.setVisibility(View.VISIBLE);
                    linear_netError.setVisibility(View.GONE);
                } else {
                    pb_loading.setVisibility(View.GONE);
                    linear_netError.setVisibility(View.VISIBLE);
                    showNetworkSetDialog();
                }
            }
        });
    }

    /**
     * The button is disabled and relabelled first, so more taps are ignored until a response or
     * failure restores it. The creation time is sent under the key "timestamp".
     */
    private void getPayDetail() {//支付接口
        btn_pay.setEnabled(false);
        btn_pay.setText(getString(R.string.paying));
        Map<String, String> params = new HashMap<>();
        params.put("otn", data.getOid());
        params.put("timestamp", data.getOcrt() + "");

        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_ORDER_PAY_DETAIL, params, new GomeGJCallBack_Crypt() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure restores the button so the user can try again.
                btn_pay.setEnabled(true);
                btn_pay.setText(getString(R.string.pay));
                showNetworkSetDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                GomeGJLog.e(OrderDetailActivity_Clean.class, response);
                BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                if (resultBean.getRpco() == 200) {
                    // The parsed pay details and the original order are handed to the payment
                    // screen. Its return is handled in onActivityResult with request code 2.
                    OrderPayDetailBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), OrderPayDetailBodyBean.class);
                    Intent intent = new Intent(OrderDetailActivity_Repair.this, OrderPayActivity.class);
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
                // This runs after every response branch, so the button is restored whether or not
                // the payment screen opened.
                btn_pay.setEnabled(true);
                btn_pay.setText(getString(R.string.pay));
            }
        });

    }

    /**
     * The state row opens the state screen only once a state response has been parsed. It passes
     * both the state bean and the detail bean, and the detail bean may still be null if loading
     * did not finish.
     */
    @OnClick({R.id.linear_state, R.id.btn_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_state://物流状态
                if (bean != null) {
                    Intent intent = new Intent(this, OrderStateActivity.class);
                    intent.putExtra("orderStateData", bean);
                    intent.putExtra("orderData", bodyBean);
                    startActivity(intent);
                }
                break;
            case R.id.btn_pay://支付
                getPayDetail();
                break;
        }
    }
}
