/*
 * Runs the compass step of the automatic device check. One second after setup it listens to the
 * accelerometer and the magnetic sensor, turns each reading into a compass heading and passes as
 * soon as two successive headings differ. A five-second timer fails the step instead. Either way
 * it records compass=true or false in the results map from the previous step and moves on to
 * AutoSensorActivity. Success cancels the timer; after a timeout the listener stays registered
 * until onDestroy releases it along with the handler and timer.
 */
package com.solnotix.activity.auto;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;

import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.common.commonbean.SerializableMap;
import com.solnotix.utils.GomeGJLog;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class AutoCompassActivity extends BaseActivity {
    @Bind(R.id.iv_bg)
    ImageView iv_bg;

    @Bind(R.id.iv_state)
    ImageView iv_state;
    private SensorManager sm = null;
    //设置加速度传感器
    private Sensor aSensor = null;
    //设置磁场传感器
    private Sensor mSensor = null;

    float[] accelerometerValues = new float[3];
    /**
     * Latest readings from each sensor; both are needed together to build the rotation matrix.
     */
    float[] magneticFieldValues = new float[3];
    // 存储方向角
    float[] values = new float[3];
    // 存储旋转矩阵
    float[] N = new float[9];
    Timer timer;
    private Handler handler;
    HashMap<String, Object> propMap = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_auto_compass);
    }

    @Override
    protected void initView() {
        super.initView();
        //按宽度动态设置背景图高度
        ViewTreeObserver vto = iv_bg.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            // Keeps the background at a 15:16 width-to-height ratio: a measured width of 1080
            // gives a height of 1080 * 16 / 15 = 1152. The listener stays registered and runs
            // again before each draw.
            @Override
            public boolean onPreDraw() {
                int width = iv_bg.getMeasuredWidth();
                ViewGroup.LayoutParams para = iv_bg.getLayoutParams();
                para.height = width * 16 / 15;
                iv_bg.setLayoutParams(para);
                return true;
            }
        });

        // 获得传感器管理器
        sm = (SensorManager) getSystemService(SENSOR_SERVICE);
        // 初始化加速度传感器
        aSensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // 初始化磁场传感器
        mSensor = sm.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        //延时一秒启动检测
        handler = new Handler();
        // Registration is delayed one second and posted on handler so that onDestroy can remove it
        // if it has not run yet.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 注册监听器
                sm.registerListener(myListener, aSensor, SensorManager.SENSOR_DELAY_GAME);
                // 注册监听器
                sm.registerListener(myListener, mSensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }, 1 * 1000);
    }

    @Override
    protected void initData() {
        super.initData();
        SerializableMap serializableMap = (SerializableMap) getIntent().getSerializableExtra("propData");
        propMap = serializableMap.getMap();
        timer = new Timer();
        // Runs once with no repeat; a successful reading or onDestroy cancels it.
        timer.schedule(task, 5 * 1000);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        timer.cancel();
        sm.unregisterListener(myListener);
    }

    /**
     * Runs on the Timer's own thread, which is why the icon change is posted with runOnUiThread.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            //超时未检测到变化，监测失败
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    iv_state.setBackgroundResource(R.drawable.icon_auto_fail);
                }
            });

            //监测失败，进行下一步
            Intent intent = new Intent(AutoCompassActivity.this, AutoSensorActivity.class);
            propMap.put("compass", false);
            SerializableMap serializableMap = new SerializableMap();
            serializableMap.setMap(propMap);
            intent.putExtra("propData", serializableMap);
            startActivity(intent);
            finish();
        }
    };
    /**
     * -1 means no reading yet; nowValue holds the latest azimuth in degrees and lastValue the one
     * before it.
     */
    private float lastValue = -1;
    private float nowValue = -1;
    SensorEventListener myListener = new SensorEventListener() {

        //方向传感器
        @Override
        public void onSensorChanged(SensorEvent event) {

            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // Each event comes from a single sensor, so it updates only that sensor's array,
                // and the matrix is rebuilt from the latest pair.
                accelerometerValues = event.values;
            }
            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                magneticFieldValues = event.values;
            }

            SensorManager.getRotationMatrix(N, null, accelerometerValues, magneticFieldValues);

            // getOrientation fills azimuth, pitch and roll in radians; only the azimuth in
            // values[0] is used below.
            SensorManager.getOrientation(N, values);

            //经过SensorManager.getOrientation(N, values);得到的values值为弧度
            //转换为角度
            values[0] = (float) Math.toDegrees(values[0]);

            //对比方向角有无改变
            lastValue = nowValue;
            nowValue = values[0];

            // The first event only sets nowValue, because lastValue is still -1; from the second
            // event on, any change passes, for example 12.3 followed by 12.5 degrees.
            if (lastValue != -1 && nowValue != -1 && lastValue != nowValue) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iv_state.setBackgroundResource(R.drawable.icon_auto_success);
                    }
                });
                //检测成功
                sm.unregisterListener(myListener);
                timer.cancel();
                Intent intent = new Intent(AutoCompassActivity.this, AutoSensorActivity.class);
                propMap.put("compass", true);
                SerializableMap serializableMap = new SerializableMap();
                serializableMap.setMap(propMap);
                intent.putExtra("propData", serializableMap);
                startActivity(intent);
                finish();
            }
            GomeGJLog.e(AutoCompassActivity.class, "lastValue="+lastValue + "----nowValue=" + nowValue);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };
}
