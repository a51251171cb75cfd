/*
 * Sets a login password from a new password typed twice, with no old password asked for. Edits in
 * either field run canSetPwd, which enables the submit button only for valid matching input; a
 * click runs setPwd, which locks the form, posts the request and reacts to the reply code. The
 * submitting flag keeps canSetPwd from enabling the button while a request is out, and success
 * returns result code 4 to the caller.
 */
package com.solnotix.activity.person.safe.pwd;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.jsonbean.BasicResultBean;
import com.solnotix.common.requestbean.SetPwdRequest;
import com.solnotix.utils.RpcoUtil;
import com.solnotix.utils.SharedPreferencesUtil;
import com.solnotix.utils.okhttp.GomeGJCallBack_Crypt;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;
import com.solnotix.utils.okhttp.GomeNetUtil;

import okhttp3.Call;

public class SetPwdActivity extends BaseActivity {

    @Bind(R.id.et_newPwd)
    EditText et_newPwd;
    @Bind(R.id.et_newPwdAgain)
    EditText et_newPwdAgain;
    @Bind(R.id.btn_submit)
    Button btn_submit;
    /**
     * Set at the start of setPwd and cleared in both network callbacks.
     */
    private boolean submitting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwd);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.set_login_pwd));
        initBackBtn();
    }

    @Override
    protected void initListener() {
        super.initListener();
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                canSetPwd();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        et_newPwd.addTextChangedListener(textWatcher);
        et_newPwdAgain.addTextChangedListener(textWatcher);

    }

    /**
     * Both trimmed entries must have at least 6 characters and be equal, and no request may be
     * running; e.g. "abc123" and "abc123 " pass after trimming, but "abc12" fails on length.
     */
    private void canSetPwd() {
        if (!submitting && et_newPwd.getText().toString().trim().length() >= 6
                && et_newPwdAgain.getText().toString().trim().length() >= 6
                && et_newPwd.getText().toString().trim().equals(et_newPwdAgain.getText().toString().trim())) {
            btn_submit.setEnabled(true);
        } else {
            btn_submit.setEnabled(false);
        }
    }

    @OnClick(R.id.btn_submit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                setPwd();
                break;
        }
    }


    private void setPwd() {
        submitting = true;
        btn_submit.setEnabled(false);
        // The button is disabled and relabelled before the request so a second click cannot start
        // another one.
        btn_submit.setText(getString(R.string.saving));
        SetPwdRequest setPwdRequest = new SetPwdRequest();
        // Only the new password is set on the request; the old-password field of the request is
        // left untouched here.
        setPwdRequest.setNpwd(et_newPwdAgain.getText().toString().trim());
        GomeGJOkhttpUtils.OkhttpUtils_PostJson(CommonURLPart.URL_SET_PWD, GomeNetUtil.creatPostContent(CommonURLPart.URL_SET_PWD, JSON.toJSONString(setPwdRequest)), new GomeGJCallBack_Crypt() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error the user gets the network settings dialog and the button
                // comes back with the retry label.
                showNetworkSetDialog();
                submitting = false;
                btn_submit.setEnabled(true);
                btn_submit.setText(getString(R.string.tryAgain));
            }

            @Override
            public void onResponse(String response, int id) {
                submitting = false;
                BasicResultBean basicResultBean = JSON.parseObject(response, BasicResultBean.class);
                if (basicResultBean.getRpco() == 200) {
                    showShortToast(getString(R.string.set_success));
                    setResult(4);
                    finish();
                } else if (basicResultBean.getRpco() == 401 || basicResultBean.getRpco() == 40199) {
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                        SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                        SharedPreferencesUtil.removePreference("userData");
                    }
                    LoginTimeOut();
                } else if (basicResultBean.getRpco() == 412) {
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                        SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                        SharedPreferencesUtil.removePreference("userData");
                    }
                    LoginRemote();
                } else {
                    // Other codes show the text RpcoUtil maps to them and re-enable the button for
                    // another try.
                    showShortToast(RpcoUtil.messageByApi_MB_12(basicResultBean.getRpco()));
                    btn_submit.setEnabled(true);
                    btn_submit.setText(getString(R.string.tryAgain));
                }
            }
        });

    }

}
