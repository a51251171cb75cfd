/*
 * Second step of password recovery. It shows a masked copy of the phone number held by
 * FindPwdActivity and enables submit only when both password fields hold at least 6 trimmed
 * characters and match. It then posts the new password twice, together with the phoneValidRand
 * that step one stored on the activity. On rpco 200 it shows a toast and finishes the activity;
 * otherwise it shows an RpcoUtil message and re-enables submit. The activity must already hold the
 * phone number when initData runs.
 */
package com.solnotix.activity.person.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.solnotix.R;
import com.solnotix.activity.BaseFragment;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.jsonbean.BasicResultBean_Msg;
import com.solnotix.common.requestbean.FindPwdRequest;
import com.solnotix.utils.RpcoUtil;
import com.solnotix.utils.okhttp.GomeGJCallBack;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;

import okhttp3.Call;

public class FindPwdStep2Fragment extends BaseFragment {
    @Bind(R.id.tv_phoneNumber)
    TextView tv_phoneNumber;
    @Bind(R.id.et_newPwd)
    EditText et_newPwd;
    @Bind(R.id.et_newPwdAgain)
    EditText et_newPwdAgain;
    @Bind(R.id.btn_submit)
    Button btn_submit;

    @Override
    protected View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_findpwdstep2, null);
        return view;
    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected void initData() {
        super.initData();

        String phoneNumber = ((FindPwdActivity) getActivity()).getUserPhoneNumber();

        // Spaces are removed, then a run of 3+4+4 digits keeps the first 3 and last 4. For
        // example, "123 4567 8901" becomes "123****8901".
        phoneNumber = phoneNumber.replaceAll(" ", "").replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");

        // The masked number is appended to the findPwd_canUse text.
        tv_phoneNumber.setText(getString(R.string.findPwd_canUse) + phoneNumber);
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
                FindPwdStep2Fragment.this.canFindPwd();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        // One shared watcher means an edit to either field re-runs the same check.
        et_newPwd.addTextChangedListener(textWatcher);
        et_newPwdAgain.addTextChangedListener(textWatcher);
    }

    private void canFindPwd() {
        // Both sides are trimmed. "abcdef" and " abcdef" count as equal and enable submit, while
        // "abcde" or two different strings disable it.
        if (et_newPwd.getText().toString().trim().length() < 6 || et_newPwdAgain.getText().toString().trim().length() < 6 || !et_newPwd.getText().toString().trim().equals(et_newPwdAgain.getText().toString().trim())) {
            btn_submit.setEnabled(false);
        } else {
            btn_submit.setEnabled(true);
        }
    }

    @OnClick(R.id.btn_submit)
    public void onClick(View view) {
        // R.id.btn_submit is the only id handled here. Any other id does nothing.
        switch (view.getId()) {
            case R.id.btn_submit:
                resetPwd();
                break;
        }

    }

    /**
     * 重置密码
     */
    private void resetPwd() {
        // Disabled while the request is pending. The callbacks turn it back on, except after a
        // successful reset.
        btn_submit.setEnabled(false);
        btn_submit.setText(getString(R.string.submiting));

        FindPwdRequest request = new FindPwdRequest();
        // Both fields are sent trimmed, as lgpwd and rlgpwd.
        request.setLgpwd(et_newPwd.getText().toString().trim());
        request.setRlgpwd(et_newPwdAgain.getText().toString().trim());
        // Read from FindPwdActivity, where step one stored it after a successful code check.
        request.setPhoneValidRand(((FindPwdActivity)getActivity()).getPhoneValidRand());

        GomeGJOkhttpUtils.OkhttpUtils_PostJson(CommonURLPart.URL_FINDPWD_RESETPWD, JSON.toJSONString(request), new GomeGJCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The reply may arrive after the fragment has detached. Without an activity the
                // views and strings cannot be used, so the reply is ignored.
                if (getActivity() == null) {
                    return;
                }
                btn_submit.setEnabled(true);
                btn_submit.setText(getString(R.string.tryAgain));
            }

            @Override
            public void onResponse(String response, int id) {
                if (getActivity() == null) {
                    return;
                }
                BasicResultBean_Msg resultBean = JSON.parseObject(response, BasicResultBean_Msg.class);
                if (resultBean.getRpco() == 200) {
                    showShortToast(getString(R.string.changePwd_success));
                    // Finishing the host activity ends the whole find-password flow.
                    getActivity().finish();
                } else {
                    // The toast text is chosen from rpco by RpcoUtil, and the button becomes
                    // usable again with the tryAgain label.
                    showShortToast(RpcoUtil.messageByApi_FindPwd(resultBean.getRpco()));
                    btn_submit.setEnabled(true);
                    btn_submit.setText(getString(R.string.tryAgain));
                }
            }
        });
    }
}
