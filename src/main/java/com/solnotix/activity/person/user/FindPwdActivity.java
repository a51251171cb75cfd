/*
 * Runs a two-step password recovery in a pager with two fragments: step 1 at index 0 and step 2 at
 * index 1. The activity keeps the user's phone number and a validation value, both starting as
 * empty strings, behind public getters and setters, and setVp_findPwdItem moves the pager between
 * steps. Selecting page 1 calls step2Fragment.initData and then swaps the top step image. Back
 * press and the back row return from step 2 to step 1 and otherwise close the screen, while the
 * right-hand text always closes it.
 */
package com.solnotix.activity.person.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.adapter.MyFragmentPagerAdapter;
import com.solnotix.view.NoTouchViewPager;

import java.util.ArrayList;

public class FindPwdActivity extends BaseActivity {
    @Bind(R.id.tv_rightName)
    TextView tv_rightName;
    @Bind(R.id.iv_top)
    ImageView iv_top;
    @Bind(R.id.vp_findPwd)
    NoTouchViewPager vp_findPwd;
    private ArrayList<Fragment> fragmentList;
    /**
     * Kept as a field so that onPageSelected can call its initData when page 1 is shown.
     */
    FindPwdStep2Fragment step2Fragment;
    private String userPhoneNumber = "";
    private String phoneValidRand = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpwd);
    }

    @Override
    public void onBackPressed() {
        // Only index 1 steps back. From index 0, back finishes the screen.
        if (vp_findPwd.getCurrentItem() == 1) {
            vp_findPwd.setCurrentItem(0);
        } else {
            finish();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.findPwd));
        tv_rightName.setText(getString(R.string.close));
        initViewPager();
    }

    private void initViewPager() {
        fragmentList = new ArrayList<>();
        FindPwdStep1Fragment step1Fragment = new FindPwdStep1Fragment();
        step2Fragment = new FindPwdStep2Fragment();
        fragmentList.add(step1Fragment);
        fragmentList.add(step2Fragment);
        // A limit of 2 with only two pages keeps both fragments created while the user switches
        // steps.
        vp_findPwd.setOffscreenPageLimit(2);
        vp_findPwd.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        vp_findPwd.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        iv_top.setBackgroundResource(R.drawable.icon_findpwd_step1);
                        break;
                    case 1:
                        // initData runs each time page 1 is selected, so step 2 refreshes every
                        // time it is entered, for example after going back to step 1 and forward
                        // again.
                        step2Fragment.initData();
                        iv_top.setBackgroundResource(R.drawable.icon_findpwd_step2);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public String getUserPhoneNumber() {
        return userPhoneNumber;
    }

    public void setUserPhoneNumber(String userPhoneNumber) {
        this.userPhoneNumber = userPhoneNumber;
    }

    public String getPhoneValidRand() {
        return phoneValidRand;
    }

    public void setPhoneValidRand(String phoneValidRand) {
        this.phoneValidRand = phoneValidRand;
    }

    /**
     * Any index the adapter holds is allowed, which here means 0 or 1.
     */
    public void setVp_findPwdItem(int position) {
        vp_findPwd.setCurrentItem(position);
    }

    @OnClick({R.id.rel_back, R.id.tv_rightName})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_back:
                // Mirrors onBackPressed, so the back row and the system back key act alike.
                if (vp_findPwd.getCurrentItem() == 1) {
                    vp_findPwd.setCurrentItem(0);
                } else {
                    finish();
                }
                break;
            // Closes the screen from either step without first returning to step 1.
            case R.id.tv_rightName:
                finish();
                break;
        }
    }
}
