/*
 * Lets a user change the login password by entering the old password and the new one twice. A
 * shared TextWatcher re-runs canSetPwd on every edit so the submit button is enabled only for
 * valid input; a click calls setPwd, which locks the button, posts the request and handles the
 * reply. The submitting flag ties these together: while a request is outstanding, canSetPwd keeps
 * the button disabled even if the text changes. A success reply sets result code 4 and closes the
 * page.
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

public class ChangePwdActivity extends BaseActivity {

    @Bind(R.id.et_oldPwd)
    EditText et_oldPwd;
    @Bind(R.id.et_newPwd)
    EditText et_newPwd;
    @Bind(R.id.et_newPwdAgain)
    EditText et_newPwdAgain;
    @Bind(R.id.btn_submit)
    Button btn_submit;
    /**
     * True from the moment setPwd starts until the network callback runs, in either onError or
     * onResponse.
     */
    private boolean submitting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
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
        // One watcher instance serves all three fields, so an edit in any of them re-checks the
        // whole form.
        et_oldPwd.addTextChangedListener(textWatcher);
        et_newPwd.addTextChangedListener(textWatcher);
        et_newPwdAgain.addTextChangedListener(textWatcher);

    }

    /**
     * Enables the button only when no request is running, each of the three trimmed fields has at
     * least 6 characters and the two new entries match after trimming; e.g. old "123456", new "
     * abcdef" and again "abcdef" enables it, while again "abcdeg" disables it.
     */
    private void canSetPwd() {
        if (!submitting && et_oldPwd.getText().toString().trim().length() >= 6
                && et_newPwd.getText().toString().trim().length() >= 6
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
        // Setting the flag first keeps canSetPwd from re-enabling the button during the request.
        submitting = true;
        btn_submit.setEnabled(false);
        btn_submit.setText(getString(R.string.saving));
        SetPwdRequest setPwdRequest = new SetPwdRequest();
        setPwdRequest.setOpwd(et_oldPwd.getText().toString().trim());
        // The new password is read from the repeat field; canSetPwd only allows submission when it
        // equals the first entry after trimming.
        setPwdRequest.setNpwd(et_newPwdAgain.getText().toString().trim());
        GomeGJOkhttpUtils.OkhttpUtils_PostJson(CommonURLPart.URL_SET_PWD, GomeNetUtil.creatPostContent(CommonURLPart.URL_SET_PWD, JSON.toJSONString(setPwdRequest)), new GomeGJCallBack_Crypt() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure the flag is cleared and the button is re-enabled with the
                // try-again label so the user can resend.
                showNetworkSetDialog();
                submitting = false;
                btn_submit.setEnabled(true);
                btn_submit.setText(getString(R.string.tryAgain));
            }

            @Override
            public void onResponse(String response, int id) {
                submitting = false;
                BasicResultBean basicResultBean = JSON.parseObject(response, BasicResultBean.class);
                // 200 means success: a toast, result code 4 for the calling page, then finish.
                if (basicResultBean.getRpco() == 200) {
                    showShortToast(getString(R.string.set_success));
                    setResult(4);
                    finish();
                } else if (basicResultBean.getRpco() == 401 || basicResultBean.getRpco() == 40199) {
                    // For the 401, 40199 and 412 codes, user data is removed only when the
                    // "isFirst" preference is true, and that flag is reset to false first.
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
                    // Any other code shows the message RpcoUtil maps to it and lets the user
                    // retry.
                    showShortToast(RpcoUtil.messageByApi_MB_12(basicResultBean.getRpco()));
                    btn_submit.setEnabled(true);
                    btn_submit.setText(getString(R.string.tryAgain));
                }
            }
        });

    }

}
