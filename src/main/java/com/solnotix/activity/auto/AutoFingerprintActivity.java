/*
 * Runs the fingerprint check of the automatic test sequence and passes its outcome on to
 * AutoPhoneActivity. initData reads the incoming propData map, gets the fingerprint and keyguard
 * services and builds the authentication callback. It then either resolves the fingerprint
 * permission or checks hardware, lock-screen security and enrolled fingerprints before starting a
 * scan with an eight-second timer. Each path that moves on stores a "fingerprint" entry in propMap
 * (true on success, false on timeout, null when the check cannot run), wraps the map in a
 * SerializableMap and finishes. onRequestPermissionsResult and onActivityResult pick the flow up
 * again after the permission prompt, the settings screen or the device credential screen.
 */
package com.solnotix.activity.auto;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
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
 * 指纹测试
 */
@TargetApi(Build.VERSION_CODES.M)
public class AutoFingerprintActivity extends BaseActivity {
    @Bind(R.id.iv_bg)
    ImageView iv_bg;
    @Bind(R.id.tv_state)
    TextView tv_state;
    @Bind(R.id.iv_state)
    ImageView iv_state;
    /**
     * Request code for the device credential screen opened by showAuthenticationScreen. Code 5 is
     * used for the app settings screen and code 1 for the permission request, so onActivityResult
     * and onRequestPermissionsResult branch on these three values.
     */
    private static final int REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS = 0;

    /**
     * Created in initData and passed to every authenticate call, then cancelled in onDestroy.
     * onAuthenticationError checks it to tell an error caused by that cancel apart from a real
     * one.
     */
    CancellationSignal mCancellationSignal;
    /**
     * Built in initData and required to exist before authenticate is called, whether that call
     * comes from initData or from onRequestPermissionsResult.
     */
    FingerprintManager.AuthenticationCallback mSelfCancelled;

    /**
     * Both services are set only in initData on API 23 or newer. onRequestPermissionsResult and
     * showAuthenticationScreen use them, so they depend on initData having run first.
     */
    FingerprintManager manager;
    KeyguardManager mKeyManager;
    /**
     * Created by startTimer once a scan starts. Cancelling it on success stops the timeout task
     * from also recording false for the same step.
     */
    Timer timer;

    /**
     * Results gathered across the test steps. initData replaces this empty map with the one
     * received in propData, so the outcome added here travels on together with the earlier ones.
     */
    HashMap<String, Object> propMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_auto_fingerprint);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the credential screen opened after a fingerprint error. RESULT_OK is handled
        // exactly like onAuthenticationSucceeded: it shows the success icon, records true and
        // moves on.
        if (requestCode == REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS) {
            if (resultCode == RESULT_OK) {
                showShortToast("指纹识别成功");
                AutoFingerprintActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iv_state.setBackgroundResource(R.drawable.icon_auto_success);
                    }
                });
                // Stops the pending timeout so it cannot record false after this success.
                timer.cancel();
                Intent intent = new Intent(AutoFingerprintActivity.this, AutoPhoneActivity.class);
                propMap.put("fingerprint", true);
                SerializableMap serializableMap = new SerializableMap();
                serializableMap.setMap(propMap);
                intent.putExtra("propData", serializableMap);
                startActivity(intent);
                finish();
            }
            else {
                // Any other result, such as the user backing out, only shows the failure toast.
                // Nothing is forwarded from here.
                showShortToast("指纹识别失败");
            }
        }
        else if (requestCode == 5) {
            AlertDialog.Builder builder = new AlertDialog.Builder(AutoFingerprintActivity.this);
            builder.setMessage(getString(R.string.phone_fingerprint_open));
            builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    initData();
                }
            });
            builder.setNegativeButton(getString(R.string.canel), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.setCancelable(false);
            builder.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the USE_FINGERPRINT request made in initData. Only the first grant result is
        // read because only one permission was requested.
        if(requestCode == 1) {
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    // manager and mKeyManager were already set by initData. The permission is
                    // confirmed again here before the FingerprintManager is used.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED) {
                        // These are the same checks as in initData, in the same order: hardware,
                        // then secure keyguard, then enrolled fingerprints. Each failing check
                        // forwards a null result after one second.
                        if (!manager.isHardwareDetected()) {
                            tv_state.setText("无指纹识别模块");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(AutoFingerprintActivity.this, AutoPhoneActivity.class);
                                    propMap.put("fingerprint", null);
                                    SerializableMap serializableMap = new SerializableMap();
                                    serializableMap.setMap(propMap);
                                    intent.putExtra("propData", serializableMap);
                                    startActivity(intent);
                                    finish();
                                }
                            }, 1000);

                            return;
                        }

                        if (!mKeyManager.isKeyguardSecure()) {
                            tv_state.setText("未开启锁屏密码");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(AutoFingerprintActivity.this, AutoPhoneActivity.class);
                                    propMap.put("fingerprint", null);
                                    SerializableMap serializableMap = new SerializableMap();
                                    serializableMap.setMap(propMap);
                                    intent.putExtra("propData", serializableMap);
                                    startActivity(intent);
                                    finish();
                                }
                            }, 1000);
                            return;
                        }

                        if (!manager.hasEnrolledFingerprints()) {
                            tv_state.setText("未录入指纹");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(AutoFingerprintActivity.this, AutoPhoneActivity.class);
                                    propMap.put("fingerprint", null);
                                    SerializableMap serializableMap = new SerializableMap();
                                    serializableMap.setMap(propMap);
                                    intent.putExtra("propData", serializableMap);
                                    startActivity(intent);
                                    finish();
                                }
                            }, 1000);
                            return;
                        }
                        tv_state.setText("请将手指放在指纹识别器上");
                        // A null crypto object means the match is not tied to a key, and the flags
                        // argument must be 0. The timer starts right after, so the user has eight
                        // seconds.
                        manager.authenticate(null, mCancellationSignal, 0, mSelfCancelled, null);
                        startTimer();
                    }
                }

            }
            else {
                // A denied or empty result ends the step without forwarding anything to
                // AutoPhoneActivity.
                showShortToast(getString(R.string.permission_fingerprint_fail));
                finish();
            }
        }

    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        // Takes over the results map that the previous step put under propData, so entries added
        // here keep the earlier ones.
        SerializableMap serializableMap = (SerializableMap) getIntent().getSerializableExtra("propData");
        propMap = serializableMap.getMap();

        // Fingerprint services exist only from API 23 on. Older systems take the else branch and
        // forward a null result after one second.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            manager = (FingerprintManager) getSystemService(
                    Context.FINGERPRINT_SERVICE);
            mKeyManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);

            try {
                // Loading the class by name throws ClassNotFoundException when the framework lacks
                // it. Control then goes to the catch block, which records null.
                Class.forName("android.hardware.fingerprint.FingerprintManager");
                mCancellationSignal = new CancellationSignal();

                mSelfCancelled = new FingerprintManager.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        // Any terminal error, such as too many attempts, falls back to the device
                        // credential screen. The cancel at onDestroy ends the scan without it.
                        if (!mCancellationSignal.isCanceled()) {
                            showAuthenticationScreen();
                        }
                    }

                    @Override
                    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                        // Help messages, for example a partial or unclear read, appear only as
                        // toasts. The scan keeps running.
                        showShortToast(helpString.toString());
                    }

                    @Override
                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                        showShortToast("指纹识别成功");
                        AutoFingerprintActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                iv_state.setBackgroundResource(R.drawable.icon_auto_success);
                            }
                        });
                        // Cancelling the timer before forwarding keeps the timeout task from also
                        // firing and recording false.
                        timer.cancel();
                        Intent intent = new Intent(AutoFingerprintActivity.this, AutoPhoneActivity.class);
                        propMap.put("fingerprint", true);
                        SerializableMap serializableMap = new SerializableMap();
                        serializableMap.setMap(propMap);
                        intent.putExtra("propData", serializableMap);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        // A non-matching finger is not final. The scan goes on until a match, a
                        // terminal error or the eight-second timeout.
                        showShortToast("指纹识别失败");
                    }
                };

                // Permission is resolved first. The hardware, keyguard and enrollment checks run
                // here only when it is already granted; otherwise onRequestPermissionsResult or
                // the settings round trip repeats them.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                    // When a rationale is due because the user refused before, the app's settings
                    // page is opened with code 5 instead of prompting again. Otherwise the system
                    // prompt is shown with code 1.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.USE_FINGERPRINT)) {
                        showShortToast(getString(R.string.need_permission_fingerprint));
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A package-scheme URI built from this app's package name points the
                        // details screen at this app.
                        Uri uri = Uri.fromParts("package",getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent,5);

                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.USE_FINGERPRINT}, 1);
                    }
                }
                else if (!manager.isHardwareDetected()) {
                    tv_state.setText("无指纹识别模块");
                    // The one-second delay keeps the status text visible before forwarding. A null
                    // entry marks the check as not runnable, which differs from the false that a
                    // timeout records.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(AutoFingerprintActivity.this, AutoPhoneActivity.class);
                            propMap.put("fingerprint", null);
                            SerializableMap serializableMap = new SerializableMap();
                            serializableMap.setMap(propMap);
                            intent.putExtra("propData", serializableMap);
                            startActivity(intent);
                            finish();
                        }
                    }, 1000);

                    return;
                }

                else if (!mKeyManager.isKeyguardSecure()) {
                    tv_state.setText("未开启锁屏密码");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(AutoFingerprintActivity.this, AutoPhoneActivity.class);
                            propMap.put("fingerprint", null);
                            SerializableMap serializableMap = new SerializableMap();
                            serializableMap.setMap(propMap);
                            intent.putExtra("propData", serializableMap);
                            startActivity(intent);
                            finish();
                        }
                    }, 1000);
                    return;
                }

                else if (!manager.hasEnrolledFingerprints()) {
                    tv_state.setText("未录入指纹");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(AutoFingerprintActivity.this, AutoPhoneActivity.class);
                            propMap.put("fingerprint", null);
                            SerializableMap serializableMap = new SerializableMap();
                            serializableMap.setMap(propMap);
                            intent.putExtra("propData", serializableMap);
                            startActivity(intent);
                            finish();
                        }
                    }, 1000);
                    return;
                }
                else {
                    tv_state.setText("请将手指放在指纹识别器上");
                    // Starts the scan and its eight-second timeout together. Whichever comes first
                    // decides the next step: success, a terminal error (which falls back to
                    // credentials) or the timeout.
                    manager.authenticate(null, mCancellationSignal, 0, mSelfCancelled, null);
                    startTimer();
                }

            } catch (ClassNotFoundException ex) {
                // Reached when the fingerprint class cannot be loaded. It gets the same one-second
                // delayed forward with a null result as the pre-API 23 branch.
                tv_state.setText("当前系统不支持指纹检测");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(AutoFingerprintActivity.this, AutoPhoneActivity.class);
                        propMap.put("fingerprint", null);
                        SerializableMap serializableMap = new SerializableMap();
                        serializableMap.setMap(propMap);
                        intent.putExtra("propData", serializableMap);
                        startActivity(intent);
                        finish();
                    }
                }, 1000);
            }

        }
        else {
            tv_state.setText("当前系统不支持指纹检测");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(AutoFingerprintActivity.this, AutoPhoneActivity.class);
                    propMap.put("fingerprint", null);
                    SerializableMap serializableMap = new SerializableMap();
                    serializableMap.setMap(propMap);
                    intent.putExtra("propData", serializableMap);
                    startActivity(intent);
                    finish();
                }
            }, 1000);
        }
    }

    /** Leaving the step stops the scan and its timeout, so neither goes on after the screen. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
        }
    }

    /**
     * Fallback after a terminal fingerprint error. createConfirmDeviceCredentialIntent returns
     * null when the keyguard is not secure; in that case nothing is started.
     */
    private void showAuthenticationScreen() {
        // Create the Confirm Credentials screen.
        Intent intent = mKeyManager.createConfirmDeviceCredentialIntent("finger", "测试指纹识别");
        if (intent != null) {
            startActivityForResult(intent, REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS);
        }
    }

    /**
     * Timeout action, run on the Timer's background thread eight seconds after startTimer. It
     * posts the fail icon to the UI thread, records false and forwards to AutoPhoneActivity.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            AutoFingerprintActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    iv_state.setBackgroundResource(R.drawable.icon_auto_fail);
                }
            });
            Intent intent = new Intent(AutoFingerprintActivity.this, AutoPhoneActivity.class);
            propMap.put("fingerprint", false);
            SerializableMap serializableMap = new SerializableMap();
            serializableMap.setMap(propMap);
            intent.putExtra("propData", serializableMap);
            startActivity(intent);
            finish();
        }
    };

    /**
     * Each call makes a fresh Timer. The 8000 ms delay is the time the user gets to present a
     * finger before false is recorded.
     */
    private void startTimer() {
        timer = new Timer();
        timer.schedule(task, 8000);
    }
}
