/*
 * Lets the user pick a sex by tapping one of two rows. initData marks the current value from the
 * cached "userData" profile. A tap calls setSex with 0 for the male row or 1 for the female row,
 * and setSex posts the value to the user-info endpoint. A 200 reply writes the value into the
 * cached profile and finishes with result code 2. Other replies go to the login handlers or a
 * server-busy toast, and the spinner is hidden for every reply.
 */
package com.solnotix.activity.person.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.jsonbean.BasicResultBean_Msg;
import com.solnotix.common.jsonbean.UserInfoBodyBean;
import com.solnotix.utils.SharedPreferencesUtil;
import com.solnotix.utils.okhttp.GomeGJCallBack_Crypt;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;
import com.solnotix.utils.okhttp.GomeNetUtil;

import okhttp3.Call;

/**
 * 性别设置页
 */
public class SexSetActivity extends BaseActivity {

    @Bind(R.id.iv_men)
    ImageView iv_men;
    @Bind(R.id.iv_women)
    ImageView iv_women;
    @Bind(R.id.pb_loading_right)
    ProgressBar pb_loading_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sex_set);
    }

    @Override
    protected void initView() {
        super.initView();

        setTitle(getString(R.string.account_sex_title));
        initBackBtn();
    }

    @Override
    protected void initData() {
        super.initData();
        String userData = SharedPreferencesUtil.getPrefString("userData", null);
        if (userData != null) {
            UserInfoBodyBean bodyBean = JSON.parseObject(userData, UserInfoBodyBean.class);
            // A profile with no sex shows neither check. Any value other than 1, not only 0, shows
            // the male check. This code only ever makes a check visible and never hides one.
            if (bodyBean.getSex() != null) {
                if (bodyBean.getSex() == 1) {   //性别 ：0 男,1女
                    iv_women.setVisibility(View.VISIBLE);
                } else {
                    iv_men.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The check marks are not changed on tap. On success the page closes, and on failure the old
     * mark stays.
     */
    private void setSex(final int sex) {
        pb_loading_right.setVisibility(View.VISIBLE);
        JSONObject request = new JSONObject();
        // sex is final so the callback caches the same value that was sent; the female row sends
        // {"sex":1}.
        request.put("sex", sex);
        GomeGJOkhttpUtils.OkhttpUtils_PostJson(CommonURLPart.URL_SET_USERINFO
                , GomeNetUtil.creatPostContent(CommonURLPart.URL_SET_USERINFO, request.toJSONString()), new GomeGJCallBack_Crypt() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showNetworkSetDialog();
                pb_loading_right.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                BasicResultBean_Msg resultBean = JSON.parseObject(response, BasicResultBean_Msg.class);
                // 200 counts as success. 401 and 40199 lead to LoginTimeOut and 412 leads to
                // LoginRemote, each after the cache handling below.
                if (resultBean.getRpco() == 200) {
                    showShortToast(getString(R.string.set_success));
                    //更新缓存的用户信息
                    String userData = SharedPreferencesUtil.getPrefString("userData", null);
                    // Reads the cache again so every other stored field is written back unchanged,
                    // with only sex replaced.
                    UserInfoBodyBean bodyBean = JSON.parseObject(userData, UserInfoBodyBean.class);
                    bodyBean.setSex(sex);
                    SharedPreferencesUtil.setPrefString("userData", JSON.toJSONString(bodyBean));
                    setResult(2, new Intent());
                    finish();
                } else if (resultBean.getRpco() == 401 || resultBean.getRpco() == 40199) {
                    // If isFirst is true, it is reset to false and the cached profile is dropped
                    // before the login handler runs. Otherwise the cache is kept.
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                        SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                        SharedPreferencesUtil.removePreference("userData");
                    }
                    LoginTimeOut();
                } else if (resultBean.getRpco() == 412) {
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                        SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                        SharedPreferencesUtil.removePreference("userData");
                    }
                    LoginRemote();
                } else {
                    showShortToast(getString(R.string.server_busy));
                }
                // Runs for every reply. The error callback hides the spinner on its own.
                pb_loading_right.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.linear_men, R.id.linear_women})
    public void onClick(View view) {
        // The row ids map to the sent codes 0 and 1. The check images themselves are not bound to
        // this handler.
        switch (view.getId()) {
            case R.id.linear_men:
                setSex(0);
                break;
            case R.id.linear_women:
                setSex(1);
                break;
        }
    }
}
