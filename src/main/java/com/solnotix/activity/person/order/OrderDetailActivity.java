/*
 * Shows one order's details from the order summary passed in the launching intent. It asks the
 * server for the full order, fills the contact, time, remarks and goods views, and then asks for
 * the order's service state. The two GET requests are chained: the state request starts only after
 * a code 200 detail reply, and only a code 200 state reply makes the scroll view visible. A
 * loading bar and a network error panel are toggled around both calls, and codes 401, 40199 and
 * 412 lead to login handling instead. Returning from request code 1 reloads the screen.
 */
package com.solnotix.activity.person.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.adapter.RecyclerAdapter_Order_Good2;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.jsonbean.BasicResultBean;
import com.solnotix.common.jsonbean.OrderDetailBodyBean;
import com.solnotix.common.jsonbean.OrderListBodyBean;
import com.solnotix.common.jsonbean.OrderStateBodyBean;
import com.solnotix.utils.BaseUtil;
import com.solnotix.utils.GomeGJLog;
import com.solnotix.utils.RpcoUtil;
import com.solnotix.utils.SharedPreferencesUtil;
import com.solnotix.utils.okhttp.GomeGJCallBack_Crypt;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 *订单详情
 */
public class OrderDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every @Bind id below must exist in activity_order_detail, because the generated binder
        // requires each one.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
    }

    /**
     * Order summary from the intent extra "orderData". Its oid and ocrt key both requests, and its
     * sotp sets the order type.
     */
    private OrderListBodyBean.OdlstBean data;

    @Bind(R.id.pb_loading)
    ProgressBar pb_loading;

    @Bind(R.id.sc_orderDetail)
    ScrollView sc_orderDetail;
    //联系人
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
    //服务状态
    @Bind(R.id.linear_state)
    LinearLayout linear_state;
    @Bind(R.id.tv_orderState)
    TextView tv_orderState;
    @Bind(R.id.tv_stateTime)
    TextView tv_stateTime;

    @Bind(R.id.rv_good)
    RecyclerView rv_good;

    @Bind(R.id.linear_netError)
    LinearLayout linear_netError;

    /**
     * Last parsed state reply. It is set only on a code 200 in getStateDetail and is null if the
     * body parses to null.
     */
    private OrderStateBodyBean bean = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any return from request 1 broadcasts type 2 on the
        // PersonFragment action and then reloads the details.
        if(requestCode==1){
            Intent intent = new Intent();
            intent.setAction("com.solnotix.activity.person.PersonFragment");
            intent.putExtra("type", 2);
            sendBroadcast(intent);
            getOrderDetail();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.order_detail));
        initBackBtn();
        // RecyclerView lays out nothing without a layout manager, so it is set here before the
        // detail reply supplies an adapter.
        rv_good.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        super.initData();
        data = (OrderListBodyBean.OdlstBean) getIntent().getSerializableExtra("orderData");
        getOrderDetail();
    }

    /**
     * Resets the screen to loading and requests the detail. Numeric fields become strings by
     * appending "", so an ocrt of 42 is sent as dodt="42".
     */
    private void getOrderDetail(){
        linear_netError.setVisibility(View.GONE);
        pb_loading.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<String, String>();
        params.put("otn",data.getOid());
        params.put("dodt",data.getOcrt()+"");
        params.put("odtype",data.getSotp()+"");
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_ORDER_DETAIL, params, new GomeGJCallBack_Crypt() {
            @Override
            public void onError(Call call, Exception e, int id) {
                pb_loading.setVisibility(View.GONE);
                linear_netError.setVisibility(View.VISIBLE);
                showNetworkSetDialog();
            }
            @Override
            public void onResponse(String response, int id) {
                GomeGJLog.e(OrderDetailActivity.class, response);
                BasicResultBean bean = JSON.parseObject(response,BasicResultBean.class);
                // On 200 the body is a nested JSON string that is parsed again into
                // OrderDetailBodyBean. The loading bar stays up because getStateDetail, called
                // last, hides it and reveals the content.
                if (bean.getRpco() == 200){
                    OrderDetailBodyBean data = JSON.parseObject(bean.getBody(),OrderDetailBodyBean.class);
                    tv_orderNum.setText(getString(R.string.activity_order_detail_txt1) + data.getOrdNm());
                    tv_contactName.setText(data.getCname());
                    tv_addressDetail.setText(data.getFaddr());
                    tv_phoneNumber.setText(data.getCphone());
                    // ots and dodt arrive as numeric strings, and Long.valueOf throws
                    // NumberFormatException on anything else. The appointment line is the date
                    // without time, a space, then the weekday.
                    tv_appointmentTime.setText(BaseUtil.timedate_noTime(Long.valueOf(data.getOts())) + " " + BaseUtil.getWeek(data.getOts()));
                    tv_orderTime.setText(getString(R.string.activity_order_detail_txt2) + BaseUtil.timedate(Long.valueOf(data.getDodt())));
                    tv_remarks.setText(data.getMsg());
                    rv_good.setAdapter(new RecyclerAdapter_Order_Good2(OrderDetailActivity.this,data.getGdls()));
                    getStateDetail();
                }else if(bean.getRpco() == 401 || bean.getRpco() == 40199){
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)){
                        SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                        SharedPreferencesUtil.removePreference("userData");
                    }
                    LoginTimeOut();
                    pb_loading.setVisibility(View.GONE);
                } else if(bean.getRpco() == 412) {
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)){
                        SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                        SharedPreferencesUtil.removePreference("userData");
                    }
                    LoginRemote();
                    pb_loading.setVisibility(View.GONE);
                }else{
                    linear_netError.setVisibility(View.VISIBLE);
                    pb_loading.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Sends the same otn and dodt as the detail request but no odtype. It is reached only from a
     * successful detail reply.
     */
    private void getStateDetail(){
        Map<String, String> params = new HashMap<String, String>();
        params.put("otn",data.getOid());
        params.put("dodt",data.getOcrt()+"");
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_ORDER_STATE_DETAIL, params, new GomeGJCallBack_Crypt() {
            @Override
            public void onError(Call call, Exception e, int id) {
                pb_loading.setVisibility(View.GONE);
                linear_netError.setVisibility(View.VISIBLE);
                showNetworkSetDialog();
            }
            @Override
            public void onResponse(String response, int id) {
                GomeGJLog.e(OrderDetailActivity.class, response);
                BasicResultBean bean = JSON.parseObject(response,BasicResultBean.class);
                if (bean.getRpco() == 200){
                    // The local reply variable shadows the field, so the qualified name is needed
                    // to store the parsed state.
                    OrderDetailActivity.this.bean = JSON.parseObject(bean.getBody(),OrderStateBodyBean.class);
                    // Only the first sdfmcl entry is shown: its status and content form the state
                    // text, and its time forms the stamp. A null or empty list hides the state
                    // row.
                    if (OrderDetailActivity.this.bean != null && OrderDetailActivity.this.bean.getSdfmcl()!=null && OrderDetailActivity.this.bean.getSdfmcl().size() > 0){
                        tv_orderState.setText(RpcoUtil.getOrderStateIntro(OrderDetailActivity.this.bean.getSdfmcl().get(0).getSdfmst(),OrderDetailActivity.this.bean.getSdfmcl().get(0).getSdct()));
                        tv_stateTime.setText(BaseUtil.timedate(Long.valueOf(OrderDetailActivity.this.bean.getSdfmcl().get(0).getSdfmtm())));
                        linear_state.setVisibility(View.VISIBLE);
                    }else{
                        linear_state.setVisibility(View.GONE);
                    }
                    pb_loading.setVisibility(View.GONE);
                    sc_orderDetail.setVisibility(View.VISIBLE);
                }else{
                    linear_netError.setVisibility(View.VISIBLE);
                    pb_loading.setVisibility(View.GONE);
                }
                // The loading bar ends hidden whichever branch ran.
                pb_loading.setVisibility(View.GONE);
            }
        });
    }
}
