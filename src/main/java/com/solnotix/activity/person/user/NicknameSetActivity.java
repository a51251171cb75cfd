/*
 * Edits the user's nickname. initData fills the input from the cached "userData" profile. A tap on
 * the right-hand button checks that the trimmed text is not empty and then calls setNickname,
 * which posts the text to the user-info endpoint. On a 200 reply the cached profile gets the new
 * nick, a type 1 broadcast goes to the PersonFragment action, and the page finishes with result
 * code 2. Other replies go to the login handlers or a server-busy toast, and the label becomes a
 * retry prompt.
 */
package com.solnotix.activity.person.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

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
 * 昵称设置页
 */
public class NicknameSetActivity extends BaseActivity {

    @Bind(R.id.et_nickname)
    EditText et_nickname;
    @Bind(R.id.pb_loading_right)
    ProgressBar pb_loading_right;
    @Bind(R.id.tv_rightName)
    TextView tv_rightName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nickname_set);
    }

    @Override
    protected void initView() {
        super.initView();

        setTitle(getString(R.string.account_nickname_title));
        initBackBtn();
        tv_rightName.setText(getString(R.string.save));
    }

    @Override
    protected void initData() {
        super.initData();
        // With no cached profile the input stays empty.
        String userData = SharedPreferencesUtil.getPrefString("userData", null);
        if (userData != null) {
            UserInfoBodyBean bodyBean = JSON.parseObject(userData, UserInfoBodyBean.class);
            et_nickname.setText(bodyBean.getNick());
        }
    }

    private void setNickname() {
        // The label is blanked and the spinner shown while the request runs. Both callbacks hide
        // the spinner again, and the failure paths put the retry text in the label.
        tv_rightName.setText("");
        pb_loading_right.setVisibility(View.VISIBLE);
        // Trimmed once and kept final, so the value sent and the value later cached are the same:
        // input "  Tom " gives "Tom" for both.
        final String nick = et_nickname.getText().toString().trim();
        JSONObject request = new JSONObject();
        request.put("nick", nick);
        // creatPostContent builds the body from the endpoint and the JSON text {"nick":...}. The
        // reply arrives in one of the two callbacks below.
        GomeGJOkhttpUtils.OkhttpUtils_PostJson(CommonURLPart.URL_SET_USERINFO
                , GomeNetUtil.creatPostContent(CommonURLPart.URL_SET_USERINFO, request.toJSONString()), new GomeGJCallBack_Crypt() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showNetworkSetDialog();
                pb_loading_right.setVisibility(View.GONE);
                tv_rightName.setText(getString(R.string.tryAgain));
            }

            @Override
            public void onResponse(String response, int id) {
                // rpco decides the outcome: 200 counts as success, 401 and 40199 lead to
                // LoginTimeOut, 412 leads to LoginRemote, and any other code shows the server-busy
                // toast.
                BasicResultBean_Msg resultBean = JSON.parseObject(response, BasicResultBean_Msg.class);
                if (resultBean.getRpco() == 200) {
                    showShortToast(getString(R.string.set_success));
                    //更新缓存的用户信息
                    String userData = SharedPreferencesUtil.getPrefString("userData", null);
                    // The cache is read again here rather than reused from initData, so the latest
                    // stored fields are written back with only nick replaced.
                    UserInfoBodyBean bodyBean = JSON.parseObject(userData, UserInfoBodyBean.class);
                    bodyBean.setNick(nick);
                    SharedPreferencesUtil.setPrefString("userData", JSON.toJSONString(bodyBean));
                    //个人中心按缓存刷新昵称
                    Intent intent = new Intent();
                    intent.setAction("com.solnotix.activity.person.PersonFragment");
                    intent.putExtra("type", 1);
                    sendBroadcast(intent);
                    setResult(2, new Intent());
                    finish();
                } else {
                    if (resultBean.getRpco() == 401 || resultBean.getRpco() == 40199) {
                        // If the isFirst flag is set, it is cleared and the cached profile is
                        // removed before the login handler runs. If the flag is already false, the
                        // profile stays.
                        if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                            SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                            SharedPreferencesUtil.removePreference("userData");
                        }
                        LoginTimeOut();
                    } else if (resultBean.getRpco() == 412) {
                        // Same cache handling as above, but followed by LoginRemote.
                        if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                            SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                            SharedPreferencesUtil.removePreference("userData");
                        }
                        LoginRemote();
                    } else {
                        showShortToast(getString(R.string.server_busy));
                    }
                    // Every non-200 reply, the login cases included, leaves the label showing the
                    // retry prompt.
                    tv_rightName.setText(getString(R.string.tryAgain));
                }
                // Runs for every reply, success included, so the spinner is hidden even while the
                // page is finishing.
                pb_loading_right.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.rel_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_right:
                // Input made only of spaces counts as empty, so no request is sent and the label
                // and spinner stay as they are.
                if (et_nickname.getText().toString().trim().equals("")) {
                    showShortToast(getString(R.string.account_input_nickname));
                } else {
                    setNickname();
                }
                break;
        }
    }
}
