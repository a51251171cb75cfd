/*
 * Runs a multi-step flow of up to three pages in a view pager and keeps a step indicator above it
 * in line with the selected page. The launching intent's type extra decides whether a first page
 * is added. Each page change resets and then re-marks the step icons and labels, and toggles the
 * submit button and the progress panels. Public setters expose the progress bar, the full panel,
 * the title, the current page and the submit button to other code. The submit click is handed to
 * the second-step fragment's prePrice, and back steps to the previous page before leaving.
 */
package com.solnotix.activity.home.recover;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.adapter.MyFragmentPagerAdapter;
import com.solnotix.view.NoTouchViewPager;

import java.util.ArrayList;

public class RecoverStepActivity extends BaseActivity {

    /**
     * Fields annotated with Bind are filled by the matching view binder, which has to run before
     * any method below touches them.
     */
    @Bind(R.id.number_pb)
    NumberProgressBar number_pb;
    @Bind(R.id.linear_full)
    LinearLayout linear_full;
    @Bind(R.id.viewPager)
    NoTouchViewPager viewPager;

    private ArrayList<Fragment> fragmentList;//页面列表

    /**
     * Kept as a field because the submit click forwards to it; it is created in initViewPager.
     */
    RecoverSecondFragment secondFragment;
    @Bind(R.id.iv_step2)
    ImageView iv_step2;
    @Bind(R.id.tv_step2)
    TextView tv_step2;
    @Bind(R.id.iv_step3)
    ImageView iv_step3;
    @Bind(R.id.tv_step3)
    TextView tv_step3;
    @Bind(R.id.iv_step4)
    ImageView iv_step4;
    @Bind(R.id.tv_step4)
    TextView tv_step4;
    @Bind(R.id.btn_submit)
    Button btn_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recover_step);
    }

    @Override
    public void onBackPressed() {
        // Steps back one page at a time, so leaving the activity takes one press for each page
        // already passed.
        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void initView() {
        super.initView();

        // Routing the on-screen back view through onBackPressed gives it the same page-by-page
        // behaviour as the system back key.
        findViewById(R.id.rel_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        setTitle(getIntent().getStringExtra("categoryName"));

        //处理顶部步骤栏
        initViewPager();
    }

    /**
     * Values of 100 or more swap the numeric bar for the full panel. For example, 40 shows the bar
     * at 40 and hides the full panel, while 100 hides the bar and shows the full panel.
     */
    public void setTopProgress(int progress) {
        if (progress >= 100) {
            number_pb.setVisibility(View.GONE);
            linear_full.setVisibility(View.VISIBLE);
        } else {
            number_pb.setProgress(progress);
            number_pb.setVisibility(View.VISIBLE);
            linear_full.setVisibility(View.GONE);
        }
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE. It changes only the full
     * panel and leaves number_pb as it is.
     */
    public void setFullProgressVisibile(Integer visibile) {
        linear_full.setVisibility(visibile);
    }

    public void setTopProgressVisibile(Integer visibile) {
        number_pb.setVisibility(visibile);
    }

    public void updateTitle(String title) {
        setTitle(title);
    }

    private void initViewPager() {
        fragmentList = new ArrayList<Fragment>();

        // Type 1 and type 2 each add a different first page. Any other value, including a missing
        // extra read as -1, adds none and leaves two pages.
        if (getIntent().getIntExtra("type", -1) == 1) {
            MobilePadRecoverFirstFragment firstFragment = new MobilePadRecoverFirstFragment();
            fragmentList.add(firstFragment);
        } else if (getIntent().getIntExtra("type", -1) == 2) {
            RecoverFirstFragment firstFragment = new RecoverFirstFragment();
            fragmentList.add(firstFragment);
        }

        secondFragment = new RecoverSecondFragment();
        RecoverThirdFragment thirdFragment = new RecoverThirdFragment();


        fragmentList.add(secondFragment);
        fragmentList.add(thirdFragment);
        // A limit of 3 keeps every page (there are at most three) alive while moving between them,
        // so fragment state survives page changes.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Shifting by 3 minus the page count lines up the second-step page with case 1
                // whether or not a first page exists. With three pages, positions 0, 1 and 2 give
                // cases 0, 1 and 2; with two pages, positions 0 and 1 give cases 1 and 2.
                switch (position + 3 - fragmentList.size()) {
                    case 0:
                        // Each case resets all markers first, so going back a page clears the
                        // markers of later steps.
                        resetStepState();
                        setTitle(getIntent().getStringExtra("categoryName"));
                        setTopProgressVisibile(View.GONE);
                        linear_full.setVisibility(View.GONE);
                        // The submit button is shown only while the second fragment's page is selected.
                        btn_submit.setVisibility(View.GONE);
                        break;
                    case 1:
                        resetStepState();
                        iv_step2.setBackgroundResource(R.drawable.icon_needprice_checked);
                        tv_step2.setTextColor(getResources().getColor(R.color.whiteColor));
                        btn_submit.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        resetStepState();
                        iv_step2.setBackgroundResource(R.drawable.icon_needprice_checked);
                        tv_step2.setTextColor(getResources().getColor(R.color.whiteColor));
                        iv_step3.setBackgroundResource(R.drawable.icon_address_checked);
                        tv_step3.setTextColor(getResources().getColor(R.color.whiteColor));
                        btn_submit.setVisibility(View.GONE);
                        break;
                    case 3:
                        resetStepState();
                        iv_step2.setBackgroundResource(R.drawable.icon_needprice_checked);
                        tv_step2.setTextColor(getResources().getColor(R.color.whiteColor));
                        iv_step3.setBackgroundResource(R.drawable.icon_address_checked);
                        tv_step3.setTextColor(getResources().getColor(R.color.whiteColor));
                        iv_step4.setBackgroundResource(R.drawable.icon_submit_checked);
                        tv_step4.setTextColor(getResources().getColor(R.color.whiteColor));
                        btn_submit.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * When pos differs from the current page, the pager's listener updates the step markers and
     * the submit button just as for a swipe.
     */
    public void setCurrPager(int pos) {
        viewPager.setCurrentItem(pos);
    }

    private void resetStepState() {
        iv_step2.setBackgroundResource(R.drawable.icon_needprice_unchecked);
        tv_step2.setTextColor(getResources().getColor(R.color.tab_txtColor));
        iv_step3.setBackgroundResource(R.drawable.icon_address_unchecked);
        tv_step3.setTextColor(getResources().getColor(R.color.tab_txtColor));
        iv_step4.setBackgroundResource(R.drawable.icon_submit_unchecked);
        tv_step4.setTextColor(getResources().getColor(R.color.tab_txtColor));
    }

    public void setSubmitState(boolean enable) {
        btn_submit.setEnabled(enable);
    }

    /**
     * A null msg keeps the button's current label and only changes whether it is enabled.
     */
    public void setSubmitState(String msg, boolean enable) {
        if (msg != null)
            btn_submit.setText(msg);
        btn_submit.setEnabled(enable);
    }

    @OnClick(R.id.btn_submit)
    public void onClick(View view) {
        // Only btn_submit is bound to this method; its click asks the second-step fragment to run
        // prePrice.
        switch (view.getId()) {
            case R.id.btn_submit:
                secondFragment.prePrice();
                break;
        }
    }
}
