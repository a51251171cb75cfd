/*
 * Order confirmation screen: it reads the saved order from the "orderData" extra and shows its
 * number, formatted time and type. It offers two exits. One broadcasts a tab switch and returns to
 * the main screen. The other builds a list entry from the saved order and opens the detail screen
 * for its type. Both exits finish this screen, except that an unsupported type only shows a toast.
 */
package com.solnotix.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.solnotix.MainActivity;
import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.activity.person.order.OrderDetailActivity_Clean;
import com.solnotix.activity.person.order.OrderDetailActivity_Recover;
import com.solnotix.activity.person.order.OrderDetailActivity_Repair;
import com.solnotix.common.jsonbean.OrderListBodyBean;
import com.solnotix.common.jsonbean.SaveOrderBodyBean;
import com.solnotix.utils.BaseUtil;

/**
 * 下单成功页面
 */
public class OrderResultActivity extends BaseActivity {

    @Bind(R.id.tv_orderId)
    TextView tv_orderId;
    @Bind(R.id.tv_orderTime)
    TextView tv_orderTime;
    @Bind(R.id.tv_orderType)
    TextView tv_orderType;

    /**
     * Set in initData from the intent and read again by onClick to build the detail request.
     */
    SaveOrderBodyBean orderData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_result);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("下单成功");
        // Wires the shared title bar's back view to onBackPressed.
        initBackBtn();
    }

    @Override
    protected void initData() {
        super.initData();
        // Expects the previous screen to pass a SaveOrderBodyBean under "orderData".
        orderData = (SaveOrderBodyBean) getIntent().getSerializableExtra("orderData");
        tv_orderId.setText(orderData.getOid());
        tv_orderTime.setText(BaseUtil.timedate(orderData.getDodt()));
        // These type codes must match the ones in onClick that pick the detail screen; a code not
        // listed shows the unknown label.
        switch (orderData.getOdtype()) {
            case 4194307://回收订单
                tv_orderType.setText("回收");
                break;
            case 4194305://维修订单
                tv_orderType.setText("维修");
                break;
            case 4194306://清洗订单
                tv_orderType.setText("清洗");
                break;
            default:
                tv_orderType.setText(getString(R.string.unknown));
                break;
        }
    }

    @OnClick({R.id.btn_home, R.id.btn_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_home:
                //切换到首页
                Intent intent_home = new Intent();
                intent_home.setAction("com.solnotix.MainActivity");
                intent_home.putExtra("type", 3);
                // The broadcast carries type 3 under the action string set above, for whatever
                // receiver listens on that action.
                sendBroadcast(intent_home);
                //关闭首页之上的页面
                Intent intent_main = new Intent(OrderResultActivity.this, MainActivity.class);
                // CLEAR_TOP finishes every activity above an existing MainActivity, and SINGLE_TOP
                // hands the intent to that instance instead of creating a new one.
                intent_main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent_main);
                finish();
                break;
            case R.id.btn_order:
                //订单详情
                OrderListBodyBean.OdlstBean data = new OrderListBodyBean.OdlstBean();
                // Only the id, creation time and type setters are called on the new entry, so the
                // detail screen gets just these three fields from here.
                data.setOid(orderData.getOid());
                data.setOcrt(orderData.getDodt());
                data.setSotp(orderData.getOdtype());
                Intent intent_detail;
                // Each known type code opens its own detail screen, in line with the labels set in
                // initData.
                if (orderData.getOdtype() == 4194306) {
                    intent_detail = new Intent(OrderResultActivity.this, OrderDetailActivity_Clean.class);
                } else if (orderData.getOdtype() == 4194307) {
                    intent_detail = new Intent(OrderResultActivity.this, OrderDetailActivity_Recover.class);
                } else if (orderData.getOdtype() == 4194305) {
                    intent_detail = new Intent(OrderResultActivity.this, OrderDetailActivity_Repair.class);
                } else {
                    showShortToast(getString(R.string.order_noSupport));
                    // break leaves the switch before anything is started or finished, so the user
                    // stays on this screen.
                    break;
                }
                intent_detail.putExtra("orderData", data);
                startActivity(intent_detail);
                // Finishing here means Back from the detail screen skips this confirmation.
                finish();
                break;
        }
    }
}
