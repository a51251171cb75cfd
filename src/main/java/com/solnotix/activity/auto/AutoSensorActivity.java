/*
 * Sensor check step: it looks for a gyroscope, a proximity sensor and a light sensor, listens to
 * those present, and passes once each has delivered at least one reading. It fails if 5 seconds
 * pass first, and it records null when none of them exist. Readings shrink waitList in myListener.
 * Whichever comes first of success, the timeout or the no-sensor delay reaches next, which stops
 * listening, stores "sensor" in the map from "propData" and opens AutoWifiActivity.
 */
package com.solnotix.activity.auto;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.common.commonbean.SerializableMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 传感器检测：陀螺仪、距离、光线传感器中本机有的，5秒内都给出读数即通过，否则未通过；
 * 一个都没有记为无法检测（null）。写入 "sensor"，然后进入WiFi检测。
 */
public class AutoSensorActivity extends BaseActivity {
    @Bind(R.id.tv_state)
    TextView tv_state;
    @Bind(R.id.iv_state)
    ImageView iv_state;

    /**
     * TYPES[i] is labelled by NAMES[i], so the two arrays must stay in the same order.
     */
    private static final int[] TYPES = {Sensor.TYPE_GYROSCOPE, Sensor.TYPE_PROXIMITY, Sensor.TYPE_LIGHT};
    private static final String[] NAMES = {"陀螺仪", "距离传感器", "光线传感器"};

    /**
     * Assigned in initData, which runs during onCreate, before next or onDestroy uses it.
     */
    private SensorManager sm = null;
    /**
     * 还没有读数的传感器
     */
    private List<Sensor> waitList = new ArrayList<>();
    private boolean isNext = false;
    Handler handler = new Handler();
    HashMap<String, Object> propMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_auto_sensor);
    }

    @Override
    protected void initData() {
        super.initData();
        SerializableMap serializableMap = (SerializableMap) getIntent().getSerializableExtra("propData");
        propMap = serializableMap.getMap();

        sm = (SensorManager) getSystemService(SENSOR_SERVICE);
        String names = "";
        for (int i = 0; i < TYPES.length; i++) {
            Sensor sensor = sm.getDefaultSensor(TYPES[i]);
            if (sensor != null) {
                // getDefaultSensor returns null for a sensor type the device lacks, so only
                // sensors that are present are awaited.
                waitList.add(sensor);
                // Each name is added with a leading space, and trim below removes the first one.
                // Example: with a gyroscope and a light sensor present, the text lists those two
                // names separated by one space.
                names += " " + NAMES[i];
            }
        }
        if (waitList.isEmpty()) {
            tv_state.setText("未找到可检测的传感器");
            // The one-second delay lets the message show before the screen moves on with a null
            // result.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    next(null);
                }
            }, 1000);
            return;
        }
        tv_state.setText("正在检测：" + names.trim());
        for (int i = 0; i < waitList.size(); i++) {
            // One listener serves every sensor, and events are told apart by event.sensor.
            sm.registerListener(myListener, waitList.get(i), SensorManager.SENSOR_DELAY_NORMAL);
        }
        //5秒内没有全部给出读数，检测失败
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                next(false);
            }
        }, 5 * 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        // Unregistering here covers the case where the activity closes before next has run.
        sm.unregisterListener(myListener);
    }

    SensorEventListener myListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Removing a sensor that is already gone changes nothing, so repeated readings from
            // one sensor don't count twice. Example: with three sensors the list goes 3, 2, 1, 0
            // as each first reading arrives, and only the empty list triggers next(true).
            waitList.remove(event.sensor);
            if (waitList.isEmpty()) {
                next(true);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * 记录结果并进入WiFi检测，只执行一次
     */
    private void next(Boolean result) {
        // Success and the timeout can both arrive; only the first call goes on.
        if (isNext) {
            return;
        }
        isNext = true;
        // Listening stops before leaving, so no more readings call next.
        sm.unregisterListener(myListener);
        if (result != null) {
            iv_state.setBackgroundResource(result ? R.drawable.icon_auto_success : R.drawable.icon_auto_fail);
        }
        Intent intent = new Intent(AutoSensorActivity.this, AutoWifiActivity.class);
        // null is stored when no sensor was found, and the summary screen shows it as untestable.
        propMap.put("sensor", result);
        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(propMap);
        intent.putExtra("propData", serializableMap);
        startActivity(intent);
        finish();
    }
}
