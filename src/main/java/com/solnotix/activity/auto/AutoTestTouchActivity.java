/*
 * Runs a timed touch-screen check and passes its result on. initData takes the property map passed
 * in under "propData", and initView sizes the two side panels and starts a 25-second countdown.
 * onCreate adds a TouchPadView whose success callback writes touch=true into the map, cancels the
 * countdown, forwards the map to AutoScreenActivity and finishes. If the countdown ends first, it
 * forwards touch=false the same way. The exit button cancels the countdown and finishes without
 * forwarding anything.
 */
package com.solnotix.activity.auto;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.common.commonbean.SerializableMap;
import com.solnotix.utils.BaseUtil;
import com.solnotix.utils.OnTouchSuccessListener;
import com.solnotix.view.TouchPadView;

import java.util.HashMap;

public class AutoTestTouchActivity extends BaseActivity {
    @Bind(R.id.fl_all)
    FrameLayout fl_all;
    @Bind(R.id.rel_all)
    RelativeLayout rel_all;
    @Bind(R.id.linear_left)
    LinearLayout linear_left;
    @Bind(R.id.linear_right)
    LinearLayout linear_right;
    @Bind(R.id.tv_countDownTime)
    TextView tv_countDownTime;
    /**
     * Set on the first touch success so later success callbacks from the pad are ignored.
     */
    boolean isOk = false;
    CountDownTimer countDownTimer;
    /**
     * Holds results collected by earlier checks. initData replaces this empty map with the
     * received one, and each forwarding path adds its "touch" entry before passing it on.
     */
    HashMap<String, Object> propMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_auto_test_touch);
        // The pad view is created in code and added to rel_all, so rel_all must already be bound
        // when onCreate reaches this point.
        TouchPadView touchPadView = new TouchPadView(this);
        touchPadView.setOnTouchSuccessListener(new OnTouchSuccessListener() {
            @Override
            public void onTouchSuccess() {
                if(!isOk) {
                    isOk = true;
                    // Stopping the countdown here keeps onFinish from sending a second result with
                    // touch=false.
                    countDownTimer.cancel();
                    Intent intent = new Intent(AutoTestTouchActivity.this,
                        AutoScreenActivity.class);
                    propMap.put("touch", true);
                    SerializableMap map = new SerializableMap();
                    map.setMap(propMap);
                    intent.putExtra("propData", map);
                    startActivity(intent);
                    finish();
                }
            }
        });
        rel_all.addView(touchPadView);
    }

    @Override
    protected void initView() {
        super.initView();
        drawView();
        //倒计时
        countDownTimer = new CountDownTimer(25000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, truncated: with 24600 ms remaining the text is "24".
                tv_countDownTime.setText(millisUntilFinished / 1000 + "");
            }

            @Override
            public void onFinish() {
                // Time ran out without a touch success, so the map goes on with touch=false.
                Intent intent = new Intent(AutoTestTouchActivity.this,
                    AutoScreenActivity.class);
                propMap.put("touch", false);
                SerializableMap map = new SerializableMap();
                map.setMap(propMap);
                intent.putExtra("propData", map);
                startActivity(intent);
                finish();
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void initData() {
        super.initData();
        // Assumes the launching intent carried a SerializableMap under "propData"; the map it
        // holds becomes the one forwarded onward.
        SerializableMap map = (SerializableMap) getIntent().getSerializableExtra("propData");
        propMap = map.getMap();
    }

    /**
     * 根据屏幕尺寸调整左右区域大小
     */
    private void drawView() {
        // Pre-draw listeners run before every draw and are never removed, so the size is reapplied
        // each frame. Each panel gets a third of the screen height (640 on a 1920-pixel-high
        // screen) and half the screen width plus px2dip(120), for example 540 plus that value on a
        // 1080-pixel-wide screen. Returning true lets the draw go ahead.
        ViewTreeObserver vto = linear_left.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ViewGroup.LayoutParams para = linear_left.getLayoutParams();
                para.height = BaseUtil.getScreenHeight(AutoTestTouchActivity.this) / 3;
                para.width =
                    BaseUtil.getScreenWidth(AutoTestTouchActivity.this) / 2+BaseUtil.px2dip(AutoTestTouchActivity.this,120);
                linear_left.setLayoutParams(para);
                return true;
            }
        });
        // The right panel is given exactly the same height and width as the left one.
        ViewTreeObserver vto2 = linear_right.getViewTreeObserver();
        vto2.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ViewGroup.LayoutParams para = linear_right.getLayoutParams();
                para.height = BaseUtil.getScreenHeight(AutoTestTouchActivity.this) / 3;
                para.width =
                    BaseUtil.getScreenWidth(AutoTestTouchActivity.this) / 2+BaseUtil.px2dip(AutoTestTouchActivity.this,120);
                linear_right.setLayoutParams(para);
                return true;
            }
        });
    }

    @OnClick(R.id.btn_out)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_out:
                // Cancelling first keeps the countdown from reaching onFinish and opening
                // AutoScreenActivity after the user has already left.
                countDownTimer.cancel();
                finish();
                break;
        }
    }
}
