/*
 * Final self-check step: it takes the result map from "propData", decides whether calls can work,
 * records that under "phone" and then lists every step's result. A device with no phone radio is
 * recorded as null at once. On other devices checkSim polls the SIM state through the main-thread
 * Handler until the SIM is ready or five checks have failed. showResult writes one coloured line
 * per key into linear_result, and the finish button closes the screen.
 */
package com.solnotix.activity.auto;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.common.commonbean.SerializableMap;

import java.util.HashMap;

/**
 * 通话检测，自检最后一步：SIM卡就绪即通过，5秒内未就绪为未通过，本机无通话功能为无法检测（null）。
 * 写入 "phone" 后逐项列出全部检测结果。
 */
public class AutoPhoneActivity extends BaseActivity {
    @Bind(R.id.tv_state)
    TextView tv_state;
    @Bind(R.id.iv_state)
    ImageView iv_state;
    @Bind(R.id.linear_result)
    LinearLayout linear_result;

    /**
     * 各步写入的键与显示名，按检测顺序
     */
    private static final String[] KEYS = {"mic", "battery", "touch", "screen", "compass", "sensor", "wifi", "fingerprint", "phone"};
    /**
     * NAMES[i] labels KEYS[i]; the loop runs over KEYS.length, so both arrays must keep the same
     * order and NAMES must be at least as long as KEYS.
     */
    private static final String[] NAMES = {"麦克风", "充电", "触摸屏", "屏幕显示", "指南针", "传感器", "WiFi", "指纹", "通话"};

    private TelephonyManager tm;
    /**
     * Counts checkSim runs, including the first one, which is posted with no delay.
     */
    private int checkCount = 0;
    Handler handler = new Handler();
    HashMap<String, Object> propMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_auto_phone);
    }

    @Override
    protected void initData() {
        super.initData();
        // Expects the previous step to have put a SerializableMap under "propData"; the map read
        // here already holds the earlier results.
        SerializableMap serializableMap = (SerializableMap) getIntent().getSerializableExtra("propData");
        propMap = serializableMap.getMap();
        tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // PHONE_TYPE_NONE means the device has no telephony radio, so the SIM is not polled and
        // the result is null.
        if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
            tv_state.setText("本机没有通话功能");
            showResult(null);
        } else {
            handler.post(checkSim);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any pending SIM poll from touching views after the screen closes.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 每秒查一次SIM卡状态，最多5次
     */
    Runnable checkSim = new Runnable() {
        @Override
        public void run() {
            // The runs come at about 0, 1, 2, 3 and 4 seconds; if the SIM is never ready, the
            // fifth run, at about 4 seconds, records a failure.
            checkCount++;
            if (tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
                tv_state.setText("SIM卡正常");
                showResult(true);
            } else if (checkCount >= 5) {
                tv_state.setText("未检测到可用的SIM卡");
                showResult(false);
            } else {
                // Reposting this same Runnable keeps the poll on the main thread at one check per
                // second.
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * 记录本步结果，逐项显示：通过 / 未通过 / 无法检测
     */
    private void showResult(Boolean result) {
        if (result != null) {
            iv_state.setBackgroundResource(result ? R.drawable.icon_auto_success : R.drawable.icon_auto_fail);
        }
        // Storing the phone result before the loop lets the last KEYS entry find it.
        propMap.put("phone", result);
        for (int i = 0; i < KEYS.length; i++) {
            // A key that was never written and a key written as null both read back as null and
            // show as untestable in grey; true shows as passed in green and false as failed in
            // red.
            Boolean value = (Boolean) propMap.get(KEYS[i]);
            TextView textView = new TextView(this);
            textView.setTextSize(16);
            textView.setPadding(0, 12, 0, 12);
            if (value == null) {
                textView.setText(NAMES[i] + "：无法检测");
                textView.setTextColor(Color.parseColor("#999999"));
            } else if (value) {
                textView.setText(NAMES[i] + "：通过");
                textView.setTextColor(Color.parseColor("#1AAD19"));
            } else {
                textView.setText(NAMES[i] + "：未通过");
                textView.setTextColor(Color.parseColor("#E53935"));
            }
            // Lines are appended, and showResult is reached once per screen because exactly one
            // branch of initData or checkSim calls it.
            linear_result.addView(textView);
        }
    }

    @OnClick(R.id.btn_finish)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
                // The self-check ends here; no further step is started.
                finish();
                break;
        }
    }
}
