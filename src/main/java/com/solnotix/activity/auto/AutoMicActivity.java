/*
 * First step of the device self-check: it records from the microphone and passes as soon as a
 * sampled chunk peaks above MIC_LEVEL. It fails after 8 seconds or when the recorder can't open,
 * and it stores null when recording permission is refused. BaseActivity.setContentView runs
 * initData inside onCreate, and initData either starts recording or asks for permission. A
 * background Timer samples audio while the main-thread Handler holds the timeout. Every outcome
 * goes through next, which puts "mic" into a new result map and passes it to AutoBatteryActivity
 * under "propData".
 */
package com.solnotix.activity.auto;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.common.commonbean.SerializableMap;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 麦克风检测：自检第一步，新建结果表。8秒内录到的声音振幅超过 MIC_LEVEL 即通过，
 * 超时记为未通过，未获录音权限记为无法检测（null）。写入 "mic"，然后进入充电检测。
 */
public class AutoMicActivity extends BaseActivity {
    @Bind(R.id.tv_state)
    TextView tv_state;
    @Bind(R.id.iv_state)
    ImageView iv_state;

    /**
     * Samples per second; together with mono 16-bit encoding it sets the minimum buffer size used
     * for each read.
     */
    private static final int SAMPLE_RATE = 8000;
    /**
     * 16位采样的振幅门限，安静环境的底噪在它之下，说话声在它之上
     */
    private static final int MIC_LEVEL = 1500;

    /**
     * Created only in startMic, so it stays null when permission is refused; onDestroy checks for
     * that before releasing it.
     */
    AudioRecord audioRecord;
    /**
     * Runs the sampling task off the main thread; both next and onDestroy cancel it.
     */
    Timer timer = new Timer();
    Handler handler = new Handler();
    /**
     * Set by the first call to next, so a later timer hit or the timeout does nothing.
     */
    private boolean isNext = false;
    /**
     * The map starts empty here because this is the first step; each later step reads it back from
     * the intent.
     */
    HashMap<String, Object> propMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is set before setContentView because setContentView runs initView, initData
        // and initListener straight away.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_auto_mic);
    }

    @Override
    protected void initData() {
        super.initData();
        // Recording starts at once when permission is already held; otherwise the answer arrives
        // in onRequestPermissionsResult with request code 1.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            startMic();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // grantResults can be empty when the request is interrupted, so the length is checked
            // before element 0 is read.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startMic();
            } else {
                tv_state.setText("未获得录音权限，无法检测");
                // The one-second delay keeps the refusal message visible before the screen moves
                // on with a null result.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        next(null);
                    }
                }, 1000);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing callbacks keeps the 8 second timeout from firing into a finished activity, and
        // cancelling the timer stops further reads before the recorder is released.
        handler.removeCallbacksAndMessages(null);
        timer.cancel();
        if (audioRecord != null) {
            audioRecord.release();
        }
    }

    private void startMic() {
        // getMinBufferSize counts bytes, so the read buffer below holds bufferSize / 2 shorts
        // because each 16-bit sample takes two bytes.
        final int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        // A recorder that failed to initialize counts as a failed microphone, not as untestable.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            tv_state.setText("麦克风无法打开");
            next(false);
            return;
        }
        audioRecord.startRecording();
        //每100毫秒读一段录音，取最大振幅
        timer.scheduleAtFixedRate(new TimerTask() {
            // One buffer per task, reused by every read.
            short[] buffer = new short[bufferSize / 2];

            @Override
            public void run() {
                // read returns the number of samples filled, or a negative error code; in the
                // error case the loop body doesn't run and max stays 0.
                int read = audioRecord.read(buffer, 0, buffer.length);
                int max = 0;
                for (int i = 0; i < read; i++) {
                    // buffer[i] widens to int before Math.abs, so -32768 becomes 32768. Example: a
                    // chunk peaking at -2000 gives max 2000, which is above 1500, so the check
                    // passes; a chunk peaking at 900 does not.
                    max = Math.max(max, Math.abs(buffer[i]));
                }
                if (max > MIC_LEVEL) {
                    // next changes views and starts an activity, so it is posted to the UI thread;
                    // several loud chunks may queue calls before it runs, and isNext absorbs the
                    // extra ones.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            next(true);
                        }
                    });
                }
            }
        }, 0, 100);
        //8秒内没有声音，检测失败
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                next(false);
            }
        }, 8000);
    }

    /**
     * 记录结果并进入充电检测，只执行一次
     */
    private void next(Boolean result) {
        // The sound hit, the 8 second timeout and the permission refusal all call next, so only
        // the first call counts.
        if (isNext) {
            return;
        }
        isNext = true;
        timer.cancel();
        // A null result leaves the status icon unchanged, since neither pass nor fail applies.
        if (result != null) {
            iv_state.setBackgroundResource(result ? R.drawable.icon_auto_success : R.drawable.icon_auto_fail);
        }
        Intent intent = new Intent(AutoMicActivity.this, AutoBatteryActivity.class);
        // The value is stored as is, including null, and AutoPhoneActivity shows a null entry as
        // untestable.
        propMap.put("mic", result);
        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(propMap);
        intent.putExtra("propData", serializableMap);
        startActivity(intent);
        // finish takes this step off the back stack, so Back doesn't return to a completed check.
        finish();
    }
}
