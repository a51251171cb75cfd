/*
 * Hosts the app's three main pages in a view pager driven by a bottom tab bar, and handles app
 * broadcasts and back presses. initViewPager creates the home, quick-booking and personal
 * fragments in that order, and initTabLayout adds tabs in the same order, so a tab position equals
 * a pager index. Reselecting the third tab can open login with request code 1, and
 * onActivityResult refreshes the personal fragment when that request returns. A receiver
 * registered through BaseUtil in initListener and unregistered in onDestroy handles token expiry,
 * remote logout and a jump to the first page.
 */
package com.solnotix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.Bind;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.solnotix.activity.BaseActivity;
import com.solnotix.activity.home.HomeFragment;
import com.solnotix.activity.person.PersonFragment;
import com.solnotix.activity.person.user.LoginActivity;
import com.solnotix.activity.quick.QuickFragment;
import com.solnotix.adapter.MyFragmentPagerAdapter;
import com.solnotix.common.commonbean.TabEntity;
import com.solnotix.utils.SharedPreferencesUtil;
import com.solnotix.view.NoTouchViewPager;
import com.solnotix.utils.BaseUtil;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {
    private ArrayList<Fragment> fragmentList;

    /**
     * Filled once by initTabLayout with one entry per title, so calling it twice would duplicate
     * the tabs.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    @Bind(R.id.tl_2)
    CommonTabLayout mTabLayout_2;
    @Bind(R.id.vp_main)
    NoTouchViewPager vp_main;

    /**
     * Kept as fields because onBackPressed and onActivityResult call into them after initViewPager
     * creates them.
     */
    QuickFragment quickFragment;
    PersonFragment personFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //刷新用户信息
        if (requestCode == 1) {
            personFragment.getUserInfo();
            personFragment.getOrderCount();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        initViewPager();
        initTabLayout();
    }

    @Override
    protected void initListener() {
        super.initListener();
        IntentFilter filter = new IntentFilter("com.solnotix.MainActivity");
        BaseUtil.registerAppReceiver(this, broadcastReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing type extra yields -1, which matches no case, so such a broadcast does
            // nothing.
            int type = intent.getIntExtra("type", -1);
            switch (type) {
                case 1:
                    //token过期
                    LoginTimeOut();
                    break;
                case 2:
                    //登录失效
                    LoginRemote();
                    break;
                case 3:
                    //切换到首页
                    mTabLayout_2.setCurrentTab(0);
                    vp_main.setCurrentItem(0);
                    break;
            }

        }
    };
    public static final int OUT_TIME = 3 * 1000;
    public long firstTime = 0;

    @Override
    public void onBackPressed() {
        // Page 1 is the quick-booking fragment, which handles back itself. On other pages two
        // presses within OUT_TIME exit: with firstTime 0 the first press shows the toast and
        // stores, say, 10000; a press at 11500 gives 1500 < 3000 and exits, while one at 14000
        // restarts the window.
        if (vp_main.getCurrentItem() == 1) {
            quickFragment.onback();
        } else {
            long nowTime = System.currentTimeMillis();
            if (nowTime - firstTime < OUT_TIME) {
                System.exit(0);
            } else {
                showShortToast("再次返回退出程序");
                firstTime = nowTime;
            }
        }
    }

    private void initViewPager() {
        fragmentList = new ArrayList<>();

        HomeFragment homeFragment = new HomeFragment();
        quickFragment = new QuickFragment();
        personFragment = new PersonFragment();


        fragmentList.add(homeFragment);
        fragmentList.add(quickFragment);
        fragmentList.add(personFragment);


        // With three pages, a limit of 2 keeps both other pages loaded from any position.
        vp_main.setOffscreenPageLimit(2);
        vp_main.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
    }

    private void initTabLayout() {
        // The three arrays are parallel and indexed by tab position; TabEntity receives the
        // selected icon before the unselected one.
        String[] mTitles = {"首页", "快速预约", "我的"};
        int[] mIconUnselectIds = {
                R.drawable.icon_tab_home_unchecked, R.drawable.icon_tab_quickorder_unchecked,
                R.drawable.icon_tab_mycenter_unchecked};
        int[] mIconSelectIds = {
                R.drawable.icon_tab_home_checked, R.drawable.icon_tab_quickorder_checked,
                R.drawable.icon_tab_mycenter_checked};
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        mTabLayout_2.setTabData(mTabEntities);
        mTabLayout_2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp_main.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
                // Only a repeat tap on the third tab reaches this check, and the login result
                // returns through onActivityResult with request code 1.
                if (position == 2) {
                    //如果是第一次进入，跳转登录页面
                    if (!SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                        Intent intent_login = new Intent(MainActivity.this, LoginActivity.class);
                        startActivityForResult(intent_login, 1);
                    }
                }
            }
        });
    }
}
