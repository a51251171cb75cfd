package com.solnotix;

import android.support.v4.view.ViewPager;

import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startsWithThreeTabsAndSwitchesPages() {
        MainActivity main = host.launch(MainActivity.class);
        assertTrue(main.getApplication() instanceof com.solnotix.application.GomeGJApplication);
        CommonTabLayout tabs = main.findViewById(R.id.tl_2);
        ViewPager pager = main.findViewById(R.id.vp_main);
        assertEquals(3, tabs.getTabCount());
        assertEquals(0, pager.getCurrentItem());
        host.tap(tabs.getTitleView(2));
        assertEquals(2, pager.getCurrentItem());
        host.tap(tabs.getTitleView(1));
        assertEquals(1, pager.getCurrentItem());
    }
}
