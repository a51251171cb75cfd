/*
 * Runs a four-step phone registration: fetch a picture code, check what the user types against it,
 * send an SMS code to the phone number, then post everything to create the account. The ids
 * returned by the picture and SMS requests are kept in imageCodeId and smsCodeId and sent back
 * with the final request, so register depends on both earlier responses. Text watchers and the
 * agreement checkbox call canRegister on every change to keep the register button in step with the
 * inputs. smsCountDownTimer drives the resend countdown, and while it is non-null the SMS button
 * stays blocked.
 */
package com.solnotix.activity.person.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.activity.WebViewActivity;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.jsonbean.BasicResultBean;
import com.solnotix.common.jsonbean.BasicResultBean_Msg;
import com.solnotix.common.jsonbean.CheckImgCodeJsonBean;
import com.solnotix.common.jsonbean.ImageCodeBodyBean;
import com.solnotix.common.jsonbean.SmsCodeBodyBean;
import com.solnotix.common.requestbean.RegisterRequest;
import com.solnotix.common.requestbean.SendSmsCodeRequest;
import com.solnotix.utils.BaseUtil;
import com.solnotix.utils.RpcoUtil;
import com.solnotix.utils.okhttp.GomeGJCallBack;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;

import okhttp3.Call;

public class RegisterActivity extends BaseActivity {
    @Bind(R.id.tv_agreement)
    TextView tv_agreement;
    @Bind(R.id.iv_imageCode)
    ImageView iv_imageCode;
    @Bind(R.id.et_imageCode)
    EditText et_imageCode;
    @Bind(R.id.et_phoneNumber)
    EditText et_phoneNumber;
    @Bind(R.id.tv_sendSmsCode)
    TextView tv_sendSmsCode;
    @Bind(R.id.cb_agree)
    CheckBox cb_agree;
    @Bind(R.id.et_smsCode)
    EditText et_smsCode;
    @Bind(R.id.et_userPwd)
    EditText et_userPwd;
    @Bind(R.id.btn_register)
    Button btn_register;

    /**
     * Id returned with the current picture code. It stays empty until getImgCode succeeds and is
     * replaced on each refresh, so a check or registration pairs with the latest picture.
     */
    private String imageCodeId = "";
    /**
     * Id returned by the SMS request. It stays empty if no code was sent, and register sends it as
     * it is.
     */
    private String smsCodeId = "";
    /**
     * Non-null while a 120-second resend countdown runs; onFinish resets it to null, and the
     * phone-number watcher reads that to decide whether the SMS button may be enabled.
     */
    private CountDownTimer smsCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later onTick or onFinish calls from touching views after the activity
        // is destroyed.
        if (smsCountDownTimer != null) {
            smsCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        super.initView();
        initBackBtn();

        tv_agreement.setText(getSpan());
        // A highlight colour of 0 (transparent) hides the background flash when a link is tapped.
        // LinkMovementMethod is what makes the ClickableSpans respond to touches at all.
        tv_agreement.setHighlightColor(0);
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initListener() {
        super.initListener();

        et_imageCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check runs whenever the trimmed length becomes exactly 4, whether by typing
                // a fourth character or by deleting down from 5. Because a passed check disables
                // the field, it is edited again only after a refresh.
                if (et_imageCode.getText().toString().trim().length() == 4) {
                    checkImageCode();
                }
                canRegister();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The SMS button is enabled only at exactly 11 trimmed characters and while no
                // countdown is running. Any other length disables it.
                if (et_phoneNumber.getText().toString().trim().length() == 11) {
                    tv_sendSmsCode.setEnabled(smsCountDownTimer == null);
                } else {
                    tv_sendSmsCode.setEnabled(false);
                }
                canRegister();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // One shared watcher serves the SMS-code and password fields, which only need the button
        // state recomputed.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                canRegister();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        et_smsCode.addTextChangedListener(watcher);
        et_userPwd.addTextChangedListener(watcher);

        cb_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                canRegister();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Loads the first picture code; tapping the picture later calls getImgCode again.
        getImgCode();
    }

    /**
     * Single handler for the three clickable views; any other id falls through and does nothing.
     */
    @OnClick({R.id.tv_sendSmsCode, R.id.iv_imageCode, R.id.btn_register})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sendSmsCode:
                sendSmsCode();
                break;
            case R.id.iv_imageCode:
                getImgCode();
                break;
            case R.id.btn_register:
                register();
                break;
        }
    }

    private void canRegister() {
        // Only trimmed lengths are tested, not content or whether the picture check passed. For
        // example, a 4-character picture code, an 11-character phone, a 6-character SMS code and
        // the password "secret" (6) with the box ticked enable the button. A 5-character password
        // or an unticked box disables it.
        if (et_imageCode.getText().toString().trim().length() == 4 &&
                et_phoneNumber.getText().toString().trim().length() == 11 &&
                et_smsCode.getText().toString().trim().length() == 6 &&
                et_userPwd.getText().toString().trim().length() >= 6 &&
                cb_agree.isChecked()) {
            btn_register.setEnabled(true);
        } else {
            btn_register.setEnabled(false);
        }
    }

    /**
     * Builds the agreement line as prefix + first agreement name + second agreement name. Each
     * name becomes a coloured, non-underlined link that opens WebViewActivity on a bundled asset
     * page.
     */
    private SpannableString getSpan() {
        View.OnClickListener gomeAgreementListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegisterActivity.this, WebViewActivity.class);
                intent.putExtra("title", getString(R.string.gome_agreement));
                intent.putExtra("url", "file:///android_asset/gomeAgreement.html");
                startActivity(intent);
            }
        };
        View.OnClickListener gomePayAgreementListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegisterActivity.this, WebViewActivity.class);
                intent.putExtra("title", getString(R.string.gomePay_agreement));
                intent.putExtra("url", "file:///android_asset/gomePay.html");
                startActivity(intent);
            }
        };

        String agreementinfo0 = getString(R.string.register_isAgree);
        String agreementinfo1 = getString(R.string.gome_agreement);
        String agreementinfo2 = getString(R.string.gomePay_agreement);
        SpannableString spnableInfo = new SpannableString(agreementinfo0 + agreementinfo1 + agreementinfo2);
        // Offsets follow the concatenation order. With a 5-character prefix and names of 4 and 6
        // characters, the first link covers [5,9) and the second [9,15); reordering the
        // concatenation would misplace the spans.
        int start1 = agreementinfo0.length();
        int end1 = agreementinfo0.length() + agreementinfo1.length();
        int start2 = agreementinfo0.length() + agreementinfo1.length(); // 后面textview的字符串角标
        int end2 = agreementinfo0.length() + agreementinfo1.length() + agreementinfo2.length();
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at its edges;
        // the click delegates to the listener built above.
        spnableInfo.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);// 去掉下划线
            }

            @Override
            public void onClick(View widget) {
                gomeAgreementListener.onClick(widget);
            }

        }, start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A separate ForegroundColorSpan over the same range gives the link its darkerText colour.
        spnableInfo.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkerText)), start1,
                end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spnableInfo.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);// 去掉下划线
            }

            @Override
            public void onClick(View widget) {
                gomePayAgreementListener.onClick(widget);
            }

        }, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spnableInfo.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkerText)), start2,
                end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spnableInfo;
    }

    // 1、注册获取图形验证码
    private void getImgCode() {
        // No request parameters are sent. Any transport error shows the network settings dialog
        // rather than a message.
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_REGISTER_GET_IMGCODE, null, new GomeGJCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showNetworkSetDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                // Any rpco other than 200 is treated as a busy server, and the body is not read.
                BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                if (resultBean.getRpco() == 200) {
                    // Clearing the field fires its watcher at length 0, which re-runs canRegister
                    // and disables the register button. Re-enabling undoes the lock set by a
                    // passed check.
                    et_imageCode.setText("");
                    et_imageCode.setEnabled(true);
                    ImageCodeBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), ImageCodeBodyBean.class);
                    imageCodeId = bodyBean.getUiqcd();
                    // The body's vcode string is turned into the bitmap shown in the picture view.
                    iv_imageCode.setImageBitmap(BaseUtil.stringToBitmap(bodyBean.getVcode()));
                } else {
                    showShortToast(getString(R.string.server_busy));
                }
            }
        });
    }

    // 2、注册校验图形验证码
    private void checkImageCode() {
        // Sends the id of the picture on screen together with the typed code, so the check applies
        // to the current picture.
        CheckImgCodeJsonBean jsonBean = new CheckImgCodeJsonBean();
        jsonBean.setImageValidRand(imageCodeId);
        jsonBean.setVerCode(et_imageCode.getText().toString().trim());
        GomeGJOkhttpUtils.OkhttpUtils_PostJson(CommonURLPart.URL_REGISTER_CHECK_IMGCODE, JSON.toJSONString(jsonBean), new GomeGJCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showNetworkSetDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                if (resultBean.getRpco() == 200) {
                    showShortToast(getString(R.string.imageCode_success));
                    // Locking the field after a pass keeps the verified code unchanged until the
                    // next refresh re-enables it.
                    et_imageCode.setEnabled(false);
                } else {
                    showShortToast(getString(R.string.imageCode_fail));
                    // A wrong code fetches a new picture, which also clears and re-enables the
                    // field.
                    getImgCode();
                }
            }
        });
    }

    // 3、注册获取短信验证码
    private void sendSmsCode() {
        SendSmsCodeRequest jsonBean = new SendSmsCodeRequest();
        // Only the trimmed phone number is sent. The button is enabled only at 11 characters, so
        // the click normally arrives with 11-character input.
        jsonBean.setLgtk(et_phoneNumber.getText().toString().trim());
        GomeGJOkhttpUtils.OkhttpUtils_PostJson(CommonURLPart.URL_REGISTER_GET_SMSCODE, JSON.toJSONString(jsonBean), new GomeGJCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showNetworkSetDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                if (resultBean.getRpco() == 200) {
                    SmsCodeBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), SmsCodeBodyBean.class);
                    smsCodeId = bodyBean.getUiqcd();

                    // Runs 120000 ms with 1000 ms ticks, and each tick shows whole seconds left
                    // (119500 ms displays 119). The timer exists only after the server accepts the
                    // request, so a failed send leaves the button usable.
                    smsCountDownTimer = new CountDownTimer(120000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Keeps the button disabled for the whole countdown, even if the phone
                            // field is edited meanwhile.
                            tv_sendSmsCode.setEnabled(false);
                            tv_sendSmsCode.setText(String.format(getString(R.string.sms_second_again), millisUntilFinished / 1000));
                        }

                        @Override
                        public void onFinish() {
                            // Nulling the timer lets the phone watcher enable the button again.
                            // The button is enabled here whatever the current phone length is.
                            smsCountDownTimer = null;
                            tv_sendSmsCode.setEnabled(true);
                            tv_sendSmsCode.setText(getString(R.string.regain));
                        }
                    }.start();
                } else {
                    // The failure text is chosen from the rpco code by RpcoUtil.
                    showShortToast(RpcoUtil.messageByApi_RegisterSendCode(resultBean.getRpco()));
                }
            }
        });
    }

    // 4、注册
    private void register() {
        // Sends both stored ids alongside the typed codes, so the server can match each code to
        // its request.
        RegisterRequest jsonBean = new RegisterRequest();
        jsonBean.setLgtk(et_phoneNumber.getText().toString().trim());
        jsonBean.setLgpwd(et_userPwd.getText().toString().trim());
        jsonBean.setImageValidRand(imageCodeId);
        jsonBean.setVerCode(et_imageCode.getText().toString().trim());
        jsonBean.setPhoneValidRand(smsCodeId);
        jsonBean.setPhoneVerCode(et_smsCode.getText().toString().trim());
        GomeGJOkhttpUtils.OkhttpUtils_PostJson(CommonURLPart.URL_REGISTER, JSON.toJSONString(jsonBean), new GomeGJCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showNetworkSetDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                BasicResultBean_Msg resultBean = JSON.parseObject(response, BasicResultBean_Msg.class);
                // Success closes the screen; any other code keeps it open and shows a message
                // chosen from the rpco code.
                if (resultBean.getRpco() == 200) {
                    showShortToast(getString(R.string.register_success));
                    finish();
                } else {
                    showShortToast(RpcoUtil.messageByApi_Register(resultBean.getRpco()));
                }
            }
        });
    }
}
