/*
 * The first step of changing the bound phone number: it shows the stored number, sends a
 * verification code for the current account, and checks the code the user enters. The send request
 * returns an id (smsCodeId) that goes into the verification request. A successful check opens
 * BindPhoneActivity with the verification's uiqcd as the "opt" extra. When that screen returns
 * result 2, this screen also sets result 2 and finishes, so the caller sees one completed flow.
 * Auth-related failure codes are handled the same way as in BindPhoneActivity.
 */
package com.solnotix.activity.person.safe.bindphone;

import android.content.Intent;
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
import com.solnotix.common.requestbean.ValCheckCodeRequest;
import com.solnotix.utils.GomeGJLog;
import com.solnotix.utils.RpcoUtil;
import com.solnotix.utils.SharedPreferencesUtil;
import com.solnotix.utils.okhttp.GomeGJCallBack_Crypt;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;
import com.solnotix.utils.okhttp.GomeNetUtil;

import okhttp3.Call;

public class ValBindPhoneActivity
        extends BaseActivity
{
    /**
     * Id from the send-code response; empty until a send succeeds, and sent as uiqcd when
     * verifying.
     */
    String smsCodeId = "";
    @Bind(R.id.tv_sendSmsCode)
    TextView tv_sendSmsCode;
    @Bind(R.id.et_phoneNumber)
    EditText et_phoneNumber;
    @Bind(R.id.et_smsCode)
    EditText et_smsCode;
    @Bind(R.id.btn_nextStep)
    Button btn_nextStep;
    /**
     * Profile parsed from stored userData in initData; it is used only to prefill the phone field.
     */
    UserInfoBodyBean bodyBean;
    /**
     * Countdown started after a successful send. It is cancelled when the screen is destroyed.
     */
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_val_bind_phone);
    }

    @Override
    protected void onDestroy()
    {
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to result code 2, which BindPhoneActivity sets after a successful bind; any
        // other result leaves this screen open.
        if (resultCode == 2)
        {
            setResult(2);
            finish();
        }
    }

    @Override
    protected void initView()
    {
        super.initView();
        setTitle(getString(R.string.val_bind_phoneNumber));
        initBackBtn();
    }

    @Override
    protected void initData()
    {
        super.initData();
        // Reads the stored profile JSON; the number shown is the stored mobile, which after a bind
        // is the masked form such as "123****8901".
        String userData = SharedPreferencesUtil.getPrefString("userData", null);
        bodyBean = JSON.parseObject(userData, UserInfoBodyBean.class);
        et_phoneNumber.setText(bodyBean.getMobile());
    }

    @Override
    protected void initListener()
    {
        super.initListener();

        // Only the code field is watched, because the number is prefilled and not sent with these
        // requests.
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
                // Next step is enabled only at exactly 6 trimmed characters.
                if (et_smsCode.getText().toString().trim().length() == 6)
                    btn_nextStep.setEnabled(true);
                else
                    btn_nextStep.setEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });
    }

    @OnClick({
            R.id.tv_sendSmsCode,
            R.id.btn_nextStep
                                    })
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_sendSmsCode:
                sendSmsCode();
                break;
            case R.id.btn_nextStep:
                valSmsCode();
                break;
        }
    }

    /**
     * 验证验证码有效性
     */
    private void valSmsCode()
    {
        // Disabled while verifying so the check cannot be submitted twice.
        btn_nextStep.setEnabled(false);
        btn_nextStep.setText(getString(R.string.verifying));
        ValCheckCodeRequest request = new ValCheckCodeRequest();
        request.setUiqcd(smsCodeId);
        request.setMac(et_smsCode.getText().toString().trim());
        GomeGJOkhttpUtils.OkhttpUtils_PostJson(CommonURLPart.URL_VAL_CHECK_CODE,
                                               GomeNetUtil.creatPostContent(CommonURLPart.URL_VAL_CHECK_CODE,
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
                btn_nextStep.setEnabled(true);
                btn_nextStep.setText(getString(R.string.tryAgain));
            }

            @Override
            public void onResponse(
                    String response,
                    int id)
            {
                BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                if (resultBean.getRpco() == 200)
                {
                    // This uiqcd comes from the verification response, not the send response, and
                    // is forwarded as "opt".
                    SmsCodeBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), SmsCodeBodyBean.class);
                    // Restored before the next screen opens, so coming back without binding leaves
                    // the button usable.
                    btn_nextStep.setEnabled(true);
                    btn_nextStep.setText(getString(R.string.nextStep));
                    Intent intent = new Intent(ValBindPhoneActivity.this, BindPhoneActivity.class);
                    intent.putExtra("opt", bodyBean.getUiqcd());
                    // Request code 2; onActivityResult checks only the result code.
                    startActivityForResult(intent, 2);
                } else
                {
                    // Codes 401 and 40199 lead to LoginTimeOut, and 412 leads to LoginRemote; when
                    // isFirst is true, it is cleared and userData removed first. These branches
                    // leave the button disabled.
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
                        // Only this branch restores the button with the retry label.
                        showShortToast(RpcoUtil.messageByApi_CM_3(resultBean.getRpco()));
                        btn_nextStep.setEnabled(true);
                        btn_nextStep.setText(getString(R.string.tryAgain));
                    }
                }
            }
        });
    }

    /**
     * 发送验证码
     */
    private void sendSmsCode()
    {
        // A GET with no parameters and no phone number; the code is requested for the current
        // account.
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_SEND_CHECK_CODE, null, new GomeGJCallBack_Crypt()
        {
            @Override
            public void onError(
                    Call call,
                    Exception e,
                    int id)
            {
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
                    // Kept for valSmsCode; each successful send replaces it.
                    smsCodeId = bodyBean.getUiqcd();
                    /**
                     * 时间计时器
                     */
                    countDownTimer = new CountDownTimer(60000, 1000)
                    {
                        @Override
                        public void onTick(long millisUntilFinished)
                        {
                            tv_sendSmsCode.setEnabled(false);
                            tv_sendSmsCode.setText(String.format(getString(R.string.sms_second_again),
                                                                 millisUntilFinished / 1000
                                           )
                                                  );
                        }

                        @Override
                        public void onFinish()
                        {
                            // Sending is re-enabled with the resource label once the 60 seconds
                            // end.
                            tv_sendSmsCode.setEnabled(true);
                            tv_sendSmsCode.setText(getString(R.string.regain));
                        }
                    }.start();
                } else
                {
                    // Same auth handling as verification: 401 and 40199 lead to LoginTimeOut and
                    // 412 to LoginRemote, after clearing isFirst and userData when the flag is
                    // true.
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
                        // Other codes only show the mapped message, and the send control stays
                        // available.
                        showShortToast(RpcoUtil.messageByApi_MB_19(resultBean.getRpco()));
                    }
                }
            }
        });
    }
}
