/*
 * Shows one recovery-type order: it loads the order details, then its latest service state, and
 * offers paying or calling a phone number from the state text. initData reads the order passed in
 * the intent and calls getOrderDetail; on success that fills the detail views and calls
 * getStateDetail, and only a successful state load reveals the detail panel. A failure at either
 * step shows the network-error panel, whose reload button restarts the chain. The pay button
 * fetches payment details and opens the pay screen for a result, and a result of 2 reloads
 * everything. A "callPhone" broadcast, accepted only while the screen is resumed, leads through a
 * confirmation dialog and the CALL_PHONE permission to a dial intent.
 */
package com.solnotix.activity.person.order;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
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

public class OrderDetailActivity_Recover extends BaseActivity {

    @Bind(R.id.pb_loading)
    ProgressBar pb_loading;
    @Bind(R.id.linear_orderDetail)
    LinearLayout linear_orderDetail;
    @Bind(R.id.tv_orderNum)
    TextView tv_orderNum;
    @Bind(R.id.tv_contactName)
    TextView tv_contactName;
    @Bind(R.id.tv_addressDetail)
    TextView tv_addressDetail;
    @Bind(R.id.tv_phoneNumber)
    TextView tv_phoneNumber;
    @Bind(R.id.tv_appointmentTime)
    TextView tv_appointmentTime;
    @Bind(R.id.tv_orderTime)
    TextView tv_orderTime;
    @Bind(R.id.tv_remarks)
    TextView tv_remarks;
    @Bind(R.id.linear_state)
    LinearLayout linear_state;
    @Bind(R.id.tv_orderState)
    TextView tv_orderState;
    @Bind(R.id.tv_stateTime)
    TextView tv_stateTime;
    @Bind(R.id.rv_good)
    RecyclerView rv_good;
    @Bind(R.id.tv_state)
    TextView tv_state;
    @Bind(R.id.tv_priceTitle)
    TextView tv_priceTitle;//估计费用/费用
    @Bind(R.id.tv_allPrice)
    TextView tv_allPrice;
    @Bind(R.id.tv_realPay)
    TextView tv_realPay;//应付款
    @Bind(R.id.linear_realPay)
    LinearLayout linear_realPay;//应付款
    @Bind(R.id.btn_pay)
    Button btn_pay;

    @Bind(R.id.linear_netError)
    LinearLayout linear_netError;//网络错误

    /**
     * Set by the call broadcast and read later by the dialog and by onRequestPermissionsResult, so
     * the number survives the asynchronous permission request.
     */
    private String phone;

    /**
     * Read from the "orderData" intent extra; its oid and ocrt are sent with every request, so it
     * must be non-null before getOrderDetail runs.
     */
    private OrderListBodyBean.OdlstBean data;

    /**
     * Filled by a successful detail response and forwarded to OrderStateActivity when linear_state
     * is clicked.
     */
    private OrderDetailBodyBean bodyBean = null;
    /**
     * Stays null until a state response succeeds; onClick opens the state screen only when it is
     * set.
     */
    private OrderStateBodyBean bean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_recover);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //返回
        if(requestCode == 1){
            Intent intent = new Intent();
            intent.setAction("com.solnotix.activity.person.PersonFragment");
            intent.putExtra("type",2);
            sendBroadcast(intent);
            initData();
        }else if(resultCode == 2){
            initData();
        }
    }

    // 拨打电话广播
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            phone = intent.getStringExtra("phoneNumber");
            //弹窗
            AlertDialog.Builder builder = new  AlertDialog.Builder(OrderDetailActivity_Recover.this);
            builder.setMessage(getString(R.string.call_phone_tip) + phone);
            builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Dialing waits for the user to confirm in the dialog; the permission is
                    // checked only at that point.
                    if (ContextCompat.checkSelfPermission(OrderDetailActivity_Recover.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // 没有权限
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(OrderDetailActivity_Recover.this, Manifest.permission.CALL_PHONE)) {
                            ActivityCompat.requestPermissions(OrderDetailActivity_Recover.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                        } else {
                            // 曾被拒绝过，提示后跳转到应用设置页
                            showShortToast(getString(R.string.need_permission_phone));

                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    } else {
                        // 已有权限，直接拨打
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        startActivity(intent);
                    }
                }
            });
            builder.setNegativeButton(getString(R.string.canel),null);
            builder.show();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means call broadcasts are handled only
        // while this screen is in the foreground.
        IntentFilter filter = new IntentFilter("callPhone");
        BaseUtil.registerAppReceiver(this, broadcastReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(broadcastReceiver);
    }

    /**
     * 权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches the request made from the dialog. An empty grantResults, as when the
        // prompt is dismissed, counts as a denial.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 申请 成功，可以打电话
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
            } else {
                // 权限被拒绝！ 给用户提示
                showShortToast(getString(R.string.permission_phone_fail));
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();

        setTitle(getString(R.string.order_detail));

        initBackBtn();

        //初始化RecyclerView
        rv_good.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        super.initData();

        // Re-read on every initData call, including the reloads from onActivityResult.
        data = (OrderListBodyBean.OdlstBean)getIntent().getSerializableExtra("orderData");

        getOrderDetail();
    }

    private void getOrderDetail(){
        // Hides both content panels and shows the spinner, so a reload never shows stale details
        // or a stale error while waiting.
        linear_netError.setVisibility(View.GONE);
        linear_orderDetail.setVisibility(View.GONE);
        pb_loading.setVisibility(View.VISIBLE);

        Map<String,String> params = new HashMap<>();
        params.put("otn", data.getOid());
        // Numeric fields are turned into strings by concatenation because the parameter map holds
        // only strings.
        params.put("dodt", "" + data.getOcrt());
        params.put("odtype", "" + data.getSotp());
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_ORDER_DETAIL, params, new GomeGJCallBack_Crypt(){
            @Override
            public void onError(Call call, Exception e, int i) {
                //获取数据失败
                pb_loading.setVisibility(View.GONE);
                linear_netError.setVisibility(View.VISIBLE);
                showNetworkSetDialog();
            }

            @Override
            public void onResponse(String response, int i) {
                GomeGJLog.e(OrderDetailActivity_Recover.class, response);

                BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                // Any code other than 200, 401, 40199 or 412 ends in the error panel. Note that
                // 401 and 40199 get no error panel, only the spinner hidden.
                if(resultBean.getRpco() == 200){
                    //获取数据成功
                    bodyBean = JSON.parseObject(resultBean.getBody(), OrderDetailBodyBean.class);

                    //1.状态
                    tv_state.setText(RpcoUtil.getOrderState(bodyBean.getOdst()));

                    //2.联系人
                    tv_contactName.setText(bodyBean.getCname());

                    //3.地址
                    tv_addressDetail.setText(bodyBean.getFaddr());

                    //4.电话号码
                    tv_phoneNumber.setText(bodyBean.getCphone());

                    //5.预约时间
                    tv_appointmentTime.setText(BaseUtil.timedate_noTime(bodyBean.getOts()) + " " + BaseUtil.getWeek(bodyBean.getOts()));

                    //6.下单时间
                    tv_orderTime.setText(getString(R.string.activity_order_detail_txt2) + BaseUtil.timedate(bodyBean.getDodt()));

                    //7.备注
                    tv_remarks.setText(bodyBean.getMsg());

                    //8.服务项目
                    RecyclerAdapter_Order_Good2 adapter = new RecyclerAdapter_Order_Good2(OrderDetailActivity_Recover.this, bodyBean.getGdls());
                    // Each load creates a new adapter from the latest goods list, which replaces
                    // any rows from an earlier load.
                    rv_good.setAdapter(adapter);

                    // Sets a default title from the price-change flag; the user-pay check below
                    // may overwrite it.
                    if(bodyBean.isPrch()){
                        tv_priceTitle.setText(getString(R.string.new_estimate));
                    }else{
                        tv_priceTitle.setText(getString(R.string.old_estimate));
                    }

                    DecimalFormat df = new DecimalFormat("0.00");
                    //9.订单总金额
                    if(bodyBean.getGtam() >= 0){
                        tv_allPrice.setText("￥" + df.format(((float)bodyBean.getGtam())/100f));
                        tv_realPay.setText("￥" + df.format(((float)bodyBean.getGtam())/100f));
                    }else{
                        tv_allPrice.setText(getString(R.string.price_later));
                    }

                    //10.应付款
                    if(bodyBean.getOdst() == 34){
                        linear_realPay.setVisibility(View.VISIBLE);
                    }else{
                        linear_realPay.setVisibility(View.GONE);
                    }

                    // isUserPay returns a Boolean that may be null, so the null check comes before
                    // unboxing. The pay button appears only in state 33, and then the price title
                    // changes to the cost label.
                    if(bodyBean.isUserPay() != null && bodyBean.isUserPay() && bodyBean.getOdst() == 33){
                        tv_priceTitle.setText(getString(R.string.cost));
                        btn_pay.setVisibility(View.VISIBLE);
                    }else{
                        btn_pay.setVisibility(View.GONE);
                    }

                    //获取订单状态详情
                    getStateDetail();
                }else if((resultBean.getRpco() == 401) || (resultBean.getRpco() == 40199)){
                    //登录失效
                    if(SharedPreferencesUtil.getPrefBoolean("isFirst",false)){
                        SharedPreferencesUtil.setPrefBoolean("isFirst",false);
                        SharedPreferencesUtil.removePreference("userData");
                    }
                    LoginTimeOut();
                    pb_loading.setVisibility(View.GONE);
                }else if(resultBean.getRpco() == 412){
                    //远程登录
                    if(SharedPreferencesUtil.getPrefBoolean("isFirst",false)){
                        SharedPreferencesUtil.setPrefBoolean("isFirst",false);
                        SharedPreferencesUtil.removePreference("userData");
                    }
                    LoginRemote();
                    pb_loading.setVisibility(View.GONE);
                }else{
                    pb_loading.setVisibility(View.GONE);
                    linear_netError.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 获取订单状态详情
     */
    private void getStateDetail(){
        // Sends the same order id and creation time as the detail request, but without the order
        // type.
        Map<String,String> params = new HashMap<>();
        params.put("otn", data.getOid());
        params.put("dodt", "" + data.getOcrt());
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_ORDER_STATE_DETAIL, params, new GomeGJCallBack_Crypt(){
            @Override
            public void onError(Call call, Exception e, int i) {
                pb_loading.setVisibility(View.GONE);
                linear_netError.setVisibility(View.VISIBLE);
                showNetworkSetDialog();
            }

            @Override
            public void onResponse(String response, int i) {
                GomeGJLog.e(OrderDetailActivity_Recover.class, response);

                BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                if(resultBean.getRpco() == 200){
                    //获取数据成功
                    bean = JSON.parseObject(resultBean.getBody(), OrderStateBodyBean.class);

                    //1.订单编号
                    if(bean != null){
                        tv_orderNum.setText(getString(R.string.activity_order_detail_txt1) + bean.getOrdNm());
                    }

                    // Only the first entry of the state list is shown; a null or empty list hides
                    // the state row and disables its click path in practice.
                    if(bean != null && bean.getSdfmcl() != null && bean.getSdfmcl().size() > 0){
                        //2.服务状态
                        String state = RpcoUtil.getOrderStateIntro(bean.getSdfmcl().get(0).getSdfmst(),bean.getSdfmcl().get(0).getSdct());
                        // getTelSpan turns the state text into spannable text. LinkMovementMethod
                        // is what makes any clickable spans in it respond to taps, and a
                        // transparent highlight hides the tap background.
                        tv_orderState.setText(BaseUtil.getTelSpan(state, OrderDetailActivity_Recover.this));
                        tv_orderState.setHighlightColor(Color.TRANSPARENT);
                        tv_orderState.setMovementMethod(LinkMovementMethod.getInstance());

                        //3.订单状态时间
                        tv_stateTime.setText(BaseUtil.timedate(bean.getSdfmcl().get(0).getSdfmtm()));

                        //4.是否有订单状态
                        linear_state.setVisibility(View.VISIBLE);
                    }else{
                        linear_state.setVisibility(View.GONE);
                    }

                    // The only place a load reveals the detail panel, reached just after both
                    // requests succeed.
                    pb_loading.setVisibility(View.GONE);
                    linear_orderDetail.setVisibility(View.VISIBLE);
                    linear_netError.setVisibility(View.GONE);
                }else{
                    pb_loading.setVisibility(View.GONE);
                    linear_netError.setVisibility(View.VISIBLE);
                    showNetworkSetDialog();
                }
            }
        });
    }

    private void getPayDetail(){
        // Disabled while the request runs so the user cannot start a second payment lookup; both
        // callbacks re-enable it.
        btn_pay.setEnabled(false);
        btn_pay.setText(getString(R.string.paying));

        Map<String,String> params = new HashMap<>();
        params.put("otn", data.getOid());
        // The order creation time is sent here under the name "timestamp", unlike the "dodt" key
        // used by the other two requests.
        params.put("timestamp", "" + data.getOcrt());
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_ORDER_PAY_DETAIL, params, new GomeGJCallBack_Crypt(){
            @Override
            public void onError(Call call, Exception e, int i) {
                btn_pay.setEnabled(true);
                btn_pay.setText(getString(R.string.pay));
            }

            @Override
            public void onResponse(String response, int i) {
                GomeGJLog.e(OrderDetailActivity_Clean.class, response);

                BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                if(resultBean.getRpco() == 200){
                    OrderPayDetailBodyBean bodyBean = JSON.parseObject(resultBean.getBody(),OrderPayDetailBodyBean.class);

                    Intent intent = new Intent(OrderDetailActivity_Recover.this,OrderPayActivity.class);
                    intent.putExtra("orderData",data);
                    intent.putExtra("PayDetailData",bodyBean);
                    // Request code 2 sends no broadcast; the reload happens only if
                    // OrderPayActivity returns result code 2.
                    startActivityForResult(intent, 2);
                }else if ((resultBean.getRpco() == 401) || (resultBean.getRpco() == 40199)) {
                    //登录失效
                    if(SharedPreferencesUtil.getPrefBoolean("isFirst",false)){
                        SharedPreferencesUtil.setPrefBoolean("isFirst",false);
                        SharedPreferencesUtil.removePreference("userData");
                    }
                    LoginTimeOut();
                }else if(resultBean.getRpco() == 412){
                    //远程登录
                    if(SharedPreferencesUtil.getPrefBoolean("isFirst",false)){
                        SharedPreferencesUtil.setPrefBoolean("isFirst",false);
                        SharedPreferencesUtil.removePreference("userData");
                    }
                    LoginRemote();
                }else{
                    showShortToast(getString(R.string.server_busy));
                }

                // Runs after every response branch, including success, so the button is usable
                // again when the user comes back from the pay screen.
                btn_pay.setEnabled(true);
                btn_pay.setText(getString(R.string.pay));
            }
        });
    }

    /**
     * One handler serves three views; ButterKnife routes each click here and the switch picks the
     * action by view id.
     */
    @OnClick({R.id.linear_state, R.id.btn_pay, R.id.btn_reload})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_state:
                //订单状态界面
                if(bean != null){
                    Intent intent = new Intent(this,OrderStateActivity.class);
                    intent.putExtra("orderStateData",bean);
                    intent.putExtra("orderData",bodyBean);
                    startActivity(intent);
                }
                break;

            case R.id.btn_pay:
                getPayDetail();
                break;

            case R.id.btn_reload:
                //重新获取数据
                getOrderDetail();
                break;
        }
    }
}
