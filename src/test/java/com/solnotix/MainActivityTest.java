/*
 * Launches MainActivity through the host and checks its tab strip and pager. The second test
 * drives the receiver that listens for the "com.solnotix.MainActivity" action: type 3 returns to
 * the home tab, type 2 shows the "logged in elsewhere" dialog, and confirming after type 1 opens
 * LoginActivity.
 */
package com.solnotix;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.solnotix.activity.person.user.LoginActivity;

import org.junit.Test;

import stubdevice.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startsWithThreeTabsAndSwitchesPages() {
        MainActivity main = host.launch(MainActivity.class);
        // Checks that Robolectric built the app's own Application class.
        assertTrue(main.getApplication() instanceof com.solnotix.application.GomeGJApplication);
        CommonTabLayout tabs = main.findViewById(R.id.tl_2);
        ViewPager pager = main.findViewById(R.id.vp_main);
        assertEquals(3, tabs.getTabCount());
        assertEquals(0, pager.getCurrentItem());
        // Tapping index 2 and then 1 shows that titles drive the pager in either direction, not
        // just to the next page.
        host.tap(tabs.getTitleView(2));
        assertEquals(2, pager.getCurrentItem());
        host.tap(tabs.getTitleView(1));
        assertEquals(1, pager.getCurrentItem());
    }

    /** Type 3 (an order screen's way home) shows the home tab; 2 and 1 ask to log in again. */
    @Test
    public void receiverGoesHomeOrAsksToLogInAgain() {
        MainActivity main = host.launch(MainActivity.class);
        CommonTabLayout tabs = main.findViewById(R.id.tl_2);
        // Starts from tab 2 so that the move back to 0 can be seen.
        host.tap(tabs.getTitleView(2));
        main.sendBroadcast(new Intent("com.solnotix.MainActivity").putExtra("type", 3));
        // Broadcasts reach the receiver asynchronously, so the host settles before each check.
        host.settle();
        assertEquals(0, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        // Both the pager and the tab strip must show the home tab.
        assertEquals(0, tabs.getCurrentTab());

        main.sendBroadcast(new Intent("com.solnotix.MainActivity").putExtra("type", 2));
        host.settle();
        assertNotNull(Host.find("您的账号已在别处登录，如非本人操作，请及时修改密码"));
        main.sendBroadcast(new Intent("com.solnotix.MainActivity").putExtra("type", 1));
        host.settle();
        // Only the outcome is checked here: confirming with "确定" leads to LoginActivity.
        host.tap("确定");
        assertTrue(host.top() instanceof LoginActivity);
    }
}
