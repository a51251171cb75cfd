/*
 * Stand-in for the phone's screen and finger (see Host): opens the app's launcher activity
 * (MainActivity, or AutoMainActivity when the start command is given "auto") against the
 * stand-in server and reads one command a line from the terminal.
 */
package stubdevice;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.view.View;

import com.solnotix.MainActivity;
import com.solnotix.activity.auto.AutoMainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import in.srain.cube.views.ptr.PtrFrameLayout;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {
    private static final String HELP = "commands: ls | tap <id or text> | hold <id or text> | type <id or text> <text> | back | pull [id] | wait <ms> | shot <file.png> | quit";

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        if (args.length > 0) {
            System.setProperty("solnotix.entry", args[0]);
        }
        System.exit(JUnitCore.runClasses(Phone.class).wasSuccessful() ? 0 : 1);
    }

    @BeforeClass
    public static void server() throws Exception {
        System.out.println("stand-in server on " + StubServer.start().base);
    }

    @Test
    public void run() throws Exception {
        Host host = new Host();
        onTheDesk();
        Class<? extends Activity> entry = "auto".equals(System.getProperty("solnotix.entry")) ? AutoMainActivity.class : MainActivity.class;
        host.launch(entry);
        System.out.println(HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        System.out.print("> ");
        System.out.flush();
        long last = System.currentTimeMillis();
        while ((line = in.readLine()) != null) {
            // the time the person spent reading passes on the phone too (up to 10 s)
            host.waitFor(Math.min(System.currentTimeMillis() - last, 10000));
            String[] w = line.trim().split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "ls":
                        System.out.print("top: " + (host.top() == null ? "-" : host.top().getClass().getSimpleName()) + "\n" + Host.describe());
                        break;
                    case "tap":
                        host.tap(line.trim().substring(4).trim());
                        break;
                    case "hold":
                        host.hold(line.trim().substring(5).trim());
                        break;
                    case "type":
                        host.type(w[1], w.length > 2 ? w[2] : "");
                        break;
                    case "back":
                        host.back();
                        break;
                    case "pull":
                        View v = w.length > 1 ? Host.find(w[1]) : null;
                        PtrFrameLayout ptr = v instanceof PtrFrameLayout ? (PtrFrameLayout) v : findPtr();
                        ptr.autoRefresh();
                        host.waitFor(1500);
                        break;
                    case "wait":
                        // the time passes on the wall clock too, for the app's timer threads
                        long ms = w.length > 1 ? Long.parseLong(w[1]) : 1000;
                        long end = System.currentTimeMillis() + ms;
                        host.waitFor(ms);
                        Thread.sleep(Math.max(0, end - System.currentTimeMillis()));
                        host.settle();
                        break;
                    case "shot":
                        Host.screenshot(w.length > 1 ? w[1] : "screen.png");
                        break;
                    case "quit":
                        return;
                    case "":
                        break;
                    default:
                        System.out.println(HELP);
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            if (host.top() == null) {
                return;
            }
            System.out.print("> ");
            System.out.flush();
            last = System.currentTimeMillis();
        }
    }

    /** The phone as the person has it: 4 GB of memory, 64 GB of storage, charger plugged in, on Wi-Fi, the app's permission requests allowed. */
    private static void onTheDesk() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.USE_FINGERPRINT, Manifest.permission.CALL_PHONE);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setRssi(-55);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16 << 20, 8 << 20, 8 << 20);
    }

    private static PtrFrameLayout findPtr() {
        java.util.List<View> roots = Host.roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            PtrFrameLayout p = findPtr(roots.get(i));
            if (p != null) {
                return p;
            }
        }
        throw new IllegalStateException("nothing to pull on screen");
    }

    private static PtrFrameLayout findPtr(View v) {
        if (v instanceof PtrFrameLayout && v.isShown()) {
            return (PtrFrameLayout) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                PtrFrameLayout p = findPtr(g.getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }
}
