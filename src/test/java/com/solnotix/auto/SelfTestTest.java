/*
 * Runs the device self-test chain. AutoMainActivity starts a series of step screens (mic, battery,
 * touch, screen, compass, sensors, WiFi, fingerprint, phone), each opening the next. Results
 * travel in a SerializableMap under the propData extra of each step's intent, and the phone step
 * lists them as text rows. Robolectric shadows are configured before launch to answer each probe:
 * permissions, audio samples, a sticky battery broadcast, sensors, network, fingerprint and
 * telephony. Steps timed on the main looper are advanced with host.waitFor; steps that work on
 * timer threads need a real sleep followed by host.settle.
 */
package com.solnotix.auto;

import android.Manifest;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.fingerprint.FingerprintManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnotix.AppTestBase;
import com.solnotix.R;
import com.solnotix.activity.auto.AutoBatteryActivity;
import com.solnotix.activity.auto.AutoCompassActivity;
import com.solnotix.activity.auto.AutoFingerprintActivity;
import com.solnotix.activity.auto.AutoMainActivity;
import com.solnotix.activity.auto.AutoPhoneActivity;
import com.solnotix.activity.auto.AutoScreenActivity;
import com.solnotix.activity.auto.AutoSensorActivity;
import com.solnotix.activity.auto.AutoTestTouchActivity;
import com.solnotix.activity.auto.AutoWifiActivity;
import com.solnotix.common.commonbean.SerializableMap;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import stubdevice.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The device self-test chain from AutoMainActivity to its result. */
public class SelfTestTest extends AppTestBase {
    /**
     * Shared application context, used both to reach the system services whose shadows are
     * configured and to build step intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Every step passes on a phone that answers each test; landscape, so the touch pad's bars reach past its height. */
    @Test
    @Config(qualifiers = "w640dp-h360dp-land-xxhdpi")
    public void wholeChainPassesOnAWorkingPhone() {
        // Sets every device answer before launch so each step finds its probe passing: loud mic
        // samples, charging, four sensors, connected WiFi at RSSI -55, one enrolled fingerprint
        // behind a secure keyguard, and a GSM phone with a ready SIM.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.USE_FINGERPRINT);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                Arrays.fill(data, offset, offset + size, (short) 4000);     // someone speaking
                return size;
            }
        });
        charging(true);
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Each sensor is registered with the shadow manager before the steps look it up; the same
        // objects are named again later when events are sent to listeners.
        Sensor accel = sensor(sm, Sensor.TYPE_ACCELEROMETER);
        Sensor magnet = sensor(sm, Sensor.TYPE_MAGNETIC_FIELD);
        Sensor gyro = sensor(sm, Sensor.TYPE_GYROSCOPE);
        Sensor light = sensor(sm, Sensor.TYPE_LIGHT);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setRssi(-55);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        FingerprintManager fm = (FingerprintManager) app.getSystemService(Context.FINGERPRINT_SERVICE);
        ShadowFingerprintManager finger = Shadow.extract(fm);
        finger.setIsHardwareDetected(true);
        finger.setDefaultFingerprints(1);
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);

        host.launch(AutoMainActivity.class);
        host.tap("btn_start");
        sleep(300);                                         // the mic is read on a timer thread
        host.settle();
        host.waitFor(1100);                                 // battery: checked a second after opening
        assertTrue(host.top() instanceof AutoTestTouchActivity);

        // The touch pad is the last child of rel_all. Its private rect array holds the cells to be
        // covered and is read by reflection, so each cell can be touched at its centre.
        View pad = ((ViewGroup) Host.find("rel_all")).getChildAt(((ViewGroup) Host.find("rel_all")).getChildCount() - 1);
        Rect[] cells = ReflectionHelpers.getField(pad, "rect");
        for (Rect cell : cells) {
            touch(pad, cell.centerX(), cell.centerY());
        }
        // After every cell has been hit once, the first cell is touched once more before the
        // screen step is expected.
        touch(pad, cells[0].centerX(), cells[0].centerY());
        host.settle();
        assertTrue(host.top() instanceof AutoScreenActivity);

        for (int i = 0; i < 5; i++) {
            host.tap("fl_color");                           // red, green, blue, white, black
        }
        // After the five colours, the step is closed with the button whose text reports a normal
        // display.
        host.tap("显示正常");
        assertTrue(host.top() instanceof AutoCompassActivity);

        host.waitFor(1100);                                 // the compass listens after a second
        // Gravity along z and one magnetic reading give the compass one accelerometer and one
        // magnetometer event, after which it passes to the sensor step.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accel, new float[]{0, 0, 9.8f}).build(), accel);
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnet, new float[]{30, 0, -40}).build(), magnet);
        host.settle();
        assertTrue(host.top() instanceof AutoSensorActivity);

        // One gyroscope reading and one light reading are enough for the sensor step to move on to
        // WiFi.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(gyro, new float[]{0.1f, 0, 0}).build(), gyro);
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, new float[]{300}).build(), light);
        host.settle();
        assertTrue(host.top() instanceof AutoWifiActivity);

        sleep(1100);                                        // the signal is polled each second on a timer thread
        host.settle();
        assertTrue(host.top() instanceof AutoFingerprintActivity);

        // Fires the shadow's success callback for the scan the fingerprint step started.
        finger.authenticationSucceeds();
        host.settle();
        assertTrue(host.top() instanceof AutoPhoneActivity);
        // The phone step lists results in chain order, each one marked as passed.
        assertEquals(Arrays.asList("麦克风：通过", "充电：通过", "触摸屏：通过", "屏幕显示：通过", "指南针：通过",
                "传感器：通过", "WiFi：通过", "指纹：通过", "通话：通过"), results());
    }

    /** A silent mic records false and the chain goes on; a battery that never charges shows its tip, which closes the step. */
    @Test
    public void failingStepRecordsFalse() {
        // Only the mic permission is granted, no audio source is set, and the battery reports
        // discharging; after 8 s the mic step has handed over to the battery step with a false
        // result.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        charging(false);
        host.launch(AutoMainActivity.class);
        host.tap("btn_start");
        host.waitFor(8000);
        assertTrue(host.top() instanceof AutoBatteryActivity);
        assertEquals(Boolean.FALSE, results(host.top()).get("mic"));

        // Another 9 s passes the battery step's eight-second countdown without charging, so its
        // failure tip is shown.
        host.waitFor(9000);
        assertTrue(Host.find("电池检测未通过") != null);
        host.back();                                        // the tip goes away, and the step with it
        assertTrue(host.top() instanceof AutoMainActivity);
    }

    /** Without fingerprint hardware the step is not testable; the last step lists it so. */
    @Test
    public void fingerprintWithoutHardwareIsNotTestable() {
        // Starts directly at the fingerprint step, seeding propData with an earlier WiFi pass;
        // hardware detection is left unset, so the state text reports no module.
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        HashMap<String, Object> map = new HashMap<>();
        map.put("wifi", true);
        SerializableMap propData = new SerializableMap();
        propData.setMap(map);
        host.launch(AutoFingerprintActivity.class, new Intent(app, AutoFingerprintActivity.class).putExtra("propData", propData));
        assertEquals("无指纹识别模块", ((TextView) Host.find("tv_state")).getText().toString());
        host.waitFor(1000);
        // After a second the step moves on and stores the fingerprint key with a null value; the
        // phone step shows null as not testable and true as passed.
        assertTrue(host.top() instanceof AutoPhoneActivity);
        assertTrue(results(host.top()).containsKey("fingerprint"));
        assertEquals(null, results(host.top()).get("fingerprint"));
        assertTrue(results().contains("指纹：无法检测"));
        assertTrue(results().contains("WiFi：通过"));
    }

    /** Left before its eight-second countdown ends, the battery step shows no tip afterwards. */
    @Test
    public void batteryStepLeftEarlyShowsNoTipLater() {
        // Left at 3 s, then 9 s more pass, beyond the eight-second mark; no screen is on top
        // afterwards, so the countdown did not fire.
        charging(false);
        host.launch(AutoBatteryActivity.class, step(AutoBatteryActivity.class));
        host.waitFor(3000);
        host.back();
        host.waitFor(9000);
        assertEquals(null, host.top());
    }

    /** The touch step's exit button ends the test: no screen step opens when its countdown would have run out. */
    @Test
    public void touchStepExitOpensNoLaterStep() {
        // 26 s are waited after exit so that any countdown the touch step started would have run
        // out.
        host.launch(AutoTestTouchActivity.class, step(AutoTestTouchActivity.class));
        host.tap("btn_out");
        host.waitFor(26000);
        assertEquals(null, host.top());
    }

    /** Left early, the compass and fingerprint steps stop their timeouts, and the scan ends: no later step opens. */
    @Test
    public void compassAndFingerprintStepsLeftEarlyOpenNoLaterStep() {
        // Fingerprint hardware is ready, so the fingerprint step does start a scan; both steps are
        // left right after launch.
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        ShadowFingerprintManager finger = Shadow.extract(app.getSystemService(Context.FINGERPRINT_SERVICE));
        finger.setIsHardwareDetected(true);
        finger.setDefaultFingerprints(1);
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        host.launch(AutoCompassActivity.class, step(AutoCompassActivity.class));
        host.back();
        host.launch(AutoFingerprintActivity.class, step(AutoFingerprintActivity.class));
        assertEquals("请将手指放在指纹识别器上", ((TextView) Host.find("tv_state")).getText().toString());
        host.back();
        // The shadow throws when no authentication is in progress, which shows that leaving the
        // step ended its scan.
        assertThrows(IllegalStateException.class, finger::authenticationSucceeds);   // no scan runs
        sleep(8200);                                        // both timeouts run on timer threads
        host.settle();
        assertEquals(null, host.top());
    }

    /**
     * Intent for launching one step on its own, with an empty propData map for the step to read
     * from and add to.
     */
    private Intent step(Class<?> activity) {
        SerializableMap propData = new SerializableMap();
        propData.setMap(new HashMap<String, Object>());
        return new Intent(app, activity).putExtra("propData", propData);
    }

    /**
     * Sends a sticky battery-changed broadcast carrying only a status extra; because it is sticky,
     * a receiver the battery step registers later still gets it.
     */
    private void charging(boolean on) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS,
                on ? BatteryManager.BATTERY_STATUS_CHARGING : BatteryManager.BATTERY_STATUS_DISCHARGING));
    }

    /**
     * Creates a sensor of the given type and adds it to the shadow manager, so lookups by type
     * find it.
     */
    private static Sensor sensor(SensorManager sm, int type) {
        Sensor s = ShadowSensor.newInstance(type);
        shadowOf(sm).addSensor(s);
        return s;
    }

    /**
     * Dispatches only an ACTION_DOWN at the given pad coordinates, with no matching up event; the
     * event is recycled after dispatch because obtain takes it from a pool.
     */
    private static void touch(View pad, int x, int y) {
        MotionEvent e = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
        pad.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * Reads the result map carried by a step's own intent.
     */
    private static HashMap<String, Object> results(android.app.Activity step) {
        return ((SerializableMap) step.getIntent().getSerializableExtra("propData")).getMap();
    }

    /**
     * Texts of linear_result's children in order, one row per recorded step.
     */
    private static List<String> results() {
        ViewGroup list = (ViewGroup) Host.find("linear_result");
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return out;
    }

    /**
     * Real wall-clock wait, needed where a step works on a timer thread that host.waitFor does not
     * drive; an interrupt is rethrown unchecked so tests need no throws clause.
     */
    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
