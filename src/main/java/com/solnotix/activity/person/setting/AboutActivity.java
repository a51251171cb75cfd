/*
 * Displays the application's label and version name. initView sets the title and back button, and
 * initData then fills the two bound text views.
 */
package com.solnotix.activity.person.setting;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.utils.BaseUtil;

/**
 * 关于页：显示应用名称和版本号
 */
public class AboutActivity extends BaseActivity {

    @Bind(R.id.tv_appName)
    TextView tv_appName;
    @Bind(R.id.tv_version)
    TextView tv_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.account_about_title));
        initBackBtn();
    }

    @Override
    protected void initData() {
        super.initData();
        // The label comes from the application entry through the package manager, so it matches
        // the name the system shows for the app.
        tv_appName.setText(getApplicationInfo().loadLabel(getPackageManager()));
        // The text is the version prefix string followed directly by the version name, with no
        // separator added here.
        tv_version.setText(getString(R.string.account_version) + BaseUtil.getAppVersionName());
    }
}
