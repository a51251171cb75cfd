/*
 * Shows the user's coupons as three swipeable pages under a tab strip, with a right-hand button
 * that opens CouponAddActivity. initView sets the title and button text, builds the pager and then
 * the tabs. Two listeners keep the pager and the tab strip on the same index, whichever of them
 * the user moves. The add screen is started with request code 2. A result code of 1 returns the
 * user to the unused page, refreshes it and broadcasts type 2 to the PersonFragment action.
 */
package com.solnotix.activity.person.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.adapter.MyFragmentPagerAdapter;
import com.solnotix.common.commonbean.TabEntity;

import java.util.ArrayList;

/**
 * 我的优惠券：未使用、已使用、已过期三页，右上角添加优惠券
 */
public class MyCounponActivity extends BaseActivity {

    @Bind(R.id.tl_coupon)
    CommonTabLayout tl_coupon;
    @Bind(R.id.vp_coupon)
    ViewPager vp_coupon;
    @Bind(R.id.tv_rightName)
    TextView tv_rightName;

    /**
     * Kept as a field, unlike the other two pages, so onActivityResult can call refreshData on the
     * same instance the pager shows. It stays null until initViewPager runs.
     */
    NoUseCouponFragment noUseCouponFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before the bound views are used in initView.
        setContentView(R.layout.activity_my_coupon);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加优惠券成功，回到未使用页并刷新
        if (requestCode == 2 && resultCode == 1) {
            vp_coupon.setCurrentItem(0);
            noUseCouponFragment.refreshData();
            Intent intent = new Intent();
            intent.setAction("com.solnotix.activity.person.PersonFragment");
            intent.putExtra("type", 2);
            sendBroadcast(intent);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.orders_my_coupon));
        initBackBtn();
        tv_rightName.setText(getString(R.string.coupons_add));
        initViewPager();
        initTabLayout();
    }

    private void initViewPager() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        noUseCouponFragment = new NoUseCouponFragment();
        fragmentList.add(noUseCouponFragment);
        fragmentList.add(new UsedCouponFragment());
        fragmentList.add(new OverdueCouponFragment());
        // With three pages and a limit of 2, every page is within two of the current one. From
        // page 0, for example, pages 1 and 2 are both in range, so all three fragments stay alive
        // while swiping.
        vp_coupon.setOffscreenPageLimit(2);
        vp_coupon.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        // A swipe moves the tab highlight, and the tab listener in initTabLayout does the reverse.
        vp_coupon.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tl_coupon.setCurrentTab(position);
            }
        });
    }

    private void initTabLayout() {
        String[] mTitles = {getString(R.string.orders_coupon_unused), getString(R.string.orders_coupon_used),
                getString(R.string.orders_coupon_overdue)};
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            // Both icon ids are 0, and only the title differs per tab. Tab order must match the
            // fragment order in initViewPager, because indices are passed straight between the
            // two.
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        tl_coupon.setTabData(mTabEntities);
        tl_coupon.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp_coupon.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @OnClick(R.id.rel_right)
    public void onClick(View view) {
        // Only rel_right is bound to this handler, so the default branch is never expected to do
        // anything.
        switch (view.getId()) {
            case R.id.rel_right:
                Intent intent = new Intent(this, CouponAddActivity.class);
                startActivityForResult(intent, 2);
                break;
            default:
                break;
        }
    }
}
