/*
 * Confirms a cleaning appointment: lists the cart items passed in the intent, collects an address,
 * a service date and a remark, shows the best coupon and places the order. initData reads the item
 * list and asks the server for the best coupon. Picking an address, after logging in if needed,
 * fills the address views and asks for the coupon again using that address's area. The date
 * picker's range comes from the server, and canSubmit enables the submit button only once both
 * selectAddress and selectDateTsmp are set. Submitting first saves a temporary order, then submits
 * it with the returned oid, deletes the bought items from the Realm cart and opens the result
 * screen.
 */
package com.solnotix.activity.home.clean;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.activity.home.AddressSelectActivity;
import com.solnotix.activity.home.OrderResultActivity;
import com.solnotix.activity.home.recover.RecoverThirdFragment;
import com.solnotix.activity.home.repair.RepairThirdFragment;
import com.solnotix.activity.person.user.LoginActivity;
import com.solnotix.adapter.RecyclerAdapter_Appointment;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.GomeGJConfig;
import com.solnotix.common.commonbean.CartBean;
import com.solnotix.common.jsonbean.AddressListBodyBean;
import com.solnotix.common.jsonbean.BasicResultBean;
import com.solnotix.common.jsonbean.BestCouponBodyBean;
import com.solnotix.common.jsonbean.SaveOrderBodyBean;
import com.solnotix.common.jsonbean.ServiceDateBodyBean;
import com.solnotix.common.jsonbean.TempOrderBodyBean;
import com.solnotix.common.realmbean.CartRealmBean;
import com.solnotix.common.requestbean.BestCouponRequest;
import com.solnotix.common.requestbean.CleanTempOrderRequest;
import com.solnotix.common.requestbean.SaveCleanOrderRequest;
import com.solnotix.utils.BaseUtil;
import com.solnotix.utils.GomeGJLog;
import com.solnotix.utils.RpcoUtil;
import com.solnotix.utils.SharedPreferencesUtil;
import com.solnotix.utils.okhttp.GomeGJCallBack_Crypt;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;
import com.solnotix.utils.okhttp.GomeNetUtil;

import io.realm.Realm;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

/**
 * 保洁预约确认订单Activity
 */
public class AppointmentActivity extends BaseActivity {

    @Bind(R.id.rv_buy)
    RecyclerView rv_buy;
    @Bind(R.id.linear_coupon)
    LinearLayout linear_coupon;
    @Bind(R.id.tv_couponPrice)
    TextView tv_couponPrice;
    @Bind(R.id.tv_couponInfo)
    TextView tv_couponInfo;
    @Bind(R.id.tv_addressSelect)
    TextView tv_addressSelect;
    @Bind(R.id.linear_addressInfo)
    LinearLayout linear_addressInfo;
    @Bind(R.id.tv_addressName)
    TextView tv_addressName;
    @Bind(R.id.tv_phoneNumber)
    TextView tv_phoneNumber;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_addressTitle)
    TextView tv_addressTitle;
    @Bind(R.id.pb_loading_date)
    ProgressBar pb_loading_date;
    @Bind(R.id.tv_dateSelect)
    TextView tv_dateSelect;

    @Bind(R.id.btn_submit)
    Button btn_submit;
    @Bind(R.id.et_remark)
    EditText et_remark;

    /**
     * Stays null until AddressSelectActivity returns one. It decides which area code
     * getSupportDate and getBestCoupon send, whether onBackPressed asks for confirmation, and
     * whether submit can be enabled.
     */
    AddressListBodyBean.AddlistBean selectAddress;
    /**
     * The empty list is replaced in initData by the intent's list. That list must hold at least
     * one item, because getBestCoupon reads element 0.
     */
    List<CartBean> buyList = new ArrayList<>();
    /**
     * Timestamp string built from the picked date by BaseUtil.date2TimeStamp; null until a date is
     * picked. Together with selectAddress it gates the submit button.
     */
    private String selectDateTsmp = null;
    /**
     * Opened in initView and closed in onDestroy; submitOrder needs it open to delete the
     * purchased items from the cart.
     */
    Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment);
    }

    /**
     * 拦截返回键
     */
    @Override
    public void onBackPressed() {
        // Leaves at once only if nothing was entered: no address, an empty trimmed remark, and the
        // date text still equal to the placeholder 请选择. After a failed date load the text reads
        // 加载失败，请重试, so even that case shows the confirmation dialog.
        if (selectAddress == null && et_remark.getText().toString().trim().equals("") && tv_dateSelect.getText().toString().trim().equals("请选择")) {
            super.onBackPressed();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.confirm_back_recover));
            builder.setPositiveButton("去意已决", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    // Before finishing, sends a broadcast with this action and type 2 to whatever
                    // receiver is registered for it.
                    intent.setAction("com.solnotix.activity.home.clean.CleanDetailActivity");
                    intent.putExtra("type", 2);
                    sendBroadcast(intent);
                    finish();
                }
            });
            // A null listener means this button only closes the dialog and the user stays on the
            // page.
            builder.setNegativeButton("继续预约", null);
            builder.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** 刷新个人信息页面 **/
        if (requestCode == 1) {
            Intent intent = new Intent();
            intent.setAction("com.solnotix.activity.person.PersonFragment");
            intent.putExtra("type", 2);
            sendBroadcast(intent);
        }
        /** 地址选择成功 **/
        else if (resultCode == 2) {
            // Expects data to carry the chosen address under "addressData". The placeholder and
            // title are hidden and the filled-in address block is shown.
            selectAddress = (AddressListBodyBean.AddlistBean) data.getSerializableExtra("addressData");
            tv_addressSelect.setVisibility(View.GONE);
            tv_addressTitle.setVisibility(View.GONE);
            tv_addressName.setText(selectAddress.getCname());
            tv_phoneNumber.setText(selectAddress.getCphone());
            tv_address.setText(selectAddress.getRegion() + " " + selectAddress.getAddr());
            linear_addressInfo.setVisibility(View.VISIBLE);
            // Runs before the coupon query because submit may now be allowed if a date was already
            // picked. The coupon is then fetched again, since its area code now comes from this
            // address.
            canSubmit();
            /** 最佳优惠券 **/
            getBestCoupon();
        }
    }

    /**
     * 初始化
     */
    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.confirm_order));
        initBackBtn();

        // A vertical list of the items being booked; the adapter is set later in initData.
        rv_buy.setLayoutManager(new LinearLayoutManager(this));
        // Must run before submitOrder's success path, which deletes cart rows through this
        // instance.
        realm = Realm.getDefaultInstance();
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        super.initData();
        // Unchecked cast of the list passed as "appointmentData"; it replaces the empty list the
        // field started with.
        buyList = (List<CartBean>) getIntent().getSerializableExtra("appointmentData");
        rv_buy.setAdapter(new RecyclerAdapter_Appointment(this, buyList));

        /** 最佳优惠券 **/
        getBestCoupon();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with getDefaultInstance in initView so the Realm instance is not left open.
        realm.close();
    }

    @OnClick({R.id.btn_submit, R.id.linear_Time, R.id.linear_address})
    public void onClick(View view) {
        switch (view.getId()) {
            //预约时间
            case R.id.linear_Time:
                getSupportDate();
                break;
            //选择地址
            case R.id.linear_address:
                // With request code 1, the login result goes to onActivityResult, which refreshes
                // the person page; the address is not picked in that same step.
                if (!SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {// 未登录
                    Intent intent_login = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent_login, 1);
                } else {
                    Intent intent_address = new Intent(this, AddressSelectActivity.class);
                    intent_address.putExtra("type", 2);
                    // Passes on the categoryId this activity was started with (-1 if absent) and
                    // the current selection, which may be null. Request code 2 pairs with the
                    // resultCode 2 check in onActivityResult.
                    intent_address.putExtra("categoryId", getIntent().getLongExtra("categoryId", -1));
                    intent_address.putExtra("addressData", selectAddress);
                    startActivityForResult(intent_address, 2);
                }
                break;
            //提交订单
            case R.id.btn_submit:
                // Reachable only after canSubmit has enabled the button, so selectAddress and
                // selectDateTsmp are set when the chain starts.
                saveTempOrder();
                break;
        }
    }

    /**
     * 获取保洁服务可预约时间段
     */
    private void getSupportDate() {
        // Shows the spinner in place of the date text while loading; every callback path below
        // hides it again.
        tv_dateSelect.setVisibility(View.GONE);
        pb_loading_date.setVisibility(View.VISIBLE);

        Map<String, String> params = new HashMap<String, String>();
        if (selectAddress == null) {// 地址未选
            // With no address chosen yet, the area code comes from the saved "locationId"
            // preference, falling back to the configured default location.
            params.put("arcode", (SharedPreferencesUtil.getPrefLong("locationId", GomeGJConfig.basicData.DEFAULT_LOCATION_ID)) + "");// 地址Code
        } else {// 地址选中完毕
            params.put("arcode", selectAddress.getArea() + "");
        }
        params.put("odtype", 4194306 + "");
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_SERVICE_SUPPORT_DATE, params, new GomeGJCallBack_Crypt() {
            @Override
            public void onError(Call call, Exception e, int id) {
                tv_dateSelect.setVisibility(View.VISIBLE);
                tv_dateSelect.setText("加载失败，请重试");
                pb_loading_date.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                if (resultBean.getRpco() == 200) {
                    ServiceDateBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), ServiceDateBodyBean.class);
                    // mxst is used as the latest bookable day and mist as the base for the
                    // earliest. On success the date text is made visible again but keeps its
                    // earlier wording.
                    showDateDialog(bodyBean.getMxst(), bodyBean.getMist());
                    tv_dateSelect.setVisibility(View.VISIBLE);
                    pb_loading_date.setVisibility(View.GONE);
                } else {
                    tv_dateSelect.setVisibility(View.VISIBLE);
                    tv_dateSelect.setText("加载失败，请重试");
                    pb_loading_date.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 显示日期选择框
     */
    public void showDateDialog(Long maxDate, Long minDate) {
        // The picker opens on today's date in the device clock; the server range set below limits
        // what can be chosen.
        Calendar d = Calendar.getInstance(Locale.CHINA);
        Date myDate = new Date();
        d.setTime(myDate);
        int year = d.get(Calendar.YEAR);
        int month = d.get(Calendar.MONTH);
        int day = d.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.ThemeDialog,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        String month;
                        String day;
                        // monthOfYear starts at zero, so one is added, then one digit is
                        // zero-padded for display. For monthOfYear 2 and dayOfMonth 5 the label
                        // shows "-03-05".
                        if (monthOfYear + 1 < 10) {
                            month = "0" + (monthOfYear + 1);
                        } else {
                            month = "" + (monthOfYear + 1);
                        }
                        if (dayOfMonth < 10) {
                            day = "0" + dayOfMonth;
                        } else {
                            day = "" + dayOfMonth;
                        }
                        // The unpadded form, such as year-3-5, is parsed with yyyy-MM-dd. Number
                        // fields in SimpleDateFormat accept single digits, so it gives the same
                        // day and is used to get the weekday.
                        String select = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = null;
                        try {
                            date = sdf.parse(select);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        tv_dateSelect.setTextColor(getResources().getColor(R.color.darkerText));
                        tv_dateSelect.setText(year + "-" + month + "-" + day + " " + BaseUtil.getWeek(date.getTime()));
                        GomeGJLog.e(RecoverThirdFragment.class, year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        GomeGJLog.e(RecoverThirdFragment.class, BaseUtil.date2TimeStamp(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth, "yyyy-MM-dd"));
                        // The stored timestamp is built from the same unpadded string. canSubmit
                        // then enables submit if an address is already chosen.
                        selectDateTsmp = BaseUtil.date2TimeStamp(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth, "yyyy-MM-dd");
                        canSubmit();
                    }
                }, year, month, day);
        /** 最大可选日期当天末尾转时间戳 **/
        String date = BaseUtil.timedate_noTime(maxDate) + " 23:59:59";
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1 = null;
        try {
            date1 = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long times = date1.getTime();

        datePickerDialog.getDatePicker().setMaxDate(times);//设置最大日期
        // 86400000 ms is one day (24 × 60 × 60 × 1000). If mist is the current moment, the
        // earliest selectable day is tomorrow.
        datePickerDialog.getDatePicker().setMinDate(minDate + 86400000L);//允许预约第二天的
        datePickerDialog.show();
    }

    /**
     * 获取最佳优惠券
     */
    private void getBestCoupon() {
        BestCouponRequest request = new BestCouponRequest();
        BestCouponRequest.MacblBean bean = new BestCouponRequest.MacblBean();
        bean.setOdTp(2);// 订单类型 （型号回收：1，保洁:2,维修:3)
        // Sends only the first item's cgcd, even when several items are booked.
        bean.setCgcd(buyList.get(0).getCgcd());// 保洁/维修分类 （保洁分类cgcd或维修分类cgcd），多个分类用英文逗号分隔
        if (selectAddress == null) {// 地址未选
            bean.setRgcd(SharedPreferencesUtil.getPrefLong("locationId", GomeGJConfig.basicData.DEFAULT_LOCATION_ID));// 地址Code
        } else {// 地址选中完毕
            bean.setRgcd(selectAddress.getArea());// 地址Code
        }
        // Sum of price times count over all items; for example, items with cgcp 50 × 2 and 30 × 1
        // give 130.
        double allPrice = 0;
        for (int i = 0; i < buyList.size(); i++) {
            allPrice += buyList.get(i).getCgcp() * buyList.get(i).getCount();
        }
        bean.setSgpl(allPrice);// 服务单项金额（各商品预估总金额，不含配件）
        request.getMacbl().add(bean);

        GomeGJOkhttpUtils.OkhttpUtils_PostJson(CommonURLPart.URL_BEST_COUPON,
                GomeNetUtil.creatPostContent(CommonURLPart.URL_BEST_COUPON, JSON.toJSONString(request)),
                new GomeGJCallBack_Crypt() {
                    // On network failure the coupon row keeps whatever visibility it already had.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        GomeGJLog.e(RepairThirdFragment.class, response);
                        BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                        if (resultBean.getRpco() == 200) {
                            BestCouponBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), BestCouponBodyBean.class);
                            DecimalFormat df = new DecimalFormat("0.00");
                            // copp is divided by 100 and shown with two decimals; for example, a
                            // copp of 1500 shows "15.00" after the txt1 prefix.
                            tv_couponPrice.setText(getString(R.string.activity_appointment_txt1) + df.format(bodyBean.getCopp() / 100.0F));
                            // disable is parsed as a Long and shown as a date without time between
                            // the txt2 and txt3 texts.
                            tv_couponInfo.setText(getString(R.string.activity_appointment_txt2) + BaseUtil.timedate_noTime(Long.valueOf(bodyBean.getDisable())) + getString(R.string.activity_appointment_txt3));
                            linear_coupon.setVisibility(View.VISIBLE);
                        } else {
                            // Any rpco other than 200 hides the coupon row, including one shown by
                            // an earlier request.
                            linear_coupon.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * 判断是否可以提交订单
     */
    private void canSubmit() {
        // Called after each address or date change; both values must be present, and a missing one
        // disables the button again.
        if (selectAddress != null && selectDateTsmp != null) {
            btn_submit.setEnabled(true);
        } else {
            btn_submit.setEnabled(false);
        }
    }

    /**
     * 保存暂存订单
     */
    private void saveTempOrder() {
        // Disabled with the "submitting" text while the two requests run, so the order is not
        // placed twice. The error and unknown-code paths re-enable it with the retry text.
        btn_submit.setEnabled(false);
        btn_submit.setText(getString(R.string.order_submiting));
        CleanTempOrderRequest request = new CleanTempOrderRequest();
        // One cglist entry per cart item, carrying its cgcd, count and unit price cgcp.
        for (int i = 0; i < buyList.size(); i++) {
            CleanTempOrderRequest.CglistBean bean = new CleanTempOrderRequest.CglistBean();
            bean.setCgcd(buyList.get(i).getCgcd());
            bean.setCgnum(buyList.get(i).getCount());
            bean.setPrice(buyList.get(i).getCgcp());
            request.getCglist().add(bean);
        }
        GomeGJOkhttpUtils.OkhttpUtils_PostJson(CommonURLPart.URL_TEMP_ORDER_CLEAN,
                GomeNetUtil.creatPostContent(CommonURLPart.URL_TEMP_ORDER_CLEAN, JSON.toJSONString(request)),
                new GomeGJCallBack_Crypt() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showNetworkSetDialog();
                        btn_submit.setEnabled(true);
                        btn_submit.setText(getString(R.string.tryAgain));

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        GomeGJLog.e(RecoverThirdFragment.class, response);
                        BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                        if (resultBean.getRpco() == 200) {
                            TempOrderBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), TempOrderBodyBean.class);
                            // The temporary order's oid is the input to the second request; the
                            // button stays disabled until submitOrder finishes.
                            submitOrder(bodyBean.getOid());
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
                            // Any other rpco shows a generic server-busy toast and lets the user
                            // retry.
                            showShortToast(getString(R.string.server_busy));
                            btn_submit.setEnabled(true);
                            btn_submit.setText(getString(R.string.tryAgain));
                        }
                    }
                });
    }

    /**
     * 提交保洁订单
     */
    private void submitOrder(String oid) {
        SaveCleanOrderRequest request = new SaveCleanOrderRequest();
        // selectDateTsmp and selectAddress are non-null here only because the submit button is
        // enabled just when both are set. The address is sent as its tsup value and the remark
        // trimmed.
        request.setApct(selectDateTsmp);
        request.setDaddr(selectAddress.getTsup());
        request.setMsg(et_remark.getText().toString().trim());
        request.setOids(oid);
        GomeGJOkhttpUtils.OkhttpUtils_PostJson(CommonURLPart.URL_SUBMIT_ORDER_CLEAN,
                GomeNetUtil.creatPostContent(CommonURLPart.URL_SUBMIT_ORDER_CLEAN, JSON.toJSONString(request)),
                new GomeGJCallBack_Crypt() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showNetworkSetDialog();
                        btn_submit.setEnabled(true);
                        btn_submit.setText(getString(R.string.tryAgain));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        GomeGJLog.e(RecoverThirdFragment.class, response);
                        BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                        if (resultBean.getRpco() == 200) {
                            SaveOrderBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), SaveOrderBodyBean.class);
                            // Each item gets its own transaction. findFirst removes at most one
                            // cart row per cgcd, and a cgcd with no cart row is skipped.
                            for (int i = 0; i < buyList.size(); i++) {
                                realm.beginTransaction();
                                CartRealmBean cartBean4 = realm.where(CartRealmBean.class).equalTo("cgcd", buyList.get(i).getCgcd()).findFirst();
                                if (cartBean4 != null) {
                                    cartBean4.removeFromRealm();
                                }
                                realm.commitTransaction();
                            }
                            // The parsed order body is passed to the result screen; this activity
                            // is not finished here.
                            Intent intent = new Intent(AppointmentActivity.this, OrderResultActivity.class);
                            intent.putExtra("orderData", bodyBean);
                            startActivity(intent);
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
                            // Unlike saveTempOrder's generic toast, the message here is looked up
                            // from the rpco through RpcoUtil.messageByApi_BS_17.
                            showShortToast(RpcoUtil.messageByApi_BS_17(resultBean.getRpco()));
                            btn_submit.setEnabled(true);
                            btn_submit.setText(getString(R.string.tryAgain));
                        }
                    }
                });
    }
}
