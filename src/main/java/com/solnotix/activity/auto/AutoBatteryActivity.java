/*
 * Runs the battery step of an automatic device check: after a one-second delay it polls the
 * battery state about once a second for up to eight seconds. If the device reports charging or
 * full, it shows the success icon, adds battery=true to the results map from the previous step and
 * passes that map on to AutoTestTouchActivity. If the timer ends first, it shows the failure icon
 * and a swipe-away dialog instead. A receiver registered through BaseUtil with this class's name
 * as its action finishes the screen on any intent it receives.
 */
package com.solnotix.activity.auto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.common.commonbean.SerializableMap;
import com.solnotix.utils.swipe_away_dialog.SwipeAwayDialogFragment;
import com.solnotix.utils.BaseUtil;

import java.util.HashMap;

public class AutoBatteryActivity extends BaseActivity {

    @Bind(R.id.iv_bg)
    ImageView iv_bg;
    @Bind(R.id.tv_state)
    TextView tv_state;
    @Bind(R.id.iv_state)
    ImageView iv_state;
    CountDownTimer countDownTimer;
    private Handler handler;

    /**
     * Results collected by the check steps; initData replaces it with the map from the launching
     * intent, which must carry a SerializableMap under propData.
     */
    HashMap<String, Object> propMap = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_auto_battery);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        SerializableMap map = (SerializableMap) getIntent().getSerializableExtra("propData");
        propMap = map.getMap();

        //延时一秒启动检测
        handler = new Handler();
        // The delayed start is posted on handler so that onDestroy can remove it if the screen
        // closes within the first second.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startBatteryListener();
            }
        }, 1 * 1000);
    }

    @Override
    protected void initListener() {
        super.initListener();
        IntentFilter filter = new IntentFilter("com.solnotix.activity.auto.AutoBatteryActivity");
        BaseUtil.registerAppReceiver(this, broadcastReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        unregisterReceiver(broadcastReceiver);
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * Set on the first charging tick so that the hand-off to the next step happens only once.
     */
    private boolean isNext = false;

    private void startBatteryListener() {
        /**定义定时器，设置定时器以后不停检测充电状态，当正在充电时，进入下一步**/
        countDownTimer = new CountDownTimer(8000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //检测充电状态
                IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                // Passing a null receiver returns the last sticky battery intent without
                // registering anything, so nothing needs to be unregistered later.
                Intent batteryStatus = registerReceiver(null, ifilter);
                int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                // A full battery counts as well, since a plugged-in device at full charge reports
                // full rather than charging.
                boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                        status == BatteryManager.BATTERY_STATUS_FULL;
                if (isCharging && !isNext) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iv_state.setBackgroundResource(R.drawable.icon_auto_success);
                        }
                    });
                    //正在充电,跳转下一界面
                    isNext = true;
                    // Cancelling here stops further ticks and keeps onFinish from showing the
                    // failure dialog after the hand-off.
                    countDownTimer.cancel();
                    Intent intent = new Intent(AutoBatteryActivity.this, AutoTestTouchActivity.class);
                    propMap.put("battery", true);
                    SerializableMap serializableMap = new SerializableMap();
                    serializableMap.setMap(propMap);
                    intent.putExtra("propData", serializableMap);
                    startActivity(intent);
                    finish();
                }

            }

            @Override
            public void onFinish() {
                //弹出失败对话框
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iv_state.setBackgroundResource(R.drawable.icon_auto_fail);
                    }
                });
                // This path adds no battery entry to propMap.
                SwipeAwayDialogFragment.newInstance(SwipeAwayDialogFragment.Type.AUTO_BATTERY).show(getSupportFragmentManager(), "custom");
            }
        };
        countDownTimer.start();
    }


}
