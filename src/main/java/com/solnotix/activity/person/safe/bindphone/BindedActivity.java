/*
 * Shows the phone number from the cached user profile and lets the user start changing it.
 * initData parses the profile JSON saved under "userData" and shows its mobile field. The change
 * button opens ValBindPhoneActivity for a result. A result code of 2 coming back is passed on as
 * this page's own result, and the page then closes.
 */
package com.solnotix.activity.person.safe.bindphone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.common.jsonbean.UserInfoBodyBean;
import com.solnotix.utils.SharedPreferencesUtil;

/**
 * 已绑定手机页：显示当前绑定的手机号，更换时先验证原手机
 */
public class BindedActivity extends BaseActivity {

    @Bind(R.id.tv_phoneNumber)
    TextView tv_phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binded);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //换绑成功，返回安全设置页刷新手机号
        if (resultCode == 2) {
            setResult(2);
            finish();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.account_binded_title));
        initBackBtn();
    }

    @Override
    protected void initData() {
        super.initData();
        // The same "userData" profile is rewritten by NicknameSetActivity and SexSetActivity after
        // a successful save. The default is null when nothing is cached.
        String userData = SharedPreferencesUtil.getPrefString("userData", null);
        UserInfoBodyBean bodyBean = JSON.parseObject(userData, UserInfoBodyBean.class);
        tv_phoneNumber.setText(bodyBean.getMobile());
    }

    @OnClick({R.id.btn_change})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_change:
                Intent intent = new Intent(BindedActivity.this, ValBindPhoneActivity.class);
                startActivityForResult(intent, 2);
                break;
        }
    }
}
