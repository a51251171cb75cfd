/*
 * Hosts the quick screen: a main two-page pager that switches between repair and recover, and a
 * right-hand drawer whose six-page pager holds the follow-up steps. Tapping the two top tab rows
 * (wired through onClick) selects the main page, and onPageSelected restyles the top bar to match.
 * Other parts of the app move the drawer pager and open or close the drawer by broadcasting an int
 * "type" extra, which the receiver registered in initListener handles. onback shares the drawer
 * and right-pager state, stepping back inside the drawer before it falls through to a double-press
 * exit tracked by firstTime.
 */
package com.solnotix.activity.quick;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.solnotix.R;
import com.solnotix.activity.BaseFragment;
import com.solnotix.activity.quick.recover.QuickRecoverFirstFragment;
import com.solnotix.activity.quick.recover.QuickRecoverFragment;
import com.solnotix.activity.quick.recover.QuickRecoverMobilePadFragment;
import com.solnotix.activity.quick.recover.QuickRecoverSecondFragment;
import com.solnotix.activity.quick.repair.QuickRepairFirstFragment;
import com.solnotix.activity.quick.repair.QuickRepairFragment;
import com.solnotix.activity.quick.repair.QuickRepairMobilePadFragment;
import com.solnotix.activity.quick.repair.QuickRepairSecondFragment;
import com.solnotix.adapter.MyFragmentPagerAdapter;
import com.solnotix.utils.BaseUtil;
import com.solnotix.view.NoTouchViewPager;

import java.util.ArrayList;

public class QuickFragment extends BaseFragment {
    @Bind(R.id.drawerlayout)
    DrawerLayout drawerlayout;
    @Bind(R.id.vp_appointment)
    NoTouchViewPager vp_appointment;   //主界面viewpager
    @Bind(R.id.vp_right)
    NoTouchViewPager vp_right;//右边啊viewpager
    @Bind(R.id.linear_top)
    LinearLayout linear_top;
    @Bind(R.id.iv_left)
    ImageView iv_left;
    @Bind(R.id.tv_left)
    TextView tv_left;
    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.tv_right)
    TextView tv_right;
    private ArrayList<Fragment> fragmentList;//主fragment
    private ArrayList<Fragment> fragmentList_right;//侧面的fragment
    /**
     * Width in milliseconds of the double-press exit window; onback compares it against the gap
     * between System.currentTimeMillis() readings.
     */
    public static final int OUT_TIME = 3000;

    @Override
    protected View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quick, null);

        return view;
    }

    @Override
    protected void initView() {
        // Both pagers get their adapters here, after the bound fields exist; onback and the
        // receiver read vp_right and drawerlayout, so they rely on this having run.
        super.initView();
        initViewPager();
        initRightViewPager(1);
    }

    /**
     * With the drawer open, pages 1 and 4 step back to pages 0 and 3, and any other page closes
     * the drawer. With it closed, back uses the double-press exit.
     */
    public void onback() {
        if (drawerlayout.isDrawerOpen(Gravity.RIGHT)) {
            if (vp_right.getCurrentItem() == 1) {
                vp_right.setCurrentItem(0);
            } else if (vp_right.getCurrentItem() == 4) {
                vp_right.setCurrentItem(3);
            } else {
                drawerlayout.closeDrawer(Gravity.RIGHT);
            }
        } else {
            long nowTime = System.currentTimeMillis();
            // Example: firstTime starts at 0, so the first press always shows the toast and
            // stores, say, 10000; a second press at 11500 gives 1500 < 3000 and exits, while one
            // at 14000 gives 4000, shows the toast again and restarts the window.
            if (nowTime - firstTime < OUT_TIME) {
                System.exit(0);
            } else {
                showShortToast("再次返回退出程序");
                firstTime = nowTime;
            }
        }
    }

    /**
     * Maps the broadcast "type" onto right-pager pages: 1 goes to page 0, 2 and 3 to page 1, 5 to
     * page 3, 6 and 7 to page 4, 8 and 9 to page 2, 10 and 11 to page 5. Types 2 and 6 only change
     * the page, type 4 only closes the drawer, and the rest also open the drawer if it is shut.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra yields -1 and, like any unlisted value, falls to
            // default and changes nothing.
            int type = intent.getIntExtra("type", -1);

            switch (type) {
                case 1:
                    vp_right.setCurrentItem(0);
                    if (!drawerlayout.isDrawerOpen(Gravity.RIGHT)) {
                        drawerlayout.openDrawer(Gravity.RIGHT);
                    }
                    break;
                case 2:
                    vp_right.setCurrentItem(1);

                    break;
                case 3:
                    vp_right.setCurrentItem(1);
                    if (!drawerlayout.isDrawerOpen(Gravity.RIGHT)) {
                        drawerlayout.openDrawer(Gravity.RIGHT);
                    }
                    break;
                case 4:
                    drawerlayout.closeDrawer(Gravity.RIGHT);
                    break;

                case 5:
                    vp_right.setCurrentItem(3);
                    if (!drawerlayout.isDrawerOpen(Gravity.RIGHT)) {
                        drawerlayout.openDrawer(Gravity.RIGHT);
                    }
                    break;
                case 6:
                    vp_right.setCurrentItem(4);

                    break;
                case 7:
                    vp_right.setCurrentItem(4);
                    if (!drawerlayout.isDrawerOpen(Gravity.RIGHT)) {
                        drawerlayout.openDrawer(Gravity.RIGHT);
                    }

                    break;
                case 8://一起抢修
                    vp_right.setCurrentItem(2);
                    if (!drawerlayout.isDrawerOpen(Gravity.RIGHT)) {
                        drawerlayout.openDrawer(Gravity.RIGHT);
                    }
                    break;
                case 9://一起抢修
                    vp_right.setCurrentItem(2);
                    if (!drawerlayout.isDrawerOpen(Gravity.RIGHT)) {
                        drawerlayout.openDrawer(Gravity.RIGHT);
                    }
                    break;
                case 10:
                    vp_right.setCurrentItem(5);

                    if (!drawerlayout.isDrawerOpen(Gravity.RIGHT)) {
                        drawerlayout.openDrawer(Gravity.RIGHT);
                    }

                    break;
                case 11:
                    vp_right.setCurrentItem(5);
                    if (!drawerlayout.isDrawerOpen(Gravity.RIGHT)) {
                        drawerlayout.openDrawer(Gravity.RIGHT);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void initListener() {
        super.initListener();
        // Senders must use exactly this action string for their intents to reach the receiver.
        IntentFilter intentFilter = new IntentFilter("com.solnotix.activity.quick.QuickFragment");
        BaseUtil.registerAppReceiver(getActivity(), broadcastReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ties the receiver's lifetime to this fragment, so broadcasts stop being handled once it
        // is destroyed.
        getActivity().unregisterReceiver(broadcastReceiver);
    }
    /**
     * Time of the last back press that showed the exit toast; 0 until the first such press.
     */
    public long firstTime=0;
    private void initViewPager() {
        fragmentList = new ArrayList<>();

        QuickRepairFragment quickRepairFragment = new QuickRepairFragment();//维修
        QuickRecoverFragment quickRecoverFragment = new QuickRecoverFragment();//恢复
        fragmentList.add(quickRepairFragment);
        fragmentList.add(quickRecoverFragment);
        // With only two pages, a limit of 1 keeps both the repair and recover fragments alive
        // while the user switches between them.
        vp_appointment.setOffscreenPageLimit(1);
        vp_appointment.setAdapter(new MyFragmentPagerAdapter(getActivity().getSupportFragmentManager(), fragmentList));
        vp_appointment.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 highlights the left tab and position 1 the right one. The dimmed side
                // gets ImageView alpha 120 out of 255 and TextView alpha 0.5 on a 0 to 1 scale, so
                // both dim to about half. Each page also sets its own top-bar background.
                switch (position) {
                    case 0:
                        linear_top.setBackgroundResource(R.drawable.icon_quick_bg1);
                        iv_left.setAlpha(255);
                        tv_left.setAlpha((float) 1.0);
                        iv_right.setAlpha(120);
                        tv_right.setAlpha((float) 0.5);
                        break;
                    case 1:
                        linear_top.setBackgroundResource(R.drawable.icon_quick_bg2);
                        iv_left.setAlpha(120);
                        tv_left.setAlpha((float) 0.5);
                        iv_right.setAlpha(255);
                        tv_right.setAlpha((float) 1.0);
                        break;

                }
                //隐藏键盘
                BaseUtil.hideSoftKeyboard(vp_appointment);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initRightViewPager(int type) {
        // Only type 1 builds the pages; the list order fixes the indexes that onback and the
        // receiver use: 0 to 2 are the repair steps and 3 to 5 the recover steps.
        if (type == 1) {
            fragmentList_right = new ArrayList<>();

            QuickRepairFirstFragment secondFragment = new QuickRepairFirstFragment();
            QuickRepairSecondFragment zhifuFragment = new QuickRepairSecondFragment();
            QuickRepairMobilePadFragment repairMobilePadFragment = new QuickRepairMobilePadFragment();


            QuickRecoverFirstFragment herefragment = new QuickRecoverFirstFragment();
            QuickRecoverSecondFragment quickRecoverSecondFragment = new QuickRecoverSecondFragment();
            QuickRecoverMobilePadFragment mobilePadFragment = new QuickRecoverMobilePadFragment();


            fragmentList_right.add(secondFragment);
            fragmentList_right.add(zhifuFragment);
            fragmentList_right.add(repairMobilePadFragment);//一起维修
            fragmentList_right.add(herefragment);
            fragmentList_right.add(quickRecoverSecondFragment);
            fragmentList_right.add(mobilePadFragment);//一起恢复
            // A limit of 3 keeps pages up to three positions away alive, so jumps such as 1 to 0
            // or 4 to 3 done by onback find the neighbouring fragment still in place.
            vp_right.setOffscreenPageLimit(3);
            vp_right.setAdapter(new MyFragmentPagerAdapter(getActivity().getSupportFragmentManager(), fragmentList_right));
        }
    }


    /**
     * Receives the debounced clicks set up by the binder; the left row shows main page 0 (repair)
     * and the right row page 1 (recover), and any other id is ignored.
     */
    @OnClick({R.id.linear_left, R.id.linear_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_left:
                vp_appointment.setCurrentItem(0);
                break;
            case R.id.linear_right:
                vp_appointment.setCurrentItem(1);
                break;
        }
    }
}
