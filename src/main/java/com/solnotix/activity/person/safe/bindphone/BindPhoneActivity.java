/*
 * Binds a new phone number to the account in two requests: one asks for an SMS code for the typed
 * number, the other submits the number, the code, and the id returned by the first request. Text
 * watchers on both fields keep the send control and the bind button enabled only while the input
 * has the right lengths. The countDownTimer field is state shared between the phone watcher and
 * the timer callbacks, and it keeps sending disabled for 60 seconds after a successful send. When
 * binding succeeds, the masked number is written into the stored user profile JSON, the result is
 * set to 2 and the screen closes.
 */
package com.solnotix.activity.person.safe.bindphone;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.activity.person.card.CardBindActivity;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.jsonbean.BasicResultBean;
import com.solnotix.common.jsonbean.SmsCodeBodyBean;
import com.solnotix.common.jsonbean.UserInfoBodyBean;
import com.solnotix.common.requestbean.BindMobileRequest;
import com.solnotix.common.requestbean.SendSmsCodeRequest_QueryCard;
import com.solnotix.utils.GomeGJLog;
import com.solnotix.utils.RpcoUtil;
import com.solnotix.utils.SharedPreferencesUtil;
import com.solnotix.utils.okhttp.GomeGJCallBack_Crypt;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;
import com.solnotix.utils.okhttp.GomeNetUtil;

import okhttp3.Call;

public class BindPhoneActivity
        extends BaseActivity
{
    /**
     * Id from the send-code response, passed to the bind request as uiqcd; it stays empty until a
     * send succeeds.
     */
    String smsCodeId = "";
    /**
     * Non-null only while the resend countdown runs; the phone watcher reads it so that editing
     * the number cannot re-enable sending mid-countdown.
     */
    private CountDownTimer countDownTimer;
    @Bind(R.id.tv_sendSmsCode)
    TextView tv_sendSmsCode;
    @Bind(R.id.et_phoneNumber)
    EditText et_phoneNumber;
    @Bind(R.id.et_smsCode)
    EditText et_smsCode;
    @Bind(R.id.btn_bind)
    Button btn_bind;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
    }

    @Override
    protected void onDestroy()
    {
        // Cancelling here stops further ticks and onFinish calls from updating views after the
        // screen is gone.
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initView()
    {
        super.initView();
        setTitle(getString(R.string.bind_phoneNumber));
        initBackBtn();
    }

    @Override
    protected void initListener()
    {
        super.initListener();

        et_phoneNumber.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(
                    CharSequence s,
                    int start,
                    int count,
                    int after)
            {

            }

            @Override
            public void onTextChanged(
                    CharSequence s,
                    int start,
                    int before,
                    int count)
            {
                // The send-code control is enabled only when the trimmed text is exactly 11
                // characters long and no countdown is running. The characters are not checked to
                // be digits.
                if (et_phoneNumber.getText().toString().trim().length() == 11)
                    tv_sendSmsCode.setEnabled(countDownTimer == null);
                else
                    tv_sendSmsCode.setEnabled(false);
                // Re-checked on every phone edit because the bind button depends on both fields.
                canBind();
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });
        // The code field affects only the bind button, not the send control.
        et_smsCode.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(
                    CharSequence s,
                    int start,
                    int count,
                    int after)
            {

            }

            @Override
            public void onTextChanged(
                    CharSequence s,
                    int start,
                    int before,
                    int count)
            {
                canBind();
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });
    }

    /**
     * Enables binding only for 11 trimmed phone characters and 6 trimmed code characters; for
     * example, "12345678901" with "1234" stays disabled until two more code characters are typed.
     */
    private void canBind()
    {
        if (et_phoneNumber.getText().toString().trim().length() == 11 && et_smsCode
                .getText()
                .toString()
                .trim()
                .length() == 6) btn_bind.setEnabled(true);
        else btn_bind.setEnabled(false);
    }

    @OnClick({
            R.id.tv_sendSmsCode,
            R.id.btn_bind
                                    })
    public void onClick(View view)
    {
        // Only the two bound ids reach here; any other id falls through and does nothing.
        switch (view.getId())
        {
            case R.id.tv_sendSmsCode:
                sendSmsCode();
                break;
            case R.id.btn_bind:
                bindMobile();
                break;
        }
    }

    /**
     * 向输入的手机号发送短信验证码
     */
    private void sendSmsCode()
    {
        SendSmsCodeRequest_QueryCard request = new SendSmsCodeRequest_QueryCard();
        // The request carries only the trimmed number, which the phone watcher has already limited
        // to 11 characters before the control could be clicked.
        request.setSphone(et_phoneNumber.getText().toString().trim());
        GomeGJOkhttpUtils.OkhttpUtils_PostJson(CommonURLPart.URL_SEND_CODE,
                                               GomeNetUtil.creatPostContent(CommonURLPart.URL_SEND_CODE,
                                                                            JSON.toJSONString(request)
                                                       ), new GomeGJCallBack_Crypt()
        {
            @Override
            public void onError(
                    Call call,
                    Exception e,
                    int id)
            {
                // A network failure starts no countdown, so the control stays clickable for
                // another try.
                showNetworkSetDialog();
            }

            @Override
            public void onResponse(
                    String response,
                    int id)
            {
                // 接口返回信息
                GomeGJLog.e(CardBindActivity.class, response);
                BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                if (resultBean.getRpco() == 200)
                {
                    SmsCodeBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), SmsCodeBodyBean.class);
                    // Kept for bindMobile; a later successful send overwrites it.
                    smsCodeId = bodyBean.getUiqcd();
                    /**
                     * 时间计时器
                     */
                    countDownTimer = new CountDownTimer(60000, 1000)
                    {
                        @Override
                        public void onTick(long millisUntilFinished)
                        {
                            // Disabled on every tick so the control stays off for the whole
                            // countdown.
                            tv_sendSmsCode.setEnabled(false);
                            tv_sendSmsCode.setText(String.format("%d秒后重试", millisUntilFinished / 1000));
                        }

                        @Override
                        public void onFinish()
                        {
                            // Cleared before re-enabling so the phone watcher again allows
                            // sending; onFinish enables the control whatever the current number
                            // length.
                            countDownTimer = null;
                            tv_sendSmsCode.setEnabled(true);
                            tv_sendSmsCode.setText("重新获取");
                        }
                    }.start();
                } else
                {
                    // Any code other than 200 only shows the message mapped from that code, and
                    // sending stays available.
                    showShortToast(RpcoUtil.messageByApi_CM_1(resultBean.getRpco()));
                }
            }
        });
    }

    /**
     * 绑定新手机号
     */
    private void bindMobile()
    {
        // Disabled while the request is in flight so a second tap cannot submit twice.
        btn_bind.setEnabled(false);
        btn_bind.setText(getString(R.string.binding));
        BindMobileRequest request = new BindMobileRequest();
        request.setMobile(et_phoneNumber.getText().toString().trim());
        request.setMac(et_smsCode.getText().toString().trim());
        // Empty if no code was sent successfully on this screen.
        request.setUiqcd(smsCodeId);
        request.setState(1);
        // ValBindPhoneActivity passes "opt" with the uiqcd from its verification response; it is
        // added to the request only when present.
        if (getIntent().getStringExtra("opt") != null)
        {
            request.setOpt(getIntent().getStringExtra("opt"));
        }

        GomeGJOkhttpUtils.OkhttpUtils_PostJson(CommonURLPart.URL_BIND_MOBILE,
                                               GomeNetUtil.creatPostContent(CommonURLPart.URL_BIND_MOBILE,
                                                                            JSON.toJSONString(request)
                                                       ), new GomeGJCallBack_Crypt()
        {
            @Override
            public void onError(
                    Call call,
                    Exception e,
                    int id)
            {
                showNetworkSetDialog();
                btn_bind.setEnabled(true);
                btn_bind.setText(getString(R.string.tryAgain));
            }

            @Override
            public void onResponse(
                    String response,
                    int id)
            {
                BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                if (resultBean.getRpco() == 200)
                {
                    showShortToast(getString(R.string.bind_success));
                    // The stored profile is updated in place, with only its mobile field changed.
                    String userData = SharedPreferencesUtil.getPrefString("userData", null);
                    UserInfoBodyBean bodyBean = JSON.parseObject(userData, UserInfoBodyBean.class);
                    // Masks the middle four digits: "12345678901" becomes "123" + "****" + "8901",
                    // which is "123****8901".
                    bodyBean.setMobile(et_phoneNumber.getText()
                                                     .toString()
                                                     .trim()
                                                     .substring(0, 3) + "****" + et_phoneNumber
                            .getText()
                            .toString()
                            .trim()
                            .substring(7));
                    SharedPreferencesUtil.setPrefString("userData", JSON.toJSONString(bodyBean));
                    // Result code 2 is what ValBindPhoneActivity checks in onActivityResult to
                    // close itself as well.
                    setResult(2, null);

                    finish();
                } else
                {
                    // Codes 401 and 40199 lead to LoginTimeOut, and 412 leads to LoginRemote; in
                    // both cases, if the isFirst flag is true, it is cleared and the stored
                    // userData is removed first.
                    if (resultBean.getRpco() == 401 || resultBean.getRpco() == 40199)
                    {
                        if (SharedPreferencesUtil.getPrefBoolean("isFirst", false))
                        {
                            SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                            SharedPreferencesUtil.removePreference("userData");
                        }
                        LoginTimeOut();
                    } else if (resultBean.getRpco() == 412)
                    {
                        if (SharedPreferencesUtil.getPrefBoolean("isFirst", false))
                        {
                            SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                            SharedPreferencesUtil.removePreference("userData");
                        }
                        LoginRemote();
                    } else
                    {
                        // Other failure codes only show the message mapped from the code.
                        showShortToast(RpcoUtil.messageByApi_MB_3(resultBean.getRpco()));
                    }
                }
                // Runs after every response, including success after finish(), so the button
                // always returns enabled with the retry label.
                btn_bind.setEnabled(true);
                btn_bind.setText(getString(R.string.tryAgain));
            }
        });
    }
}
