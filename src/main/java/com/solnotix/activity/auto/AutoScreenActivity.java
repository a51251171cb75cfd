/*
 * Screen check step: it shows a series of solid colours full screen, lets the user tap through
 * them, then asks whether the display looked right. The user's answer goes to next, or a failure
 * does if 30 seconds pass first. next stores "screen" in the map from "propData" and opens
 * AutoCompassActivity.
 */
package com.solnotix.activity.auto;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.common.commonbean.SerializableMap;

import java.util.HashMap;

/**
 * 屏幕检测：依次全屏显示几种纯色，用户点屏幕换色，看完后确认显示是否正常。
 * 30秒内未确认记为未通过。写入 "screen"，然后进入指南针检测。
 */
public class AutoScreenActivity extends BaseActivity {
    @Bind(R.id.fl_color)
    FrameLayout fl_color;
    @Bind(R.id.linear_confirm)
    LinearLayout linear_confirm;
    @Bind(R.id.iv_state)
    ImageView iv_state;

    /**
     * 依次显示的颜色
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.WHITE, Color.BLACK};
    /**
     * Index into COLORS of the colour on screen; reaching COLORS.length means every colour has
     * been shown.
     */
    private int colorIndex = 0;
    /**
     * Guards next so the timeout and a button tap can't both start the following step.
     */
    private boolean isNext = false;
    Handler handler = new Handler();
    HashMap<String, Object> propMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_auto_screen);
    }

    @Override
    protected void initData() {
        super.initData();
        SerializableMap map = (SerializableMap) getIntent().getSerializableExtra("propData");
        propMap = map.getMap();
        // Only the first colour is set here; each tap on the panel shows the next one.
        fl_color.setBackgroundColor(COLORS[0]);
        //30秒内未确认，检测失败
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The 30 seconds count from when the screen opens, not from when the confirm bar
                // appears.
                next(false);
            }
        }, 30 * 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.fl_color, R.id.btn_normal, R.id.btn_abnormal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_color:
                // With five colours, taps one to four show green, blue, white and black; the fifth
                // tap makes colorIndex 5, hides the panel and shows the confirm bar, and the
                // hidden panel takes no more taps.
                colorIndex++;
                if (colorIndex < COLORS.length) {
                    fl_color.setBackgroundColor(COLORS[colorIndex]);
                } else {
                    fl_color.setVisibility(View.GONE);
                    linear_confirm.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_normal:
                next(true);
                break;
            case R.id.btn_abnormal:
                next(false);
                break;
        }
    }

    /**
     * 记录结果并进入指南针检测，只执行一次
     */
    private void next(boolean result) {
        if (isNext) {
            return;
        }
        isNext = true;
        // result is a primitive boolean, so this step records only pass or fail, never untestable.
        iv_state.setBackgroundResource(result ? R.drawable.icon_auto_success : R.drawable.icon_auto_fail);
        Intent intent = new Intent(AutoScreenActivity.this, AutoCompassActivity.class);
        propMap.put("screen", result);
        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(propMap);
        intent.putExtra("propData", serializableMap);
        startActivity(intent);
        // finish takes this step off the back stack, so Back can't reopen a finished check.
        finish();
    }
}
