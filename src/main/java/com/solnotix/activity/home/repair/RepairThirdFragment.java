/*
 * Third step of the repair booking flow: it shows the chosen device, brand and model with a fault
 * price list, lets the user edit faults, pick an address and a service date, and then submits the
 * order. Data arrives by a broadcast of type 1, which fills attrJsonBean, bodyBean, faultBodyBean
 * and the ids and then triggers initData and a coupon lookup. Types 2 and 3 remove a fault or
 * track checkbox changes made in the fault dialog. Each fault edit requests a new price, and
 * canSubmit enables submission only once an address, a date and at least one fault are set.
 * Submitting takes two requests in order: saveTempOrder gets a temporary order id, and submitOrder
 * then books it.
 */
package com.solnotix.activity.home.repair;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.solnotix.R;
import com.solnotix.activity.BaseFragment;
import com.solnotix.activity.home.AddressSelectActivity;
import com.solnotix.activity.home.OrderResultActivity;
import com.solnotix.activity.home.recover.RecoverThirdFragment;
import com.solnotix.activity.person.user.LoginActivity;
import com.solnotix.adapter.RecyclerAdapter_FaultList;
import com.solnotix.adapter.fault.RecyclerAdapter_Fault_New;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.GomeGJConfig;
import com.solnotix.common.commonbean.SolnDataBean;
import com.solnotix.common.jsonbean.AddressListBodyBean;
import com.solnotix.common.jsonbean.BasicJsonBean;
import com.solnotix.common.jsonbean.BasicResultBean;
import com.solnotix.common.jsonbean.BestCouponBodyBean;
import com.solnotix.common.jsonbean.FaultBodyBean;
import com.solnotix.common.jsonbean.RepairAttrJsonBean;
import com.solnotix.common.jsonbean.RepairPrePriceBodyBean;
import com.solnotix.common.jsonbean.SaveOrderBodyBean;
import com.solnotix.common.jsonbean.ServiceDateBodyBean;
import com.solnotix.common.jsonbean.TempOrderBodyBean;
import com.solnotix.common.requestbean.BestCouponRequest;
import com.solnotix.common.requestbean.RepairTempOrderRequest;
import com.solnotix.common.requestbean.SaveRepairOrderRequest;
import com.solnotix.utils.BaseUtil;
import com.solnotix.utils.GomeGJLog;
import com.solnotix.utils.RpcoUtil;
import com.solnotix.utils.SharedPreferencesUtil;
import com.solnotix.utils.okhttp.GomeGJCallBack;
import com.solnotix.utils.okhttp.GomeGJCallBack_Crypt;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;
import com.solnotix.utils.okhttp.GomeNetUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnCancelListener;
import com.orhanobut.dialogplus.ViewHolder;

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

public class RepairThirdFragment extends BaseFragment {

    public RepairThirdFragment() {

    }

    @Bind(R.id.tv_device)
    public TextView tv_device;
    @Bind(R.id.tv_brand)
    public TextView tv_brand;
    @Bind(R.id.tv_model)
    public TextView tv_model;
    @Bind(R.id.rv_fault)
    public RecyclerView rv_fault;
    /**
     * Rebuilt in initData from bodyBean, so it is replaced each time a price response with status
     * 200 arrives.
     */
    RecyclerAdapter_FaultList adapter_faultList;

    @Bind(R.id.pb_loading)
    ProgressBar pb_loading;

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

    @Bind(R.id.linear_coupon)
    LinearLayout linear_coupon;
    @Bind(R.id.tv_couponPrice)
    TextView tv_couponPrice;
    @Bind(R.id.tv_couponInfo)
    TextView tv_couponInfo;

    @Bind(R.id.linear_netError)
    LinearLayout linear_netError;
    @Bind(R.id.sc_all)
    ScrollView sc_all;

    /**
     * Body of the price request. Its mlfidsjson list holds the ids of the selected faults and
     * drives both getPrePrice and canSubmit.
     */
    private RepairAttrJsonBean attrJsonBean = null;
    /**
     * Latest price result. saveTempOrder sends its solns list, and getBestCoupon sends its total
     * price.
     */
    private RepairPrePriceBodyBean bodyBean = null;
    /**
     * Fault tree of mlfs groups, each with subs. The checked flags on the subs are the selection
     * that the fault dialog shows.
     */
    private FaultBodyBean faultBodyBean = null;
    /**
     * The unknown-text defaults set in initView are overwritten when the type 1 broadcast arrives.
     */
    private String brandName = "";
    private String modelName = "";
    private String propName = "";
    String model_id = "";
    /**
     * Both are -1 when the broadcast lacks them. Both go into the price query string and the
     * temporary order.
     */
    private Long ectId;
    private Long brandId;

    /**
     * Chooses an action by the int extra type. Any other value, including the -1 default, falls
     * through and does nothing.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getIntExtra("type", -1)) {
                case 1:
                    ((RepairStepActivity) getActivity()).setCurrPager(2);
                    attrJsonBean = (RepairAttrJsonBean) intent.getSerializableExtra("repairAttrData");
                    bodyBean = (RepairPrePriceBodyBean) intent.getSerializableExtra("repairPrePriceData");
                    faultBodyBean = (FaultBodyBean) intent.getSerializableExtra("faultData");
                    brandName = intent.getStringExtra("brandName");
                    modelName = intent.getStringExtra("modelName");
                    propName = intent.getStringExtra("propName");
                    model_id = intent.getStringExtra("modelId");
                    ectId = intent.getLongExtra("electricalId", -1L);
                    brandId = intent.getLongExtra("brandId", -1L);
                    // initData needs the bodyBean set above, and getBestCoupon reads model_id and
                    // bodyBean, so both calls must follow these assignments.
                    initData();
                    getBestCoupon();
                    break;

                case 2:
                    // Asks for removal of one fault. Only the confirm button acts; cancel leaves
                    // the selection and the price unchanged.
                    final Long faultCode = intent.getLongExtra("faultCode", -1L);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(getString(R.string.del_repair_fail_tip));
                    builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (attrJsonBean != null) {
                                // faultCode is a boxed Long, so remove(Object) is chosen and the
                                // matching id is dropped by value rather than by index.
                                attrJsonBean.getMlfidsjson().remove(faultCode);
                            }
                            // Unchecks the same id wherever it appears in the fault tree, so the
                            // next fault dialog shows it as unselected.
                            for (int k = 0; k < faultBodyBean.getMlfs().size(); k++) {
                                for (int j = 0; j < faultBodyBean.getMlfs().get(k).getSubs().size(); j++) {
                                    if (faultBodyBean.getMlfs().get(k).getSubs().get(j).getMlfid().equals(faultCode)) {
                                        faultBodyBean.getMlfs().get(k).getSubs().get(j).setChecked(false);
                                    }
                                }
                            }
                            // Requests the price for the shortened list, then rechecks whether
                            // submit may stay enabled.
                            getPrePrice();
                            canSubmit();
                        }
                    });
                    builder.setNegativeButton(getString(R.string.canel), null);
                    builder.show();
                    break;

                // A checkbox was toggled inside the open fault dialog. This branch only records
                // the change in changeMap; the stored selection is written when the dialog's
                // confirm button runs.
                case 3:
                    boolean isChecked = intent.getBooleanExtra("checked", false);
                    Long mlfid = intent.getLongExtra("faultCode",-1L);
                    changeMap.put(mlfid,isChecked);
                    // Builds copies of the subs so that applying changeMap below only previews the
                    // selection. For example, if one fault is checked and the user unchecks it,
                    // the copy shows nothing checked and the confirm button is disabled.
                    List<FaultBodyBean.MlfsBean.SubsBean> faultList = new ArrayList<>();
                    faultList.clear();
                    for (int i = 0;i < faultBodyBean.getMlfs().size();i++){
                        if(faultBodyBean.getMlfs().get(i).getSubs()!=null&&faultBodyBean.getMlfs().get(i).getSubs().size()>0){
                            for (int j = 0;j < faultBodyBean.getMlfs().get(i).getSubs().size();j++){
                                FaultBodyBean.MlfsBean.SubsBean subsBean = new FaultBodyBean.MlfsBean.SubsBean();
                                subsBean.setMlfid(faultBodyBean.getMlfs().get(i).getSubs().get(j).getMlfid());
                                subsBean.setMlfnm(faultBodyBean.getMlfs().get(i).getSubs().get(j).getMlfnm());
                                subsBean.setMulti(faultBodyBean.getMlfs().get(i).getSubs().get(j).isMulti());
                                subsBean.setSubs(faultBodyBean.getMlfs().get(i).getSubs().get(j).getSubs());
                                subsBean.setChecked(faultBodyBean.getMlfs().get(i).getSubs().get(j).isChecked());
                                faultList.add(subsBean);
                            }
                        }
                    }
                    for(Map.Entry<Long, Boolean> entry:changeMap.entrySet()){
                        for(int i = 0;i < faultList.size();i++){
                            if(faultList.get(i).getMlfid().equals(entry.getKey())){
                                faultList.get(i).setChecked(entry.getValue());
                            }
                        }
                    }
                    boolean isEnable = false;
                    for(int i = 0;i < faultList.size();i++){
                        if(faultList.get(i).isChecked()){
                            isEnable = true;
                            break;
                        }
                    }
                    // btn_setFault is assigned in showFaultSelectDialog, so this branch relies on
                    // that dialog having been opened.
                    btn_setFault.setEnabled(isEnable);
                    break;
            }
        }
    };

    /**
     * Start of the chosen day and the same day at 23:59:59, as strings from
     * BaseUtil.date2TimeStamp. Both stay null until a date is picked, and submitOrder parses them
     * as longs.
     */
    private String selectDateTsmp = null;
    private String selectDateTsmp_end = null;

    @Override
    protected View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_repair_third, null);
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        brandName = getString(R.string.unknown);
        modelName = getString(R.string.unknown);
        propName = getString(R.string.unknown);
        // Vertical scrolling is turned off and auto-measure is on, so the list lays out at full
        // height and scrolls with the outer ScrollView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setAutoMeasureEnabled(true);
        rv_fault.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initData() {
        super.initData();
        // The category name comes from the host activity's intent, not from the broadcast.
        tv_device.setText(getActivity().getIntent().getStringExtra("categoryName"));
        tv_brand.setText(brandName);
        tv_model.setText(modelName);
        if (bodyBean != null) {
            // A new adapter is created on each call. Its last argument is true only when the
            // activity's categoryId is 12.
            rv_fault.setAdapter(adapter_faultList = new RecyclerAdapter_FaultList(getActivity(), bodyBean,getActivity().getIntent().getLongExtra("categoryId",-1L) == 12L));
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        // The action must match the one used by the sender of these broadcasts. Registration
        // happens here, and it is undone in onDestroy.
        IntentFilter filter = new IntentFilter("com.solnotix.activity.home.recover.Recover||Repair+ThirdFragment");
        BaseUtil.registerAppReceiver(getActivity(), broadcastReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    private DialogPlus dialog_fault;
    Button btn_setFault;
    /**
     * Pending checkbox changes from the fault dialog, keyed by fault id. It is cleared on cancel
     * and after confirm, so each new dialog starts from the stored flags.
     */
    Map<Long,Boolean> changeMap = new HashMap<>();

    /**
     * Opens a bottom dialog that lists every sub-fault of every group in two columns.
     */
    private void showFaultSelectDialog() {
        dialog_fault = DialogPlus.newDialog(getActivity())
                .setContentHolder(new ViewHolder(R.layout.dialog_fault))
                .setGravity(Gravity.BOTTOM)
                .setExpanded(false)
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel(DialogPlus dialog) {
                        // Discarding the recorded toggles on cancel keeps faultBodyBean at its
                        // previous selection.
                        changeMap.clear();
                        dialog_fault.dismiss();
                    }
                })
                .create();
        RecyclerView rv_faultSelect = (RecyclerView) dialog_fault.findViewById(R.id.rv_faultSelect);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setAutoMeasureEnabled(true);
        rv_faultSelect.setLayoutManager(layoutManager);
        // Holds the same sub objects as faultBodyBean rather than copies, so flags set on confirm
        // are written into the shared tree.
        final List<FaultBodyBean.MlfsBean.SubsBean> faultList = new ArrayList<>();
        faultList.clear();
        for (int i = 0;i < faultBodyBean.getMlfs().size();i++){
            if(faultBodyBean.getMlfs().get(i).getSubs() != null && faultBodyBean.getMlfs().get(i).getSubs().size() > 0){
                faultList.addAll(faultBodyBean.getMlfs().get(i).getSubs());
            }
        }
        rv_faultSelect.setAdapter(new RecyclerAdapter_Fault_New(getActivity(), faultList,2));

        btn_setFault = (Button) dialog_fault.findViewById(R.id.btn_setFault);
        // The confirm button starts enabled only if at least one fault is already checked. Type 3
        // broadcasts update it while boxes change.
        boolean isEnable = false;
        for(int i = 0;i < faultList.size();i++){
            if(faultList.get(i).isChecked()){
                isEnable = true;
                break;
            }
        }
        btn_setFault.setEnabled(isEnable);
        btn_setFault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Applies each recorded toggle to the item with the same id. For example,
                // {7=false, 9=true} unchecks fault 7 and checks fault 9.
                for(Map.Entry<Long, Boolean> entry:changeMap.entrySet()){
                    for(int i = 0;i < faultList.size();i++){
                        if(faultList.get(i).getMlfid().equals(entry.getKey())){
                            faultList.get(i).setChecked(entry.getValue());
                        }
                    }
                }
                changeMap.clear();
                // Rebuilds the selected id list from scratch, in list order, and replaces the list
                // in attrJsonBean before the price is requested.
                List<Long> mlfidsjson = new ArrayList<>();
                for (int i = 0; i < faultList.size(); i++) {
                    if (faultList.get(i).isChecked()) {
                        mlfidsjson.add(faultList.get(i).getMlfid());
                    }
                }
                attrJsonBean.setMlfidsjson(mlfidsjson);
                getPrePrice();
                canSubmit();
                dialog_fault.dismiss();
            }
        });
        dialog_fault.show();
    }

    /**
     * Posts attrJsonBean as JSON inside a BasicJsonBean wrapper that carries the current time. On
     * status 200 it stores the new price body and redraws through initData. Status 40010 empties
     * the solution list and detaches the adapter, and any other status leaves the current list as
     * it is. The spinner is hidden in every completed case.
     */
    private void getPrePrice() {
        pb_loading.setVisibility(View.VISIBLE);
        String url = CommonURLPart.URL_REPAIR_FAULT_PRICE;
        // The ids go into the query string as is, so a missing long id appears as -1.
        url = url + "?mdld=" + model_id + "&eacid=" + ectId + "&brdid=" + brandId;
        BasicJsonBean basicJsonBean = new BasicJsonBean();
        basicJsonBean.setData(JSON.toJSONString(attrJsonBean));
        basicJsonBean.setDgva("dgva");
        basicJsonBean.setTsrq(System.currentTimeMillis());
        basicJsonBean.setVer(0L);
        GomeGJOkhttpUtils.OkhttpUtils_PostJson(url, JSON.toJSONString(basicJsonBean),
                new GomeGJCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        pb_loading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                        if (resultBean.getRpco() == 200) {
                            bodyBean = JSON.parseObject(resultBean.getBody(), RepairPrePriceBodyBean.class);
                            initData();
                        } else if (resultBean.getRpco() == 40010) {
                            bodyBean.getSolns().clear();
                            rv_fault.setAdapter(null);
                        }
                        pb_loading.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Asks the server for the bookable date range in one area. It uses the chosen address's area,
     * or the stored location id (with a default) when no address is chosen yet. On 200 it opens
     * the date picker; on a network error or any other status it shows retry text in
     * tv_dateSelect.
     */
    private void getSupportDate() {
        tv_dateSelect.setVisibility(View.GONE);
        pb_loading_date.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        if (selectAddress == null) {
            params.put("arcode", "" + SharedPreferencesUtil.getPrefLong("locationId", GomeGJConfig.basicData.DEFAULT_LOCATION_ID));
        } else {
            params.put("arcode", "" + selectAddress.getArea());
        }
        params.put("odtype", "4194305");
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_SERVICE_SUPPORT_DATE, params, new GomeGJCallBack_Crypt() {
            @Override
            public void onError(Call call, Exception e, int id) {
                tv_dateSelect.setVisibility(View.VISIBLE);
                tv_dateSelect.setText(getString(R.string.loadError_tryAgain));
                pb_loading_date.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                if (resultBean.getRpco() == 200) {
                    ServiceDateBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), ServiceDateBodyBean.class);
                    // getMxst becomes the picker's upper bound and getMist its lower bound.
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

    private void canSubmit() {
        // All three conditions are needed. For example, removing the last fault disables submit
        // even when an address and a date are already set.
        if (selectAddress != null && selectDateTsmp != null && attrJsonBean.getMlfidsjson().size() > 0) {
            btn_submit.setEnabled(true);
        } else {
            btn_submit.setEnabled(false);
        }
    }

    public void showDateDialog(Long maxDate, Long minDate) {
        // Today's date is used only as the picker's initial selection.
        Calendar d = Calendar.getInstance(Locale.CHINA);
        Date myDate = new Date();
        d.setTime(myDate);
        final int year = d.get(Calendar.YEAR);
        final int month = d.get(Calendar.MONTH);
        final int day = d.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.ThemeDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months start at 0, so January comes in as 0 and becomes 1.
                monthOfYear = monthOfYear + 1;
                String month;
                if (monthOfYear < 10) {
                    month = "0" + monthOfYear;
                } else {
                    month = monthOfYear + "";
                }
                String day;
                if (dayOfMonth < 10) {
                    day = "0" + dayOfMonth;
                } else {
                    day = dayOfMonth + "";
                }
                // select and the timestamp strings use unpadded numbers, while the displayed text
                // uses the padded month and day. For example, the third month and fifth day give 3
                // and 5 here but 03 and 05 on screen, and the parser accepts both forms.
                String select = year + "-" + monthOfYear + "-" + dayOfMonth;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date date = null;
                try {
                    date = sdf.parse(select);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                tv_dateSelect.setTextColor(getResources().getColor(R.color.darkerText));
                // Shows the padded date followed by the weekday that BaseUtil.getWeek derives from
                // the parsed date's milliseconds.
                tv_dateSelect.setText(year + "-" + month + "-" + day + " " + BaseUtil.getWeek(date.getTime()));
                GomeGJLog.e(RecoverThirdFragment.class, year + "-" + monthOfYear + "-" + dayOfMonth);
                GomeGJLog.e(RecoverThirdFragment.class, BaseUtil.date2TimeStamp(year + "-" + (monthOfYear) + "-" + dayOfMonth, "yyyy-MM-dd"));
                // The start is that day at 00:00 and the end is 23:59:59 of the same day. Together
                // they form the appointment window that submitOrder sends.
                selectDateTsmp = BaseUtil.date2TimeStamp(year + "-" + (monthOfYear) + "-" + dayOfMonth, "yyyy-MM-dd");
                selectDateTsmp_end = BaseUtil.date2TimeStamp(year + "-" + (monthOfYear) + "-" + dayOfMonth + " " + "23:59:59", "yyyy-MM-dd HH:mm:ss");
                canSubmit();
            }
        }, year, month, day);

        // The upper bound is moved to the last second of the maximum day so that the day itself
        // stays selectable.
        String date = BaseUtil.timedate_noTime(maxDate) + " 23:59:59";
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1 = null;
        try {
            date1 = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long times = date1.getTime();
        datePickerDialog.getDatePicker().setMaxDate(times);
        // earliest selectable day is the day after the server's minimum
        datePickerDialog.getDatePicker().setMinDate(minDate + 86400000L);
        datePickerDialog.show();
    }

    /**
     * Disables the button first so repeated taps cannot send more requests. It then posts the
     * model, the ids, the attributes and one mlfid/solnid pair per solution in bodyBean. A 200
     * reply carries the temporary order id and goes straight to submitOrder. Replies of 401, 40199
     * or 412 clear the stored user data and open the matching login prompt, but only while isFirst
     * is true.
     */
    private void saveTempOrder() {
        btn_submit.setEnabled(false);
        btn_submit.setText(getString(R.string.submiting));
        RepairTempOrderRequest request = new RepairTempOrderRequest();
        request.setMdld(Long.parseLong(model_id));
        request.setEacid(ectId);
        request.setBrdid(brandId);
        request.setAttrsjson(attrJsonBean.getAttrsjson());
        SolnDataBean dataBean = new SolnDataBean();
        // One mapping is added per entry of the latest price solns. If status 40010 cleared them,
        // the map is sent empty.
        for (int i = 0; i < bodyBean.getSolns().size(); i++) {
            SolnDataBean.SolnmapBean solnmapBean = new SolnDataBean.SolnmapBean();
            solnmapBean.setMlfid(bodyBean.getSolns().get(i).getMlfid());
            solnmapBean.setSolnid(bodyBean.getSolns().get(i).getSolnid());
            dataBean.getSolnmap().add(solnmapBean);
        }
        request.setSolnjson(dataBean);
        String data = JSON.toJSONString(request);
        // creatPostContent builds the body from the URL and the JSON, and the reply goes to the
        // _Crypt callback variant.
        GomeGJOkhttpUtils.OkhttpUtils_PostJson(CommonURLPart.URL_TEMP_ORDER_REPAIR, GomeNetUtil.creatPostContent(CommonURLPart.URL_TEMP_ORDER_REPAIR, data), new GomeGJCallBack_Crypt() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure shows the network settings dialog and restores the button for
                // another try.
                showNetworkSetDialog();
                btn_submit.setEnabled(true);
                btn_submit.setText(getString(R.string.tryAgain));
            }

            @Override
            public void onResponse(String response, int id) {
                GomeGJLog.e(RepairThirdFragment.class, response);
                BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                if (resultBean.getRpco() == 200) {
                    TempOrderBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), TempOrderBodyBean.class);
                    submitOrder(bodyBean.getTempoid());
                } else if (resultBean.getRpco() == 401 || resultBean.getRpco() == 40199) {
                    // isFirst is cleared together with userData, so later 401 or 412 replies skip
                    // the prompt until isFirst is set again.
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                        SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                        SharedPreferencesUtil.removePreference("userData");
                        LoginTimeOut();
                    }
                } else if (resultBean.getRpco() == 412) {
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                        SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                        SharedPreferencesUtil.removePreference("userData");
                        LoginRemote();
                    }
                } else {
                    showShortToast(getString(R.string.server_busy));
                }
                // Any refusal leaves the button for another try.
                if (resultBean.getRpco() != 200) {
                    btn_submit.setEnabled(true);
                    btn_submit.setText(getString(R.string.tryAgain));
                }
            }
        });
    }

    /**
     * Requests the best coupon for order type 1, the category, the model, the region and the
     * current total price. The region is set only once an address is chosen, and onActivityResult
     * calls this again after one is picked. A network error leaves the coupon row as it is.
     */
    private void getBestCoupon() {
        BestCouponRequest request = new BestCouponRequest();
        BestCouponRequest.MacblBean bean = new BestCouponRequest.MacblBean();
        bean.setOdTp(1);
        bean.setCgcd(ectId);
        bean.setDvcd(Long.parseLong(model_id));
        if (selectAddress != null) {
            bean.setRgcd(selectAddress.getArea());
        }
        bean.setSgpl(bodyBean.getTotalPrice());
        request.getMacbl().add(bean);
        GomeGJOkhttpUtils.OkhttpUtils_PostJson(CommonURLPart.URL_BEST_COUPON, GomeNetUtil.creatPostContent(CommonURLPart.URL_BEST_COUPON, JSON.toJSONString(request)), new GomeGJCallBack_Crypt() {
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
                    // getCopp is divided by 100 and printed with two decimals, so 1250 shows as
                    // 12.50.
                    tv_couponPrice.setText(getString(R.string.fragment_repairThird_txt1) + df.format(bodyBean.getCopp() / 100f));
                    // getDisable is read as a millisecond time and shown as a date without the
                    // time.
                    tv_couponInfo.setText(getString(R.string.fragment_repairThird_txt2) + BaseUtil.timedate_noTime(Long.valueOf(bodyBean.getDisable())) + getString(R.string.fragment_repairThird_txt3));
                    linear_coupon.setVisibility(View.VISIBLE);
                } else {
                    linear_coupon.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Second request, which books the temporary order id with the date window, the address's
     * getTsup value and the trimmed remark. Success opens OrderResultActivity with the saved
     * order. Every failure restores the retry button, and statuses other than 401, 40199 and 412
     * show a message mapped by RpcoUtil.
     */
    private void submitOrder(String oid) {
        SaveRepairOrderRequest request = new SaveRepairOrderRequest();
        // Both strings must be numeric. They are set together when a date is picked in the date
        // dialog.
        request.setAptstart(Long.parseLong(selectDateTsmp));
        request.setAptend(Long.parseLong(selectDateTsmp_end));
        request.setAddr(selectAddress.getTsup());
        request.setMsg(et_remark.getText().toString().trim());
        request.getTempoids().add(oid);
        GomeGJOkhttpUtils.OkhttpUtils_PostJson(CommonURLPart.URL_SUBMIT_ORDER_REPAIR,
                GomeNetUtil.creatPostContent(CommonURLPart.URL_SUBMIT_ORDER_REPAIR, JSON.toJSONString(request)),
                new GomeGJCallBack_Crypt() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showNetworkSetDialog();
                        btn_submit.setEnabled(true);
                        btn_submit.setText(getString(R.string.tryAgain));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        GomeGJLog.e(RepairThirdFragment.class, response);
                        BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                        if (resultBean.getRpco() == 200) {
                            SaveOrderBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), SaveOrderBodyBean.class);
                            Intent intent = new Intent(getActivity(), OrderResultActivity.class);
                            intent.putExtra("orderData", bodyBean);
                            startActivity(intent);
                            // Finishing the host closes the booking flow once the result screen
                            // has been started.
                            getActivity().finish();
                        } else if (resultBean.getRpco() == 401 || resultBean.getRpco() == 40199) {
                            if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                                SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                                SharedPreferencesUtil.removePreference("userData");
                                LoginTimeOut();
                            }
                            btn_submit.setEnabled(true);
                            btn_submit.setText(getString(R.string.tryAgain));
                        } else if (resultBean.getRpco() == 412) {
                            if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                                SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                                SharedPreferencesUtil.removePreference("userData");
                                LoginRemote();
                            }
                            btn_submit.setEnabled(true);
                            btn_submit.setText(getString(R.string.tryAgain));
                        } else {
                            showShortToast(RpcoUtil.messageByApi_36(resultBean.getRpco()));
                            btn_submit.setEnabled(true);
                            btn_submit.setText(getString(R.string.tryAgain));
                        }
                    }
                });
    }

    /**
     * One handler serves all four views, and it chooses the action by view id.
     */
    @OnClick({R.id.btn_submit,R.id.tv_update, R.id.linear_address, R.id.linear_Time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_update:
                showFaultSelectDialog();
                break;
            case R.id.linear_address:
                // When isFirst is not set, the user goes to login first (request 1). Otherwise the
                // address picker opens with the current selection (request 2).
                if (!SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                    Intent intent_login = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent_login, 1);
                } else {
                    Intent intent_address = new Intent(getActivity(), AddressSelectActivity.class);
                    intent_address.putExtra("type", 2);
                    intent_address.putExtra("categoryId", getActivity().getIntent().getLongExtra("categoryId", -1L));
                    intent_address.putExtra("addressData", selectAddress);
                    startActivityForResult(intent_address, 2);
                }
                break;
            case R.id.linear_Time:
                getSupportDate();
                break;
            case R.id.btn_submit:
                saveTempOrder();
                break;
            default:
                break;
        }
    }

    /**
     * Stays null until an address comes back from the picker. The date lookup, the coupon request
     * and canSubmit all branch on it.
     */
    AddressListBodyBean.AddlistBean selectAddress;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from login (request 1) only sends a broadcast of type 2 to the PersonFragment
        // action; no address is read.
        if (requestCode == 1) {
            Intent intent = new Intent();
            intent.setAction("com.solnotix.activity.person.PersonFragment");
            intent.putExtra("type", 2);
            getActivity().sendBroadcast(intent);
        } else if (resultCode == 2) {
            selectAddress = (AddressListBodyBean.AddlistBean) data.getSerializableExtra("addressData");
            tv_addressSelect.setVisibility(View.GONE);
            tv_addressTitle.setVisibility(View.GONE);
            tv_addressName.setText(selectAddress.getCname());
            tv_phoneNumber.setText(selectAddress.getCphone());
            tv_address.setText(selectAddress.getRegion() + " " + selectAddress.getAddr());
            linear_addressInfo.setVisibility(View.VISIBLE);
            // The new address changes both the submit conditions and the coupon region, so the
            // button state and the coupon are recomputed.
            canSubmit();
            getBestCoupon();
        }
    }

}
