/*
 * Shows the payment screen for one order and pays it through WeChat, with an optional coupon.
 * initData reads the order and price data from intent extras, and loadData renders prices from
 * bodyBean, which are in hundredths. loadData then either fetches the usable coupons or shows the
 * discount already applied. Picking a coupon in OrderCouponActivity comes back through
 * onActivityResult, which rewrites bodyBean's coupon and payable total and sets isLockCoupon. The
 * pay button then either locks the coupon on the server first or goes to the install check; both
 * paths reach getWxSignData, which fetches signed parameters and sends a PayReq to WeChat.
 */
package com.solnotix.activity.person.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.adapter.RecyclerAdapter_PayStyle;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.commonbean.PayStyleData;
import com.solnotix.common.jsonbean.BasicResultBean;
import com.solnotix.common.jsonbean.CouponBodyBean;
import com.solnotix.common.jsonbean.LockCouponBodyBean;
import com.solnotix.common.jsonbean.OrderListBodyBean;
import com.solnotix.common.jsonbean.OrderPayDetailBodyBean;
import com.solnotix.common.jsonbean.UseCouponBodyBean;
import com.solnotix.common.jsonbean.WXPayDataBodyBean;
import com.solnotix.common.requestbean.PayStyleDataRequest;
import com.solnotix.utils.GomeGJLog;
import com.solnotix.utils.SharedPreferencesUtil;
import com.solnotix.utils.okhttp.GomeGJCallBack_Crypt;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;
import com.solnotix.utils.okhttp.GomeNetUtil;
import com.solnotix.utils.BaseUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class OrderPayActivity extends BaseActivity {
    /**
     * The views below are filled by OrderPayActivity$$ViewBinder and nulled again in its unbind.
     */
    @Bind(R.id.tv_orderPrice)
    TextView tv_orderPrice;
    @Bind(R.id.tv_couponInfo)
    TextView tv_couponInfo;
    @Bind(R.id.tv_needPayPrice)
    TextView tv_needPayPrice;
    @Bind(R.id.rv_payStyle)
    RecyclerView rv_payStyle;
    @Bind(R.id.linear_coupon_loading)
    LinearLayout linear_coupon_loading;
    @Bind(R.id.btn_pay)
    Button btn_pay;
    /**
     * Starts empty, so the coupon row ignores taps until getUseCouponList fills it. Its size also
     * drives the coupon count text.
     */
    List<CouponBodyBean.CoulstBean> couponList = new ArrayList<>();
    /**
     * The order being paid, read from the "orderData" extra. Its id and creation value are sent as
     * otn/od and as dodt/timestamp/tsod in every request here.
     */
    private OrderListBodyBean.OdlstBean data;
    /**
     * Becomes true once a coupon comes back from the picker. payOrder then locks that coupon on
     * the server before any WeChat request.
     */
    private boolean isLockCoupon = false;
    /**
     * Price details from the "PayDetailData" extra, in hundredths, so a prcttl of 1250 shows as
     * ￥12.50. cpsl stays null until a coupon is applied, and loadData uses that to decide whether
     * to fetch coupons.
     */
    OrderPayDetailBodyBean bodyBean;
    /**
     * Created and registered in initView. weixinPay and getWxSignData both call it, so it must
     * exist before the pay button is pressed.
     */
    IWXAPI wxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is tested first, so a result for request 1 takes this branch whatever
        // its result code. Only other requests reach the result-code test below.
        if (requestCode == 1) {
            Intent intent=new Intent();
            // Sends type 2 to receivers of this action, then reloads the screen from the intent
            // extras.
            intent.setAction("com.solnotix.activity.person.PersonFragment");
            intent.putExtra("type",2);
            sendBroadcast(intent);
            //刷新订单数据
            initData();
        } else if (resultCode == 2) {
            // Here data is the returned Intent, which shadows the order field of the same name.
            CouponBodyBean.CoulstBean couponData = (CouponBodyBean.CoulstBean) data.getSerializableExtra("couponData");
            if (couponData != null) {
                bodyBean.setCpsl(couponData.getCounum());
                bodyBean.setCpprc(couponData.getCoumy());
                // The payable total is the order total minus the coupon's integer value, floored
                // at zero: 1000 − 300 gives 700, while 200 − 500 gives 0.
                bodyBean.setPttl(bodyBean.getPrcttl() - bodyBean.getCpprc().intValue() > 0 ? bodyBean.getPrcttl() - bodyBean.getCpprc().intValue() : 0);
                isLockCoupon=true;
                // Because cpsl is now set, loadData shows the discount and hides the loading row
                // instead of fetching coupons again.
                loadData();
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.order_pay));
        initBackBtn();
        // Gives the RecyclerView a layout manager so it can lay out the pay-style rows that
        // loadData later attaches.
        rv_payStyle.setLayoutManager(new LinearLayoutManager(this));
        //将该app注册到微信
        wxapi = WXAPIFactory.createWXAPI(this, null);
        // The app is registered with WeChat once here. The same app id string is written into each
        // PayReq in getWxSignData.
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void initData() {
        super.initData();
        // Both extras are required: loadData dereferences bodyBean, and the coupon and pay
        // requests dereference data.
        data = (OrderListBodyBean.OdlstBean) getIntent().getSerializableExtra("orderData");
        bodyBean = (OrderPayDetailBodyBean) getIntent().getSerializableExtra("PayDetailData");
        loadData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        IntentFilter intentFilter=new IntentFilter("com.solnotix.activity.person.order.OrderPayActivity");
        // Listens for this activity's own action. onDestroy unregisters the same receiver object.
        BaseUtil.registerAppReceiver(this, broadcastReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initListener.
        unregisterReceiver(broadcastReceiver);
    }

    BroadcastReceiver broadcastReceiver =new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only type 1 is handled. A missing extra reads as -1, and that and any other type are
            // ignored.
            switch (intent.getIntExtra("type",-1)){
                case 1:
                    // Forwards the received intent as the result with code 2, so the caller sees
                    // whatever extras the broadcast carried.
                    OrderPayActivity.this.setResult(2,intent);
                    finish();
                    break;
            }
        }
    };

    private void loadData() {
        // "0.00" always prints two decimals; for example, 700 hundredths becomes 7.00.
        DecimalFormat df = new DecimalFormat("0.00");
        tv_orderPrice.setText("￥" + df.format((double) (bodyBean.getPrcttl() / 100f)));
        tv_needPayPrice.setText("￥" + df.format((double) (bodyBean.getPttl() / 100f)));
        //-------------设置支付方式-------------
        List<PayStyleData> payStyleDataList = new ArrayList<>();
        // This local shadows the order field data within loadData.
        PayStyleData data;
        data = new PayStyleData();
        data.setId(2);
        data.setName(getString(R.string.pay_weChat));
        data.setDesc(getString(R.string.pay_weChat_tip));
        data.setSelect(true);
        payStyleDataList.add(data);
        RecyclerAdapter_PayStyle adapter = new RecyclerAdapter_PayStyle(this, payStyleDataList);
        rv_payStyle.setAdapter(adapter);

        // A null cpsl means no coupon is applied yet, so the usable list is fetched. Otherwise the
        // discount is shown as a negative amount, e.g. a cpprc of 300 appears as -￥3.00.
        if (bodyBean.getCpsl() == null) {
            getUseCouponList();
        } else {
            linear_coupon_loading.setVisibility(View.GONE);
            tv_couponInfo.setText("-￥" + df.format((double) (bodyBean.getCpprc().intValue() / 100f)));
        }
    }

    /**
     * 获取可用代金券
     */
    private void getUseCouponList() {
        // The loading row stays visible until onResponse. onError leaves it shown and only opens
        // the network dialog.
        linear_coupon_loading.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        // otn is the order id, and dodt is the order's creation value as a string.
        params.put("otn", data.getOid());
        params.put("dodt", data.getOcrt() + "");
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_CANUSE_COUPONS, params, new GomeGJCallBack_Crypt() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showNetworkSetDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                GomeGJLog.e(OrderDetailActivity_Clean.class, response);
                BasicResultBean bean = JSON.parseObject(response, BasicResultBean.class);
                if (bean.getRpco() == 200) {
                    UseCouponBodyBean bodyBean_Coupon = JSON.parseObject(bean.getBody(), UseCouponBodyBean.class);
                    couponList = bodyBean_Coupon.getCoulst();
                    // The text is the count followed by a string resource; for example, 3 coupons
                    // give "3" plus activity_orderPay_txt1.
                    if (couponList.size() == 0) {
                        tv_couponInfo.setText(getString(R.string.no_use_coupons));
                    } else {
                        tv_couponInfo.setText(couponList.size() + getString(R.string.activity_orderPay_txt1));
                    }
                } else if (bean.getRpco() == 401 || bean.getRpco() == 40199) {
                    // 清除用户登录信息 false表示非第一次登录
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                        SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                        SharedPreferencesUtil.removePreference("userData");
                    }
                    // Codes 401 and 40199 end in LoginTimeOut, while 412 ends in LoginRemote; both
                    // first clear stored user data when "isFirst" is true.
                    LoginTimeOut();
                } else if (bean.getRpco() == 412) {
                    // 清除用户登录信息 false表示非第一次登录
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                        SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                        SharedPreferencesUtil.removePreference("userData");
                    }
                    LoginRemote();
                }else if (bean.getRpco() == 404) {
                    // A 404 is treated as no coupons: the list is emptied, so the coupon row stops
                    // opening the picker.
                    couponList.clear();
                    tv_couponInfo.setText(getString(R.string.no_use_coupons));
                }else {
                    showShortToast(getString(R.string.server_busy));
                }
                // This runs after every branch, so the loading row hides whatever code came back.
                linear_coupon_loading.setVisibility(View.GONE);
            }
        });
    }

    private void payOrder() {
        // Disabling the button stops repeated taps from starting a second payment. Every path
        // through lockCoupon, weixinPay and getWxSignData sets it back to enabled with the pay
        // text once its request or dialog step ends.
        btn_pay.setEnabled(false);
        btn_pay.setText(getString(R.string.paying));
        // With a coupon chosen, lockCoupon calls getWxSignData itself, so this path does not pass
        // through the install check in weixinPay.
        if (isLockCoupon) {
            lockCoupon();
        } else {
            weixinPay();
        }
    }

    private void weixinPay() {
        //判断是否安装了微信
        boolean isPaySupported = wxapi.isWXAppInstalled();
        // Signed data is requested only when the WeChat app is installed. Otherwise a dialog
        // explains, and the button is restored at once without waiting for the dialog to close.
        if (isPaySupported) {
            getWxSignData();
        } else {
            //提示用户未安装微信
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.no_install_weChat_tip));
            // The positive button only closes the dialog.
            builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });
            builder.show();
            btn_pay.setEnabled(true);
            btn_pay.setText(getString(R.string.pay));
        }
    }

    private void getWxSignData() {
        PayStyleDataRequest request = new PayStyleDataRequest();
        // chaid 2 is the WeChat option id from loadData. srcid is sent as 10, and od/tsod identify
        // the order as in the other requests.
        request.setChaid(2);
        request.setSrcid(10);
        request.setOd(data.getOid());
        request.setTsod(data.getOcrt());
        // The request object is serialized to JSON and wrapped by GomeNetUtil.creatPostContent,
        // together with the same URL, before posting.
        GomeGJOkhttpUtils.OkhttpUtils_PostJson(CommonURLPart.URL_GET_PAYSTYLE_DATA
                , GomeNetUtil.creatPostContent(CommonURLPart.URL_GET_PAYSTYLE_DATA, JSON.toJSONString(request))
                , new GomeGJCallBack_Crypt() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showNetworkSetDialog();
                        btn_pay.setEnabled(true);
                        btn_pay.setText(getString(R.string.pay));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        GomeGJLog.e(OrderPayActivity.class, response);
                        BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                        if (resultBean.getRpco() == 200) {
                            // The PayReq fields are copied one to one from the server body. The
                            // app id matches the one registered in initView.
                            WXPayDataBodyBean wxPayDataBodyBean = JSON.parseObject(resultBean.getBody(), WXPayDataBodyBean.class);
                            PayReq req = new PayReq();
                            req.appId = "YOUR_WECHAT_APP_ID";
                            req.partnerId = wxPayDataBodyBean.getPartnerid();
                            req.prepayId = wxPayDataBodyBean.getPrepayid();
                            req.nonceStr = wxPayDataBodyBean.getNoncestr();
                            req.timeStamp = wxPayDataBodyBean.getTimestamp();
                            req.packageValue = wxPayDataBodyBean.getPackAge();
                            req.sign = wxPayDataBodyBean.getSign();
                            req.extData = "app data";
                            // sendReq hands the request to the WeChat app. No result is read here,
                            // and the button is restored right after.
                            wxapi.sendReq(req);
                        } else if (resultBean.getRpco() == 401 || resultBean.getRpco() == 40199) {
                            // 清除用户登录信息 false表示非第一次登录
                            if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                                SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                                SharedPreferencesUtil.removePreference("userData");
                            }
                            LoginTimeOut();
                        } else if (resultBean.getRpco() == 412) {
                            // 清除用户登录信息 false表示非第一次登录
                            if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                                SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                                SharedPreferencesUtil.removePreference("userData");
                            }
                            LoginRemote();
                        } else {
                            showShortToast(getString(R.string.server_busy));
                        }
                        // Restored after every response code, including 200.
                        btn_pay.setEnabled(true);
                        btn_pay.setText(getString(R.string.pay));
                    }
                });
    }

    /**
     * Runs only after a coupon has been picked, so cpsl and cpprc are set. coumy is sent as the
     * coupon value turned into a string.
     */
    private void lockCoupon() {
        Map<String, String> params = new HashMap<>();
        params.put("otn", data.getOid());
        params.put("timestamp", data.getOcrt()+"");
        params.put("counum",bodyBean.getCpsl());
        params.put("coumy",bodyBean.getCpprc()+"");
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_LOCK_COUPON, params, new GomeGJCallBack_Crypt() {
            @Override
            public void onError(Call call, Exception e, int id) {
                btn_pay.setEnabled(true);
                btn_pay.setText(getString(R.string.pay));
                showNetworkSetDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                GomeGJLog.e(OrderPayActivity.class, response);
                BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                if (resultBean.getRpco() == 200) {
                    LockCouponBodyBean lockCouponData = JSON.parseObject(resultBean.getBody(), LockCouponBodyBean.class);
                    // A returned price of 0 or less means the coupon covers the order, so the
                    // screen closes with result 2 and an empty intent. Otherwise getWxSignData
                    // runs while the button is still disabled, and that call restores it.
                    if (lockCouponData.getPrice() <= 0) {
                        //已经锁定代金券,并且价钱为0
                        showShortToast(getString(R.string.pay_success));
                        btn_pay.setEnabled(true);
                        btn_pay.setText(getString(R.string.pay));
                        setResult(2,new Intent());
                        finish();
                    } else {
                        //需要使用微信支付
                        getWxSignData();
                    }
                } else if (resultBean.getRpco() == 401 || resultBean.getRpco() == 40199) {
                    // 清除用户登录信息 false表示非第一次登录
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                        SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                        SharedPreferencesUtil.removePreference("userData");
                    }
                    LoginTimeOut();
                    // Unlike in getUseCouponList, every non-200 branch here restores the pay
                    // button itself.
                    btn_pay.setEnabled(true);
                    btn_pay.setText(getString(R.string.pay));
                } else if (resultBean.getRpco() == 412) {
                    // 清除用户登录信息 false表示非第一次登录
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                        SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                        SharedPreferencesUtil.removePreference("userData");
                    }
                    LoginRemote();
                    btn_pay.setEnabled(true);
                    btn_pay.setText(getString(R.string.pay));
                } else {
                    showShortToast(getString(R.string.server_busy));
                    btn_pay.setEnabled(true);
                    btn_pay.setText(getString(R.string.pay));
                }

            }
        });
    }

    @OnClick({R.id.linear_coupon, R.id.btn_pay})
    public void onClick(View view) {
        // Both ids reach this method through the generated binder's debounced listeners.
        switch (view.getId()) {
            case R.id.linear_coupon:
                // Taps are ignored while the list is empty, that is, before coupons load or after
                // a 404.
                if (couponList.size() > 0) {
                    Intent intent = new Intent(this, OrderCouponActivity.class);
                    // The list goes to OrderCouponActivity as a Serializable extra. The choice is
                    // read in onActivityResult when result code 2 comes back with a "couponData"
                    // extra.
                    intent.putExtra("couponData",(Serializable)couponList);
                    startActivityForResult(intent, 2);
                }
                break;
            case R.id.btn_pay:
                payOrder();
                break;
        }
    }
}
