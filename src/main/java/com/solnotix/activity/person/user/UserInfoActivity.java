/*
 * Shows the user's avatar, nickname and sex from JSON saved under "userData" in shared
 * preferences, and opens screens to edit the nickname, the sex or the addresses. The nickname and
 * sex screens are started for a result with request codes 1 and 2. onActivityResult reloads the
 * display for either code, so changes stored by those screens appear on return. The address list
 * is started without a result.
 */
package com.solnotix.activity.person.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.activity.person.address.AddressListActivity;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.jsonbean.UserInfoBodyBean;
import com.solnotix.utils.SharedPreferencesUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity extends BaseActivity {

    @Bind(R.id.Riv_Avatar)
    CircleImageView Riv_Avatar;
    @Bind(R.id.tv_nickname)
    TextView tv_nickname;
    @Bind(R.id.tv_sex)
    TextView tv_sex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for codes 1 and 2 whatever the resultCode or data, re-reading stored preferences
        // rather than the returned Intent.
        if (requestCode == 1 || requestCode == 2) {
            initData();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.person_setting));
        initBackBtn();
    }

    @Override
    protected void initData() {
        super.initData();
        String userInfo = SharedPreferencesUtil.getPrefString("userData", null);
        // With no stored data, the views keep their layout defaults.
        if (userInfo != null) {
            UserInfoBodyBean bodyBean = JSON.parseObject(userInfo, UserInfoBodyBean.class);
            // The stored avatar path is appended to the avatar base URL. A white placeholder shows
            // while loading and the default icon on error.
            Glide.with(this).load(CommonURLPart.URL_USER_AVATER + bodyBean.getHporturl()).placeholder(R.color.whiteColor).error(R.drawable.icon_avatar_default).into(Riv_Avatar);
            tv_nickname.setText(bodyBean.getNick());
            // A null sex shows the not-set text; 1 maps to women and every other value, including
            // 0, to men.
            String sex = getString(R.string.noSet);
            if (bodyBean.getSex() != null) {
                if (bodyBean.getSex() == 1) {   //性别 ：0 男,1女
                    sex = getString(R.string.women);
                } else {
                    sex = getString(R.string.men);
                }
            }
            tv_sex.setText(sex);
        }
    }

    @OnClick({R.id.linear_nickname, R.id.linear_sex, R.id.linear_address})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_nickname:
                Intent intent_nickname = new Intent(this, NicknameSetActivity.class);
                // Request codes 1 here and 2 below are the values onActivityResult checks before
                // reloading.
                startActivityForResult(intent_nickname, 1);
                break;
            case R.id.linear_sex:
                Intent intent_sex = new Intent(this, SexSetActivity.class);
                startActivityForResult(intent_sex, 2);
                break;
            case R.id.linear_address:
                Intent intent_address = new Intent(this, AddressListActivity.class);
                startActivity(intent_address);
                break;
        }
    }

}
