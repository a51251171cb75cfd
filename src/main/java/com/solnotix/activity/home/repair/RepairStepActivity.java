/*
 * Runs a repair flow as a pager of two or three fragment pages, chosen by the intent's type extra,
 * and mirrors the current page in a row of step icons and labels. Both system back and the
 * on-screen back control move one page back, and only the first page closes the activity. Every
 * page change resets the indicators through resetStepState before lighting the steps reached.
 */
package com.solnotix.activity.home.repair;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.adapter.MyFragmentPagerAdapter;
import com.solnotix.view.NoTouchViewPager;

import java.util.ArrayList;

/**
 * 简述:选择维修方式界面,处理各个维修方式的Fragment
 */
public class RepairStepActivity extends BaseActivity{

    @Bind(R.id.viewPager)
    NoTouchViewPager viewPager;
    @Bind(R.id.tv_step2)
    TextView tv_step2;
    @Bind(R.id.iv_step2)
    ImageView iv_step2;
    @Bind(R.id.tv_step3)
    TextView tv_step3;
    @Bind(R.id.iv_step3)
    ImageView iv_step3;
    @Bind(R.id.tv_step4)
    TextView tv_step4;
    @Bind(R.id.iv_step4)
    ImageView iv_step4;

    private ArrayList<Fragment> fragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_step);
    }

    @Override
    public void onBackPressed() {
        // Any page after position 0 steps back by one instead of closing, so back walks the flow
        // in reverse.
        if (viewPager.getCurrentItem() != 0){
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void initView() {
        super.initView();

        // Reuses onBackPressed, so this control follows the same page-by-page rule as the system
        // back key.
        findViewById(R.id.rel_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // With no categoryName extra, string concatenation puts the text null before the suffix.
        setTitle(getIntent().getStringExtra("categoryName")+"维修");

        initViewPager();
    }

    /**
     * Selecting position 0 later overwrites a title set here with the category-based title again.
     */
    public void updateTitle(String title){
        setTitle(title);
    }

    /**
     * ViewPager的设置
     */
    private void initViewPager() {
        // Type 1 adds the mobile/pad first page and type 2 the general first page. Any other
        // value, including the -1 default for a missing extra, adds none, which leaves a two-page
        // list.
        fragmentList = new ArrayList<>();
        if (getIntent().getIntExtra("type",-1) == 1){//手机,平板维修第一页
            MobilePadRepairFirstFragment mobilePadRepairFirstFragment = new MobilePadRepairFirstFragment();
            fragmentList.add(mobilePadRepairFirstFragment);
        }else if (getIntent().getIntExtra("type",-1) == 2){//其他一级维修
            RepairFirstFragment repairFirstFragment = new RepairFirstFragment();
            fragmentList.add(repairFirstFragment);
        }
        RepairSecondFragment repairSecondFragment = new RepairSecondFragment();
        RepairThirdFragment repairThirdFragment = new RepairThirdFragment();
        fragmentList.add(repairSecondFragment);
        fragmentList.add(repairThirdFragment);
        // There are never more than three pages, so a limit of 3 keeps every page alive from any
        // position.
        viewPager.setOffscreenPageLimit(3);//保留各页的实例,切换时不销毁
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Step n (the position, plus one when there is no first page) highlights steps
                // 2 through n+1. Every case resets all indicators
                // first, so moving backward clears the later steps.
                switch (fragmentList.size() == 2 ? position + 1 : position) {
                    case 0:
                        resetStepState();
                        setTitle(getIntent().getStringExtra("categoryName")+"维修");
                        break;
                    case 1:
                        resetStepState();
                        // With three pages, case 1 comes from position 1, so the title is reset
                        // here only for position 0 of a two-page list.
                        if (position == 0) {
                            setTitle(getIntent().getStringExtra("categoryName")+"维修");
                        }
                        iv_step2.setBackgroundResource(R.drawable.icon_needprice_checked);
                        tv_step2.setTextColor(getResources().getColor(R.color.whiteColor));
                        break;
                    case 2:
                        resetStepState();
                        iv_step2.setBackgroundResource(R.drawable.icon_needprice_checked);
                        tv_step2.setTextColor(getResources().getColor(R.color.whiteColor));
                        iv_step3.setBackgroundResource(R.drawable.icon_address_checked);
                        tv_step3.setTextColor(getResources().getColor(R.color.whiteColor));
                        break;
                    case 3:
                        resetStepState();
                        iv_step2.setBackgroundResource(R.drawable.icon_needprice_checked);
                        tv_step2.setTextColor(getResources().getColor(R.color.whiteColor));
                        iv_step3.setBackgroundResource(R.drawable.icon_address_checked);
                        tv_step3.setTextColor(getResources().getColor(R.color.whiteColor));
                        iv_step4.setBackgroundResource(R.drawable.icon_submit_checked);
                        tv_step4.setTextColor(getResources().getColor(R.color.whiteColor));
                        break;
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Index is a pager position, not a step number; in a two-page list, index 0 is the
     * RepairSecondFragment page.
     */
    public void setCurrPager(int index){
        viewPager.setCurrentItem(index);
    }

    /**
     * Returns all three indicators to their unchecked icons and the tab text color, the base state
     * every onPageSelected case starts from.
     */
    private void resetStepState(){
        iv_step2.setBackgroundResource(R.drawable.icon_needprice_unchecked);
        tv_step2.setTextColor(getResources().getColor(R.color.tab_txtColor));
        iv_step3.setBackgroundResource(R.drawable.icon_address_unchecked);
        tv_step3.setTextColor(getResources().getColor(R.color.tab_txtColor));
        iv_step4.setBackgroundResource(R.drawable.icon_submit_unchecked);
        tv_step4.setTextColor(getResources().getColor(R.color.tab_txtColor));
    }
}
