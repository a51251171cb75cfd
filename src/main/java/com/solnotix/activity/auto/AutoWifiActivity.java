/*
 * Checks Wi-Fi signal strength and passes the outcome on to AutoFingerprintActivity. initData
 * reads the "propData" map, then either starts polling or, when Wi-Fi is off, shows a dialog that
 * opens the system Wi-Fi picker; returning from the picker re-runs initData. Polling on timer2
 * reads the RSSI every second and posts a level code to handler, and any code from 1 to 4 cancels
 * both timers and forwards wifi=true. If task on timer fires after 8 seconds, it shows the fail
 * icon, stops polling and forwards wifi=false.
 */
package com.solnotix.activity.auto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.common.commonbean.SerializableMap;
import com.solnotix.utils.BaseUtil;
import com.solnotix.utils.GomeGJLog;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class AutoWifiActivity extends BaseActivity {
    @Bind(R.id.iv_bg)
    ImageView iv_bg;
    @Bind(R.id.tv_state)
    TextView tv_state;
    @Bind(R.id.iv_state)
    ImageView iv_state;
    /**
     * Runs task once, 8 seconds after scheduling, as the failure deadline.
     */
    Timer timer;
    /**
     * Polls the connection info every second until success or the deadline cancels it.
     */
    Timer timer2;
    private Handler            handler;
    /**
     * Latest RSSI, written by the polling thread and read by handler for its log line.
     */
    private int                level;
    private WifiInfo wifiInfo      = null;
    private WifiManager wifiManager   = null;
    HashMap<String,Object> propMap=new HashMap<>();
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_auto_wifi);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5 is the Wi-Fi picker started from the dialog. On return the check starts
        // over in initData, which shows the dialog again if Wi-Fi is still off.
        if(requestCode==5){
            initData();
        }
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        SerializableMap map = (SerializableMap) getIntent().getSerializableExtra("propData");
        // The cast and getMap assume the launching intent carried a SerializableMap under
        // "propData".
        propMap = map.getMap();
        if(BaseUtil.isWifi(this)){
            testWifi();
            timer=new Timer();
            // The deadline is scheduled after polling has started, so timer2 is already set when
            // task cancels it.
            timer.schedule(task,8000);
        }else{
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.please_open_wifi));
            builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent();
                    intent.setAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
                    // Started for a result so onActivityResult can retry the check once the user
                    // comes back from the picker.
                    startActivityForResult(intent, 5);
                }
            });
            builder.setNegativeButton(getString(R.string.canel), new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialogInterface, int i) {
                   finish();
                }
            });
            // Back press and outside taps cannot dismiss the dialog, so the user must either open
            // the picker or leave the activity.
            builder.setCancelable(false);
            builder.show();
        }
    }




    /**
     * Runs on the Timer's own thread, so the icon change is posted to the UI thread.
     */
    TimerTask task=new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    iv_state.setBackgroundResource(R.drawable.icon_auto_fail);
                }
            });
            // Stops polling so no success result can follow this failure result.
            timer2.cancel();
            Intent intent=new Intent(AutoWifiActivity.this,
                AutoFingerprintActivity.class);
            propMap.put("wifi", false);
            SerializableMap map = new SerializableMap();
            map.setMap(propMap);
            intent.putExtra("propData", map);
            startActivity(intent);
            finish();
        }
    };

    @SuppressLint("WifiManagerLeak")
    private void testWifi() {
        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        timer2=new Timer();
        // The first poll runs after 1 second, then one runs every second.
        timer2.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                wifiInfo = wifiManager.getConnectionInfo();// 连接着的wifi
                level = wifiInfo.getRssi();
                // The RSSI is banded: 0 to -50 gives code 1, -51 to -70 gives 2, -71 to -80 gives
                // 3, and -81 to -100 gives 4. Any other value, such as -110 or a positive number,
                // gives 5.
                if (level <= 0 && level >= -50) {
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                } else if (level < -50 && level >= -70) {
                    Message msg = new Message();
                    msg.what = 2;
                    handler.sendMessage(msg);
                } else if (level < -70 && level >= -80) {
                    Message msg = new Message();
                    msg.what = 3;
                    handler.sendMessage(msg);

                } else if (level < -80 && level >= -100) {
                    Message msg = new Message();
                    msg.what = 4;
                    handler.sendMessage(msg);
                } else {
                    // Code 5 leaves both timers running, so polling continues until a reading
                    // falls in range or the 8-second deadline fires.
                    Message msg = new Message();
                    msg.what = 5;
                    handler.sendMessage(msg);
                }

            }
        }, 1000, 1000);
        // The no-argument Handler attaches to the looper of the thread calling testWifi, so
        // handleMessage runs there rather than on the Timer thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {

                    case 1:
                        GomeGJLog.e(AutoWifiActivity.class,"信号强度：" + level + " 信号最好");
                        break;
                    case 2:
                        GomeGJLog.e(AutoWifiActivity.class,"信号强度：" + level + " 信号较好");
                        break;
                    case 3:
                        GomeGJLog.e(AutoWifiActivity.class,"信号强度：" + level + " 信号一般");
                        break;
                    case 4:
                        GomeGJLog.e(AutoWifiActivity.class,"信号强度：" + level + " 信号较差");
                        break;
                    case 5:
                        GomeGJLog.e(AutoWifiActivity.class,"信号强度：" + level + " 无信号");
                        break;
                    default:
                        GomeGJLog.e(AutoWifiActivity.class,"信号强度：" + level + " 无信号");
                        break;
                }
                    // Codes 1 to 4 all count as a pass; for example, an RSSI of -85 gives code 4
                    // and still forwards wifi=true.
                    if(msg.what==1||msg.what==2||msg.what==3||msg.what==4){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                iv_state.setBackgroundResource(R.drawable.icon_auto_success);
                            }
                        });
                        // Cancelling timer keeps the 8-second deadline from later forwarding
                        // wifi=false.
                        timer.cancel();
                        timer2.cancel();
                        Intent intent=new Intent(AutoWifiActivity.this,
                            AutoFingerprintActivity.class);
                        propMap.put("wifi", true);
                        SerializableMap map = new SerializableMap();
                        map.setMap(propMap);
                        intent.putExtra("propData", map);
                        startActivity(intent);
                        finish();
                    }

            }
        };
    }

}
