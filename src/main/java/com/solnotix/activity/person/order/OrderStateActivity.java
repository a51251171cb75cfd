/*
 * Shows one order's number, type icon, title, optional description, appointment day and a
 * non-scrolling list of state entries, all read from a serializable extra in the launching intent.
 * While the screen is resumed it listens for a "callPhone" broadcast. That broadcast asks the user
 * to confirm a call and then dials, first requesting CALL_PHONE on Android M and later. The number
 * is kept in a field so the permission callback can still dial after the asynchronous grant.
 */
package com.solnotix.activity.person.order;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.adapter.RecyclerAdapter_OrderState;
import com.solnotix.common.jsonbean.OrderDetailBodyBean;
import com.solnotix.common.jsonbean.OrderStateBodyBean;
import com.solnotix.utils.BaseUtil;
import com.solnotix.utils.GomeGJLog;

public class OrderStateActivity extends BaseActivity {
    @Bind(R.id.tv_orderNum)
    TextView tv_orderNum;
    @Bind(R.id.iv_orderType)
    ImageView iv_orderType;
    @Bind(R.id.tv_propName)
    TextView tv_propName;
    @Bind(R.id.tv_proIntro)
    TextView tv_proIntro;
    @Bind(R.id.tv_appointmentTime)
    TextView tv_appointmentTime;
    @Bind(R.id.rv_states)
    RecyclerView rv_states;

    private OrderStateBodyBean bean = null;
    private OrderDetailBodyBean bodyBean = null;

    /**
     * Set by the broadcast receiver and read later when the call is placed, possibly from
     * onRequestPermissionsResult.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_state);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 1 is the one passed to requestPermissions in the dialog's confirm handler;
        // other codes only reach the superclass.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //这里权限User已经通过了我们，这个权限对应的是AndroidManifest.xml中的权限配置
                GomeGJLog.e(OrderStateActivity.class, "PERMISSION_PHONE_OK");
                //授权成功
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // ACTION_CALL dials straight away with the number saved from the last broadcast.
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
            } else {
                //这里权限User没有通过，可以给一个友好提示 或者重新跳出授权管理列表让User继续配置
                GomeGJLog.e(OrderStateActivity.class, "PERMISSION_PHONE_NO");
            }
        }
        // Reached for every request code except the early return above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void initView() {
        super.initView();

        setTitle(getString(R.string.order_state));
        initBackBtn();
        // The layout manager refuses vertical scrolling, so the state list is meant to sit inside
        // the screen's own layout at full height.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        rv_states.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initData() {
        super.initData();
        bodyBean = (OrderDetailBodyBean) getIntent().getSerializableExtra("orderData");
        // Only orderStateData is used to fill the views below; the fields are read before any view
        // is touched, so the intent must carry it.
        bean = (OrderStateBodyBean) getIntent().getSerializableExtra("orderStateData");
        tv_orderNum.setText(getString(R.string.activity_order_detail_txt1) + bean.getOrdNm());
        // Only three odtype values pick an icon, for example 1048576 * 4 + 1 = 4194305 selects the
        // repair icon; any other value leaves the image view's background unchanged.
        switch (bean.getOdtype()) {
            case 1048576 * 4 + 1:
                iv_orderType.setBackgroundResource(R.drawable.icon_order_repair);
                break;
            case 1048576 * 4 + 2:
                iv_orderType.setBackgroundResource(R.drawable.icon_order_clean);
                break;
            case 1048576 * 4 + 3:
                iv_orderType.setBackgroundResource(R.drawable.icon_order_recover);
                break;
        }

        tv_propName.setText(bean.getSobi().getTitle());
        // A null or empty description hides the text view with GONE, so it takes no space;
        // otherwise it is shown with the text.
        if (bean.getSobi().getDesc() != null && !bean.getSobi().getDesc().equals("")) {
            tv_proIntro.setVisibility(View.VISIBLE);
            tv_proIntro.setText(bean.getSobi().getDesc());
        } else {
            tv_proIntro.setVisibility(View.GONE);
        }
        // The appointment field shows the date without a time, a space, then the weekday, both
        // derived from the same getOts value.
        tv_appointmentTime.setText(BaseUtil.timedate_noTime(bean.getSobi().getOts()) + " " + BaseUtil.getWeek(bean.getSobi().getOts()));

        // The adapter receives the state entries from getSdfmcl directly.
        rv_states.setAdapter(new RecyclerAdapter_OrderState(this, bean.getSdfmcl()));
    }

    /**
     * Registered in onResume and unregistered in onPause, so a call prompt can only pop up while
     * this screen is in the foreground.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The number is stored before the dialog opens so both the confirm handler and the
            // permission callback dial the same number.
            phone = intent.getStringExtra("phoneNumber");
            AlertDialog.Builder builder = new AlertDialog.Builder(OrderStateActivity.this);
            builder.setMessage(getString(R.string.call_phone_tip) + phone);
            builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // On M and later, requestPermissions is asked on every confirm, and the call
                    // itself is placed in onRequestPermissionsResult once the result arrives.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                    } else {
                        // Below M the permission is normally granted at install time, but the
                        // check still guards the call and silently does nothing if it fails.
                        if (ActivityCompat.checkSelfPermission(OrderStateActivity.this,
                                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
                    }
                }
            });
            // A null listener means the cancel button only dismisses the dialog.
            builder.setNegativeButton(getString(R.string.canel), null);
            builder.show();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The filter's action must match the action of the broadcast that asks for a call.
        IntentFilter filter = new IntentFilter("callPhone");
        BaseUtil.registerAppReceiver(this, broadcastReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume, so each resume and pause
        // registers and removes the receiver exactly once.
        unregisterReceiver(broadcastReceiver);
    }
}
