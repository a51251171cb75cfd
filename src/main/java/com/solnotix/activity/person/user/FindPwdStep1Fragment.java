/*
 * First step of password recovery. The user types an 11-character phone number, requests an SMS
 * code, types a 6-character code, and the server verifies it. Text watchers on both fields keep
 * the send and next-step enabled states up to date. sendSmsCode stores the returned uiqcd in
 * smsCodeId and starts a 120-second countdown held in timer, which also blocks resending.
 * ValSmsCode must come after a successful send: it posts the phone, smsCodeId and the code, and on
 * success hands the phone and smsCodeId to the hosting FindPwdActivity and calls
 * setVp_findPwdItem(1).
 */
package com.solnotix.activity.person.user;

import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.solnotix.common.jsonbean.BasicResultBean;
import com.solnotix.common.jsonbean.BasicResultBean_Msg;
import com.solnotix.common.jsonbean.SmsCodeBodyBean;
import com.solnotix.common.requestbean.RegisterRequest;
import com.solnotix.common.requestbean.SendSmsCodeRequest;
import com.solnotix.utils.RpcoUtil;
import com.solnotix.utils.okhttp.GomeGJCallBack;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;

import okhttp3.Call;

public class FindPwdStep1Fragment extends BaseFragment {
    @Bind(R.id.et_phoneNumber)
    EditText et_phoneNumber;
    @Bind(R.id.tv_sendSmsCode)
    TextView tv_sendSmsCode;
    @Bind(R.id.et_smsCode)
    EditText et_smsCode;
    @Bind(R.id.btn_nextStep)
    Button btn_nextStep;

    /**
     * Set only by a successful send response and null until then. ValSmsCode posts whatever value
     * it holds at that moment.
     */
    private String smsCodeId;

    @Override
    protected View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_findpwdstep1, null);
        return view;
    }

    /**
     * Non-null exactly while a countdown runs: it is assigned in sendSmsCode's response and set
     * back to null in onFinish. The phone watcher checks it to decide whether sending may be
     * re-enabled.
     */
    CountDownTimer timer;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching this fragment's views once it is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

        et_phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Sending is allowed only when the trimmed text is exactly 11 characters long and
                // no countdown runs. Characters are not checked to be digits.
                if (et_phoneNumber.getText().toString().trim().length() == 11) {
                    // Example: typing the 11th character while the countdown still shows seconds
                    // leaves send disabled, and onFinish turns it back on later.
                    tv_sendSmsCode.setEnabled(timer == null);
                } else {
                    tv_sendSmsCode.setEnabled(false);
                }

                // The phone length is half of the next-step condition, so a phone edit must
                // re-check that button as well.
                canNext();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_smsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                canNext();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * 能否下一步
     */
    private void canNext() {
        // Both lengths are measured after trimming. For example, "12345678901" with "123456"
        // enables the button, while a 5-character code or a 10-character phone disables it.
        if (et_phoneNumber.getText().toString().trim().length() == 11 && et_smsCode.getText().toString().trim().length() == 6) {
            btn_nextStep.setEnabled(true);
        } else {
            btn_nextStep.setEnabled(false);
        }
    }

    @OnClick({R.id.tv_sendSmsCode, R.id.btn_nextStep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sendSmsCode:
                sendSmsCode();
                break;
            case R.id.btn_nextStep:
                ValSmsCode();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void sendSmsCode() {

        final SendSmsCodeRequest jsonBean = new SendSmsCodeRequest();
        // The trimmed phone text is sent through setLgtk.
        jsonBean.setLgtk(et_phoneNumber.getText().toString().trim());


        GomeGJOkhttpUtils.OkhttpUtils_PostJson(CommonURLPart.URL_FINDPWD_GET_SMSCODE, JSON.toJSONString(jsonBean), new GomeGJCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // The response can arrive after the fragment has left its activity. In that case
                // getString and the views cannot be used, so the response is dropped.
                if (getActivity() == null) {
                    return;
                }
                BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                // On rpco 200 the body is itself a JSON string, which is parsed a second time into
                // SmsCodeBodyBean.
                if (resultBean.getRpco() == 200) {
                    SmsCodeBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), SmsCodeBodyBean.class);
                    smsCodeId = bodyBean.getUiqcd();

                    // 120000 ms with 1000 ms ticks. millisUntilFinished / 1000 truncates, so
                    // 119999 ms shows as 119 and the label counts down once per second.
                    timer = new CountDownTimer(120000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // getString can throw once the fragment is detached. Any exception
                            // inside this block is ignored, so the tick simply ends.
                            try {
                                // Disabling on every tick keeps send off even if a phone edit
                                // happened mid-countdown.
                                tv_sendSmsCode.setEnabled(false);
                                tv_sendSmsCode.setText(String.format(getString(R.string.sms_second_again), millisUntilFinished / 1000));
                            } catch (Exception e) {


                            }


                        }

                        @Override
                        public void onFinish() {
                            // timer is set to null before re-enabling, so later phone edits see
                            // that no countdown runs and may enable send.
                            timer = null;
                            tv_sendSmsCode.setEnabled(true);
                            tv_sendSmsCode.setText(getString(R.string.regain));
                        }
                    };
                    timer.start();
                } else {
                    // On failure the response is parsed again as BasicResultBean_Msg, and RpcoUtil
                    // maps its rpco to the toast text.
                    BasicResultBean_Msg resultBean_register = JSON.parseObject(response, BasicResultBean_Msg.class);
                    showShortToast(RpcoUtil.messageByApi_FindPwdSendCode(resultBean_register.getRpco()));
                }
            }
        });
    }

    /**
     * 校验验证码
     */
    private void ValSmsCode() {

        // Disabled until the request ends, so the same code is not submitted twice. The label
        // switches to the valing string meanwhile.
        btn_nextStep.setEnabled(false);
        btn_nextStep.setText(getString(R.string.valing));

        RegisterRequest jsonBean = new RegisterRequest();
        final String phoneNumber = et_phoneNumber.getText().toString().trim();
        jsonBean.setLgtk(phoneNumber);
        // smsCodeId comes from the last successful send and is still null if no send has
        // succeeded.
        jsonBean.setPhoneValidRand(smsCodeId);
        jsonBean.setPhoneVerCode(et_smsCode.getText().toString().trim());

        GomeGJOkhttpUtils.OkhttpUtils_PostJson(CommonURLPart.URL_FINDPWD_VAL_SMSCODE, JSON.toJSONString(jsonBean), new GomeGJCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (getActivity() == null) {
                    return;
                }
                // On a network error the button comes back with the tryAgain label so the user can
                // retry.
                btn_nextStep.setEnabled(true);
                btn_nextStep.setText(getString(R.string.tryAgain));
            }

            @Override
            public void onResponse(String response, int id) {
                if (getActivity() == null) {
                    return;
                }
                BasicResultBean_Msg resultBean = JSON.parseObject(response, BasicResultBean_Msg.class);
                // On success the final phoneNumber captured at call time is passed on, not the
                // current field text. Step two reads these values back from FindPwdActivity.
                if (resultBean.getRpco() == 200) {
                    ((FindPwdActivity) getActivity()).setUserPhoneNumber(phoneNumber);
                    ((FindPwdActivity) getActivity()).setPhoneValidRand(smsCodeId);
                    ((FindPwdActivity) getActivity()).setVp_findPwdItem(1);
                    // The label and enabled state are restored so the button works if the user
                    // returns to this page.
                    btn_nextStep.setEnabled(true);
                    btn_nextStep.setText(getString(R.string.nextStep));
                } else {
                    btn_nextStep.setEnabled(true);
                    btn_nextStep.setText(getString(R.string.tryAgain));
                    // Here the server's msg is shown directly, unlike the send path, which maps
                    // rpco through RpcoUtil.
                    showShortToast(resultBean.getMsg());
                }
            }
        });
    }
}
