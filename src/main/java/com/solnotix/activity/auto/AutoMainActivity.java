/*
 * Shows the start screen of the automatic test: the device brand and model, total RAM,
 * data-partition size and a start button that opens AutoMicActivity. initView sizes the background
 * image from its measured width, and initData fills the two text views.
 */
package com.solnotix.activity.auto;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.utils.BaseUtil;
import com.solnotix.utils.DeviceInfo;

import java.io.File;

/**
 * 自动检测主界面
 */
public class AutoMainActivity extends BaseActivity{
    @Bind(R.id.iv_bg)
    ImageView iv_bg;
    @Bind(R.id.tv_device)
    TextView tv_device;
    @Bind(R.id.tv_memoryInfo)
    TextView tv_memoryInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_auto_main);
    }

    @Override
    protected void initView() {
        super.initView();
        ViewTreeObserver vto = iv_bg.getViewTreeObserver();
        // This runs before every draw, so the height follows the current width. With integer
        // division, a width of 300 gives a height of 300 * 18 / 15 = 360. Returning true lets the
        // draw go ahead.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int width = iv_bg.getMeasuredWidth();
                ViewGroup.LayoutParams para = iv_bg.getLayoutParams();
                // 按宽高 15:18 设置图片高度
                para.height = width * 18 / 15;
                iv_bg.setLayoutParams(para);
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        tv_device.setText(DeviceInfo.getPhoneBrand() + "-" + DeviceInfo.getPhoneModel());
        setMemoryInfo();
    }

    private void setMemoryInfo() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills outInfo in place, and totalMem is the device's total RAM in bytes.
        am.getMemoryInfo(outInfo);
        long mAvailMem = outInfo.availMem;
        long mTotalMem = outInfo.totalMem;

        // Storage is the data partition's block count times its block size, both as long values.
        // For example, 1,000,000 blocks of 4096 bytes give 4,096,000,000 bytes before formatting.
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        long availableBlocks = stat.getAvailableBlocks();

        String memory =  Formatter.formatFileSize(getApplicationContext(), totalBlocks * blockSize);
        String restMemory =  Formatter.formatFileSize(getApplicationContext(), availableBlocks * blockSize);
        tv_memoryInfo.setText("内存" + BaseUtil.getPrintSize(mTotalMem) + " | " + "容量" + memory);
    }

    @OnClick({R.id.btn_start})
    public void onClick(View view) {
        // Switching on the view id lets more buttons share this handler, though only btn_start is
        // bound to it.
        switch (view.getId()) {
            case R.id.btn_start:
                Intent intent = new Intent(this, AutoMicActivity.class);
                startActivity(intent);
                break;

            default:break;
        }
    }
}
