/*
 * Quick-order form for a repair booking: the user picks a device category, brand and model, an
 * address and a date, then posts the order. Category and brand/model are requested by broadcasts
 * to the "com.solnotix.activity.quick.QuickFragment" action, and the answers arrive as broadcasts
 * handled by broadcastReceiver. The address arrives through onActivityResult, and the date comes
 * from a picker bounded by a range fetched from the server. Each path updates the shared selection
 * fields and calls canSubmit, which enables btn_submit only when all are set, and submitOrder then
 * builds a QuickRepairOrderRequest from those fields.
 */
package com.solnotix.activity.quick.repair;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.solnotix.activity.BaseFragment;
import com.solnotix.activity.home.AddressSelectActivity;
import com.solnotix.activity.home.OrderResultActivity;
import com.solnotix.activity.home.repair.RepairThirdFragment;
import com.solnotix.activity.person.user.LoginActivity;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.GomeGJConfig;
import com.solnotix.common.jsonbean.AddressListBodyBean;
import com.solnotix.common.jsonbean.BasicResultBean;
import com.solnotix.common.jsonbean.RepairAttrJsonBean;
import com.solnotix.common.jsonbean.RepairModelBodyBean;
import com.solnotix.common.jsonbean.SaveOrderBodyBean;
import com.solnotix.common.jsonbean.ServiceDateBodyBean;
import com.solnotix.common.requestbean.QuickRepairOrderRequest;
import com.solnotix.utils.BaseUtil;
import com.solnotix.utils.GomeGJLog;
import com.solnotix.utils.RpcoUtil;
import com.solnotix.utils.SharedPreferencesUtil;
import com.solnotix.utils.okhttp.GomeGJCallBack_Crypt;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;
import com.solnotix.utils.okhttp.GomeNetUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

/**
 * @描述:    快速下单提交 修理
 */
public class QuickRepairFragment extends BaseFragment {

    /**
     * Views filled in by the generated ViewBinder when the fragment binds its layout; they are
     * null again after unbind.
     */
    @Bind(R.id.tv_device)
    TextView tv_device;
    @Bind(R.id.tv_brand)
    TextView tv_brand;
    @Bind(R.id.tv_model)
    TextView tv_model;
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
     * Selection state shared by the receiver, the click handler and submitOrder. -1L and null mean
     * nothing has been chosen yet, which is what canSubmit tests for.
     */
    private Long categoryId = -1L;
    private String categoryName=null;
    private String modelId = null;
    private Long ectId = -1L;
    private Long brandId = -1L;
    /**
     * Start and end of the chosen day as timestamp strings from BaseUtil.date2TimeStamp. Both are
     * set together in onDateSet and read with Long.parseLong in submitOrder.
     */
    private String selectDateTsmp = null;
    private String selectDateTsmp_end = null;
    /**
     * Address returned by the address picker. It is passed back to that picker as the current
     * choice and, once set, supplies the area code in getSupportDate.
     */
    AddressListBodyBean.AddlistBean selectAddress;
    /**
     * Attribute chosen along with brand and model. Its attribute id and group id go into the
     * order, and its id is sent back as propId when brand or model is picked again.
     */
    RepairModelBodyBean.ModelsBean.AttrgrpsBean.AttrsBean attrsBean = null;

    @Override
    protected View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quick_repair, null);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the login screen started from the address row. On return, a type-2
        // broadcast goes to the "com.solnotix.activity.person.PersonFragment" action, whatever the
        // result code was.
        if (requestCode == 1) {//再次登录
            Intent intent = new Intent();
            intent.setAction("com.solnotix.activity.person.PersonFragment");
            intent.putExtra("type", 2);
            getActivity().sendBroadcast(intent);
        } else {
            // Any other request counts as an address pick when the result code is 2. The chosen
            // address hides the placeholder title and prompt, fills the name, phone and
            // region-plus-address lines, and then rechecks whether submission is possible.
            if (resultCode == 2) {//地址选择
                selectAddress = (AddressListBodyBean.AddlistBean) data.getSerializableExtra("addressData");
                tv_addressSelect.setVisibility(View.GONE);
                tv_addressTitle.setVisibility(View.GONE);
                tv_addressName.setText(selectAddress.getCname());
                tv_phoneNumber.setText(selectAddress.getCphone());
                tv_address.setText(selectAddress.getRegion() + " " + selectAddress.getAddr());
                linear_addressInfo.setVisibility(View.VISIBLE);
                canSubmit();
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Registers for broadcasts on this class's own action name; the receiver is unregistered
        // in onDestroy.
        IntentFilter filter = new IntentFilter("com.solnotix.activity.quick.repair.QuickRepairFragment");
        BaseUtil.registerAppReceiver(getActivity(), broadcastReceiver, filter);
    }

    /**
     * Handles answers to the selection broadcasts sent from onClick. The "type" extra picks which
     * field changed, and an unknown or missing type (-1) is ignored.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getIntExtra("type", -1)) {
                // Type 1 means a new category. Brand, model and attribute belong to the old
                // category, so they go back to placeholder text and sentinel values, which keeps
                // submit disabled until brand and model are picked again.
                case 1:
                    tv_device.setTextColor(getResources().getColor(R.color.darkerText));
                    tv_device.setText(intent.getStringExtra("categoryName"));
                    categoryId = intent.getLongExtra("categoryId", -1L);
                    categoryName = intent.getStringExtra("categoryName");
                    tv_brand.setTextColor(getResources().getColor(R.color.lightText));
                    tv_brand.setText(getString(R.string.please_select));
                    tv_model.setTextColor(getResources().getColor(R.color.lightText));
                    tv_model.setText(getString(R.string.please_select));
                    modelId = null;
                    ectId = -1L;
                    brandId = -1L;
                    attrsBean = null;
                    canSubmit();
                    break;
                // Type 2 means brand and model were chosen together: modelId, electricalId,
                // brandId and the attribute bean all come from this one broadcast.
                case 2:
                    tv_brand.setTextColor(getResources().getColor(R.color.darkerText));
                    tv_brand.setText(intent.getStringExtra("brandName"));
                    tv_model.setTextColor(getResources().getColor(R.color.darkerText));
                    modelId = intent.getStringExtra("modelId");
                    ectId = intent.getLongExtra("electricalId", -1L);
                    brandId = intent.getLongExtra("brandId", -1L);
                    attrsBean = (RepairModelBodyBean.ModelsBean.AttrgrpsBean.AttrsBean) intent.getSerializableExtra("propList");
                    // The model label is mdnm, a colon, then attrnm.
                    tv_model.setText(attrsBean.getMdnm() + ":" + attrsBean.getAttrnm());
                    canSubmit();
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in initListener, so this fragment stops getting its
        // broadcasts once destroyed.
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    /**
     * One handler for the six clickable views wired by the ViewBinder, which it tells apart by
     * view ID.
     */
    @OnClick({R.id.linear_device, R.id.linear_brand, R.id.linear_model, R.id.linear_Time, R.id.linear_address, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submitOrder();
                break;
            case R.id.linear_address:
                // While the "isFirst" preference is false, its default here, the login screen
                // opens with request code 1 instead of the address picker. submitOrder sets this
                // flag back to false on codes 401, 40199 and 412.
                if (!SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                    Intent intent_login = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent_login, 1);
                } else {
                    Intent intent_address = new Intent(getActivity(), AddressSelectActivity.class);
                    intent_address.putExtra("type", 2);
                    // The picker gets type 2, the current category and the current address, and is
                    // started with request code 2. Its answer is read in onActivityResult by
                    // result code 2.
                    intent_address.putExtra("categoryId", categoryId);
                    intent_address.putExtra("addressData", selectAddress);
                    startActivityForResult(intent_address, 2);
                }
                break;
            case R.id.linear_Time:
                getSupportDate();
                break;
            case R.id.linear_device:
                // Asks the QuickFragment action for a device category with type 1; the answer
                // comes back to broadcastReceiver as type 1.
                Intent intent = new Intent();
                intent.setAction("com.solnotix.activity.quick.QuickFragment");
                intent.putExtra("type", 1);
                getActivity().sendBroadcast(intent);
                break;
            case R.id.linear_brand:
            case R.id.linear_model:
                // Brand and model depend on the category. With no category chosen, the user is
                // told to pick a device and the same type-1 category request is sent instead.
                if (categoryId.equals(-1L) || null==categoryName) {
                    showShortToast(getString(R.string.please_select_device));
                    Intent intent2 = new Intent();
                    intent2.setAction("com.solnotix.activity.quick.QuickFragment");
                    intent2.putExtra("type", 1);
                    getActivity().sendBroadcast(intent2);
                } else {
                    // Categories named "手机" or "平板" request the brand/model choice with type 9,
                    // all others with type 3. categoryName is non-null here because of the check
                    // above. Both requests carry propId only when an attribute with a non-null id
                    // has already been chosen.
                    if (categoryName.equals("手机") || categoryName.equals("平板")) {
                        Intent intent3 = new Intent();
                        intent3.setAction("com.solnotix.activity.quick.QuickFragment");
                        intent3.putExtra("type", 9);
                        if(null!=attrsBean && null!=attrsBean.getAttrid())
                            intent3.putExtra("propId",attrsBean.getAttrid());
                        getActivity().sendBroadcast(intent3);
                    } else {
                        Intent intent3 = new Intent();
                        intent3.setAction("com.solnotix.activity.quick.QuickFragment");
                        intent3.putExtra("type", 3);
                        if(null!=attrsBean && null!=attrsBean.getAttrid())
                            intent3.putExtra("propId",attrsBean.getAttrid());
                        getActivity().sendBroadcast(intent3);
                    }
                }
                break;
        }
    }

    /**
     * Fetches the range of bookable dates, then opens the picker. The date text stays hidden
     * behind a progress bar until one of the callbacks shows it again.
     */
    private void getSupportDate() {
        tv_dateSelect.setVisibility(View.GONE);
        pb_loading_date.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        // The area code comes from the chosen address when there is one, otherwise from the stored
        // "locationId" preference, falling back to GomeGJConfig's default location.
        if (null == selectAddress) {
            params.put("arcode", "" + SharedPreferencesUtil.getPrefLong("locationId", GomeGJConfig.basicData.DEFAULT_LOCATION_ID));
        } else {
            params.put("arcode", "" + selectAddress.getArea());
        }
        // odtype is sent as this fixed value on every date request.
        params.put("odtype", "4194305");
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_SERVICE_SUPPORT_DATE, params,
                new GomeGJCallBack_Crypt() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure the text comes back with the load-error-try-again
                        // message, so tapping the row retries the request.
                        tv_dateSelect.setVisibility(View.VISIBLE);
                        tv_dateSelect.setText(getString(R.string.loadError_tryAgain));
                        pb_loading_date.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                        // Only rpco 200 opens the picker, with mxst as the latest bound and mist
                        // as the earliest. Any other code shows the same retry text as onError.
                        if (resultBean.getRpco() == 200) {
                            ServiceDateBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), ServiceDateBodyBean.class);
                            showDateDialog(bodyBean.getMxst(), bodyBean.getMist());
                            tv_dateSelect.setVisibility(View.VISIBLE);
                            pb_loading_date.setVisibility(View.GONE);
                        } else {
                            tv_dateSelect.setVisibility(View.VISIBLE);
                            tv_dateSelect.setText(getString(R.string.loadError_tryAgain));
                            pb_loading_date.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Opens a date picker preset to today, using Locale.CHINA. The chosen day is written to
     * tv_dateSelect and stored as start and end timestamps. The selectable range runs from the day
     * after minDate to the end of maxDate's day.
     */
    public void showDateDialog(Long maxDate, Long minDate) {
        //日期选择器
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        Date myDate = new Date();
        calendar.setTime(myDate);
        int year = calendar.get(Calendar.YEAR); //获取Calendar对象中的年
        int month = calendar.get(Calendar.MONTH);//获取Calendar对象中的月
        int day = calendar.get(Calendar.DATE);//获取这个月的第几天
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.ThemeDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, so 0 becomes 1. Month and day are zero-padded only
                // for display: month 1 and day 5 become "01" and "05".
                int month_temp = monthOfYear + 1;
                String month = month_temp < 10 ? "0" + month_temp : "" + month_temp;
                String day = dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
                // This string is unpadded, for example year-1-5. SimpleDateFormat's numeric
                // parsing still reads single-digit fields, and the resulting date is used only for
                // the weekday label.
                String select = year + "-" + month_temp + "-" + dayOfMonth;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date date = null;
                try {
                    date = sdf.parse(select);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                tv_dateSelect.setTextColor(getResources().getColor(R.color.darkerText));
                tv_dateSelect.setText(year + "-" + month + "-" + day + " " + BaseUtil.getWeek(date.getTime()));
                GomeGJLog.e(QuickRepairFragment.class, year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                GomeGJLog.e(QuickRepairFragment.class, BaseUtil.date2TimeStamp(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth, "yyyy-MM-dd"));
                // Start is built from the bare date and end from the same date with 23:59:59
                // appended. They become aptstart and aptend in submitOrder.
                selectDateTsmp = BaseUtil.date2TimeStamp(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth, "yyyy-MM-dd");
                selectDateTsmp_end = BaseUtil.date2TimeStamp(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
                canSubmit();
            }
        }, year, month, day);
        datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        GomeGJLog.e(QuickRepairFragment.class, maxDate + "");
        GomeGJLog.e(QuickRepairFragment.class, minDate + "");
        // BaseUtil.timedate_noTime gives the day part of maxDate. Appending 23:59:59 moves the
        // maximum to that day's last second, so the whole day stays selectable.
        String date = BaseUtil.timedate_noTime(maxDate) + " 23:59:59";
        SimpleDateFormat mSimpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date mDate = null;
        try {
            mDate = mSimpleFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long times = mDate.getTime();
        datePickerDialog.getDatePicker().setMaxDate(times);
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, so the earliest selectable day is the one
        // after minDate. The product fits in int before it is added to the Long.
        datePickerDialog.getDatePicker().setMinDate(minDate + 24 * 60 * 60 * 1000);
        datePickerDialog.show();
    }

    /**
     * Enables submit only when address, date, category, model, electrical id, brand and attribute
     * are all set. It is called after every change to any of them.
     */
    private void canSubmit() {
        if (null == selectAddress || null == selectDateTsmp || categoryId.longValue() == -1L || null == modelId || ectId.longValue() == -1L || brandId.longValue() == -1L || null == attrsBean) {
            btn_submit.setEnabled(false);
        } else {
            btn_submit.setEnabled(true);
        }
    }

    private void submitOrder() {
        // Disabled at once so a second tap can't post another order. Every callback branch enables
        // it again, with either the appointment label or the try-again label.
        btn_submit.setEnabled(false);
        btn_submit.setText(getString(R.string.submiting));
        QuickRepairOrderRequest request = new QuickRepairOrderRequest();
        // The date, address and attribute fields used below are set whenever canSubmit has enabled
        // the button.
        request.setAptstart(Long.parseLong(selectDateTsmp));
        request.setAptend(Long.parseLong(selectDateTsmp_end));
        request.setAddr(selectAddress.getTsup());
        request.setMsg(et_remark.getText().toString().trim());
        request.setMdld(modelId);
        request.setEacid(ectId);
        request.setBrdid(brandId);
        // The attribute list holds exactly one entry, copied from the field this.attrsBean. The
        // local attrsBean of the same name is the request-side bean.
        RepairAttrJsonBean.AttrsjsonBean attrsjsonBean = new RepairAttrJsonBean.AttrsjsonBean();
        RepairAttrJsonBean.AttrsjsonBean.AttrsBean attrsBean = new RepairAttrJsonBean.AttrsjsonBean.AttrsBean();
        attrsBean.setAttrid((this.attrsBean.getAttrid()));
        attrsBean.setAttrgrpid((this.attrsBean.getAttrgrpid()));
        attrsjsonBean.getAttrs().add(attrsBean);
        request.setAttrsjson(attrsjsonBean);
        GomeGJLog.e(QuickRepairFragment.class, JSON.toJSONString(request));
        //提交
        GomeGJOkhttpUtils.OkhttpUtils_PostJson(CommonURLPart.URL_QUICK_ORDER_REPAIR,
                GomeNetUtil.creatPostContent(CommonURLPart.URL_QUICK_ORDER_REPAIR, JSON.toJSONString(request)),
                new GomeGJCallBack_Crypt() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure shows the network settings dialog and lets the user
                        // tap again.
                        showNetworkSetDialog();
                        btn_submit.setEnabled(true);
                        btn_submit.setText(getString(R.string.tryAgain));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        GomeGJLog.e(RepairThirdFragment.class, response);
                        BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                        // On rpco 200 the body is parsed into SaveOrderBodyBean and handed to
                        // OrderResultActivity as "orderData". The button is then reset rather than
                        // kept disabled.
                        if (resultBean.getRpco() == 200) {
                            SaveOrderBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), SaveOrderBodyBean.class);
                            Intent intent = new Intent(getActivity(), OrderResultActivity.class);
                            intent.putExtra("orderData", bodyBean);
                            startActivity(intent);
                            btn_submit.setEnabled(true);
                            btn_submit.setText(getString(R.string.nowAppointment));
                        } else if (resultBean.getRpco() == 401 || resultBean.getRpco() == 40199) {
                            if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                                SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                                SharedPreferencesUtil.removePreference("userData");
                                LoginTimeOut();
                            }
                            btn_submit.setEnabled(true);
                            btn_submit.setText(getString(R.string.nowAppointment));
                        } else if (resultBean.getRpco() == 412) {
                            if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                                SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                                SharedPreferencesUtil.removePreference("userData");
                                LoginRemote();
                            }
                            btn_submit.setEnabled(true);
                            btn_submit.setText(getString(R.string.nowAppointment));
                        } else {
                            // Any other code is turned into a message by RpcoUtil.messageByApi_38
                            // and shown as a toast.
                            showShortToast(RpcoUtil.messageByApi_38(resultBean.getRpco()));
                            btn_submit.setEnabled(true);
                            btn_submit.setText(getString(R.string.tryAgain));
                        }
                    }
                });

    }
}
