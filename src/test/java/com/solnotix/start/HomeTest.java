/*
 * Drives MainActivity from a fresh launch: the version dialog, the region picker with its cached
 * table, the banner and the recommended tile. Results are checked in the views, in
 * SharedPreferences and in the intents the app sends out. Each test launches the activity itself,
 * and the version dialog comes first, so it is dismissed with 取消 before the region question.
 * Server seed data is changed between launches to switch the version and region replies. last()
 * returns the newest recorded system intent, and rows() returns the region rows currently laid
 * out.
 */
package com.solnotix.start;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.solnotix.AppTestBase;
import com.solnotix.MainActivity;
import com.solnotix.R;
import com.solnotix.activity.WebViewActivity_Act;
import com.solnotix.activity.home.clean.CleanDetailActivity;
import com.solnotix.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubdevice.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page. */
public class HomeTest extends AppTestBase {

    @Test
    public void firstStartPicksRegionThenOpensAnAd() {
        // The activity reference is kept so the home bar's location label can be read after the
        // picker closes.
        MainActivity main = host.launch(MainActivity.class);
        host.tap("取消");                       // the version dialog
        host.tap("确定");                       // "select your area?"
        // The same 600 ms pause follows each opening and closing of the region panel in these
        // tests.
        host.waitFor(600);
        host.tap("北京");
        host.tap("北京市");
        // Picking a district ends the chain: its name and id 110105 are saved and the home bar
        // shows the name.
        host.tap("朝阳区");
        host.waitFor(600);
        assertEquals("朝阳区", ((TextView) main.findViewById(R.id.tv_locationName)).getText().toString());
        assertEquals(110105L, SharedPreferencesUtil.getPrefLong("locationId", -1L));
        assertEquals("朝阳区", SharedPreferencesUtil.getPrefString("location", null));

        host.tap("banner");
        assertTrue(host.top() instanceof WebViewActivity_Act);
        assertEquals("活动详情", ((TextView) Host.find("tv_title")).getText().toString());
        // The banner opens a web page whose url is built on the server base; the title bar shows a
        // fixed title and not the url's title parameter.
        assertEquals(server.base + "/pages/spring.html?title=春季焕新", host.top().getIntent().getStringExtra("url"));

        host.back();
        host.tap("iv_recommend_topLeft");      // the big tile links a cleaning service
        assertTrue(host.top() instanceof CleanDetailActivity);
        assertEquals(501L, host.top().getIntent().getLongExtra("cleanId", -1));
    }

    /** Cities and districts are the rows whose parent is the picked row; the table is cached under its dver. */
    @Test
    public void regionListsFilterByParentAndUseTheCacheWhileDverHolds() {
        host.launch(MainActivity.class);
        host.tap("取消");
        host.tap("确定");
        host.waitFor(600);
        // The top level lists the four provinces in seed order.
        assertEquals(Arrays.asList("北京", "上海", "广东", "新疆"), rows());
        host.tap("广东");
        // Only rows whose parent is 广东 are listed, and one level down only 深圳市's district.
        assertEquals(Arrays.asList("广州市", "深圳市"), rows());
        host.tap("深圳市");
        assertEquals(Arrays.asList("南山区"), rows());
        host.tap("rel_close");
        host.waitFor(600);
        // The table's version is saved as the string "2" once the list has been fetched.
        assertEquals("2", SharedPreferencesUtil.getPrefString("locationVersion", null));

        JSONArray regions = server.state.seedArray("regions");
        regions.remove(regions.size() - 1);     // the server drops 新疆's rows, same version: the app keeps its cache
        regions.remove(regions.size() - 1);
        regions.remove(regions.size() - 1);
        host.tap("linear_region");
        host.waitFor(600);
        // 新疆 is still listed because the version is unchanged, so the cached table is used.
        assertEquals(Arrays.asList("北京", "上海", "广东", "新疆"), rows());
        host.tap("rel_close");
        host.waitFor(600);

        // Raising the version to 3 makes the app fetch again, so the three dropped rows disappear
        // and "3" is saved.
        server.state.seed.put("regionVersion", 3);
        host.tap("linear_region");
        host.waitFor(600);
        assertEquals(Arrays.asList("北京", "上海", "广东"), rows());
        assertEquals("3", SharedPreferencesUtil.getPrefString("locationVersion", null));
    }

    /** Optional update opens the download link; forced update cannot be dismissed; no dialog when current; no network asks for the settings. */
    @Test
    public void startDialogsFollowVersionAndNetwork() {
        host.launch(MainActivity.class);
        assertNotNull(Host.find("发现新版本：1.02"));
        host.tap("更新");
        // The optional update sends the download page out as an intent's data.
        assertEquals(server.base + "/pages/download.html?title=新版本", last().getDataString());

        // With fcus set to 1, the dialog can't be cancelled and has no negative button; it is
        // dismissed so that the next launch's dialog becomes the latest.
        server.state.seed.getJSONObject("version").put("fcus", 1);
        host.launch(MainActivity.class);
        AlertDialog forced = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(forced.isShowing());
        assertFalse(shadowOf(forced).isCancelable());
        assertEquals(View.GONE, forced.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        forced.dismiss();

        // With this vcode the server reports no newer version, and no dialog appears.
        server.state.seed.getJSONObject("version").put("vcode", 17081735);
        host.launch(MainActivity.class);
        assertNull(Host.find("发现新版本：1.02"));

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network brings up the no-network prompt, whose settings button sends the
        // wireless settings action.
        shadowOf(cm).setActiveNetworkInfo(null);
        host.launch(MainActivity.class);
        host.tap("设置");
        assertEquals("android.settings.WIRELESS_SETTINGS", last().getAction());
    }

    private Intent last() {
        return host.systemIntents.get(host.systemIntents.size() - 1);
    }

    /**
     * getChildCount counts only laid-out rows, so rows scrolled out of view would be missing from
     * the result.
     */
    private static List<String> rows() {
        RecyclerView list = (RecyclerView) Host.find("rv_address");
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_addressName)).getText().toString());
        }
        return out;
    }
}
