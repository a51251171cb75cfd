/*
 * Lets a user bind a membership card: they choose a card type, enter the card number, request an
 * SMS code and submit it with that code. The card type comes back from CardTypeSelectActivity
 * through onActivityResult. Both text watchers and the agreement checkbox call canBindCard, which
 * keeps the bind button in step with the inputs. sendSmsCode stores the server's code id in
 * smsCodeId, and bindCard sends it later. A successful bind broadcasts a refresh to
 * MyCardActivity's action and closes the screen.
 */
package com.solnotix.activity.person.card;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.commonbean.ConfigDataBean_Card;
import com.solnotix.common.jsonbean.BasicResultBean;
import com.solnotix.common.jsonbean.BasicResultBean_Msg;
import com.solnotix.common.jsonbean.SmsCodeBodyBean;
import com.solnotix.common.requestbean.BindCardSendSmsRequest;
import com.solnotix.common.requestbean.ModifyCardRequest;
import com.solnotix.utils.GomeGJLog;
import com.solnotix.utils.RpcoUtil;
import com.solnotix.utils.SharedPreferencesUtil;
import com.solnotix.utils.okhttp.GomeGJCallBack_Crypt;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;
import com.solnotix.utils.okhttp.GomeNetUtil;
import com.solnotix.utils.swipe_away_dialog.SwipeAwayDialogFragment;

import okhttp3.Call;

public class CardBindActivity extends BaseActivity {

    @Bind(R.id.tv_cardType)
    TextView tv_cardType;
    @Bind(R.id.et_cardNum)
    EditText et_cardNum;
    @Bind(R.id.tv_sendSmsCode)
    TextView tv_sendSmsCode;
    @Bind(R.id.et_smsCode)
    EditText et_smsCode;
    @Bind(R.id.btn_bind)
    Button btn_bind;
    @Bind(R.id.cb_agree)
    CheckBox cb_agree;

    ConfigDataBean_Card selectCard;   // 会员卡类型
    /**
     * Stays empty until a send-code request succeeds, and bindCard sends whatever value it holds
     * at that moment.
     */
    String smsCodeId = "";    // 短信验证码Id
    /**
     * Non-null exactly while a resend countdown runs, and onFinish sets it back to null, so the
     * card number watcher uses it as the "countdown running" flag.
     */
    CountDownTimer countDownTimer;    // 重新发送倒计时

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_bind);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep updating
        // tv_sendSmsCode after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code, so the picker's answer of 2 is
        // handled the same whether it was opened from the card type row (request 2) or from the
        // send-code text (request 3). A result of 5 closes this screen.
        if(resultCode == 2) {
            if (data != null) {
                selectCard = (ConfigDataBean_Card) data.getSerializableExtra("cardData");
                // Recolors the label to the darker text color once a type is chosen, then rechecks
                // the bind button because the card type is one of its conditions.
                tv_cardType.setTextColor(getResources().getColor(R.color.darkerText));
                tv_cardType.setText(selectCard.getMbna());
                canBindCard();
            }
        }
        else if(resultCode == 5){
            finish();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.bind_vip_card));
        initBackBtn();
    }

    @Override
    protected void initListener() {
        super.initListener();

        et_cardNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Sending a code needs a non-blank card number and no running countdown. Checking
                // countDownTimer here stops an edit during the 60 second wait from re-enabling the
                // send text early.
                if(et_cardNum.getText().toString().trim().length() > 0 && countDownTimer == null)  tv_sendSmsCode.setEnabled(true);
                else tv_sendSmsCode.setEnabled(false);
                canBindCard();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        et_smsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                canBindCard();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        cb_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                canBindCard();
            }
        });
    }

    /**
     * Enables the bind button only when all four conditions hold: a card type is chosen, the card
     * number is non-blank, the SMS code is non-blank and the agreement box is ticked. If any one
     * is missing, the button is disabled. Every input change calls this, so the button follows the
     * latest input.
     */
    private void canBindCard() {
        if(selectCard==null || et_cardNum.getText().toString().trim().equals("") || et_smsCode.getText().toString().trim().equals("") || !cb_agree.isChecked())
            btn_bind.setEnabled(false);
        else btn_bind.setEnabled(true);
    }

    // 发送短信验证码
    private void sendSmsCode(){
        // Only reached from onClick once selectCard is non-null, so the card type is set when this
        // request is built.
        BindCardSendSmsRequest bindCardSendSmsRequest = new BindCardSendSmsRequest();
        bindCardSendSmsRequest.setActype(selectCard.getMbct());
        bindCardSendSmsRequest.setAcnum(et_cardNum.getText().toString().trim());
        GomeGJOkhttpUtils.OkhttpUtils_PostJson(CommonURLPart.URL_BIND_CARD_SENDSMS, GomeNetUtil.creatPostContent(CommonURLPart.URL_BIND_CARD_SENDSMS, JSON.toJSONString(bindCardSendSmsRequest)), new GomeGJCallBack_Crypt() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showNetworkSetDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                GomeGJLog.e(CardBindActivity.class, response);

                BasicResultBean basicResultBean = JSON.parseObject(response, BasicResultBean.class);
                // A 200 result carries the code id inside its body string, which is parsed a
                // second time into SmsCodeBodyBean to read it.
                if(basicResultBean.getRpco() ==200){
                    SmsCodeBodyBean smsCodeBody = JSON.parseObject(basicResultBean.getBody(), SmsCodeBodyBean.class);
                    smsCodeId = smsCodeBody.getUiqcd();
                    // Counts 60 seconds in 1 second ticks. onTick shows the whole seconds left,
                    // and the division truncates, so 42,700 ms left shows 42.
                    countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            tv_sendSmsCode.setEnabled(false);
                            tv_sendSmsCode.setText(String.format(getString(R.string.sms_second_again), millisUntilFinished / 1000));
                        }

                        @Override
                        public void onFinish() {
                            // Clearing the field first lets the card number watcher treat sending
                            // as allowed again.
                            countDownTimer = null;
                            tv_sendSmsCode.setEnabled(true);
                            tv_sendSmsCode.setText(getString(R.string.regain));
                        }
                    };
                    countDownTimer.start();
                }
                else if(basicResultBean.getRpco() ==401 || basicResultBean.getRpco() ==40199) {// token过期
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                        SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                        SharedPreferencesUtil.removePreference("userData");  // 清空登录信息
                    }
                    LoginTimeOut();
                }
                else if(basicResultBean.getRpco() ==412) {    // 在其它设备上登录
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                        SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                        SharedPreferencesUtil.removePreference("userData");  // 清空登录信息
                    }
                    LoginRemote();
                }
                else {
                    // Any other result code is turned into a user message by the helper's lookup
                    // for this request.
                    showShortToast(RpcoUtil.messageByApi_MB_10(basicResultBean.getRpco()));
                }
            }
        });
    }


    // 绑定卡
    private void bindCard(){
        // Disabling the button before the request blocks a second submit while this one is in
        // flight. Every failure path below turns it back on with the try-again text, and success
        // closes the screen instead.
        btn_bind.setEnabled(false);
        btn_bind.setText(getString(R.string.binding));

        ModifyCardRequest modifyCardRequest = new ModifyCardRequest();
        modifyCardRequest.setActype(selectCard.getMbct());
        modifyCardRequest.setAcnum(et_cardNum.getText().toString().trim());
        modifyCardRequest.setUiqcd(smsCodeId);
        modifyCardRequest.setMac(et_smsCode.getText().toString().trim());
        // The same modify endpoint handles this request, and the state sent from this screen is
        // fixed at 1.
        modifyCardRequest.setState(1);

        GomeGJOkhttpUtils.OkhttpUtils_PostJson(CommonURLPart.URL_CARD_MOD, GomeNetUtil.creatPostContent(CommonURLPart.URL_CARD_MOD, JSON.toJSONString(modifyCardRequest)), new GomeGJCallBack_Crypt() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showNetworkSetDialog();
                btn_bind.setEnabled(true);
                btn_bind.setText(getString(R.string.tryAgain));
            }

            @Override
            public void onResponse(String response, int id) {
                BasicResultBean_Msg basicResultBean = JSON.parseObject(response, BasicResultBean_Msg.class);
                // The broadcast uses MyCardActivity's name as its action with type 1, so any
                // receiver registered for that action can update its list before this screen
                // finishes.
                if(basicResultBean.getRpco() ==200) {// 成功,通知MyCardActivity刷新
                    showShortToast(getString(R.string.bind_success));
                    Intent intent = new Intent();
                    intent.setAction("com.solnotix.activity.person.card.MyCardActivity");
                    intent.putExtra("type", 1);
                    sendBroadcast(intent);
                    finish();
                }
                else if(basicResultBean.getRpco() ==401 || basicResultBean.getRpco() ==40199) {// token过期
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                        SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                        SharedPreferencesUtil.removePreference("userData");  // 清空登录信息
                    }
                    LoginTimeOut();
                    btn_bind.setEnabled(true);
                    btn_bind.setText(getString(R.string.tryAgain));
                }
                else if(basicResultBean.getRpco() ==412) {    // 在其它设备上登录
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                        SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                        SharedPreferencesUtil.removePreference("userData");  // 清空登录信息
                    }
                    LoginRemote();
                    btn_bind.setEnabled(true);
                    btn_bind.setText(getString(R.string.tryAgain));
                }
                else {
                    showShortToast(RpcoUtil.messageByApi_MB_11(basicResultBean.getRpco()));
                    btn_bind.setEnabled(true);
                    btn_bind.setText(getString(R.string.tryAgain));
                }
            }
        });
    }

    @OnClick({R.id.tv_sendSmsCode,R.id.btn_bind,R.id.linear_cardType,R.id.tv_bindCardRule,R.id.tv_queryCard})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_sendSmsCode:
                // With no card type chosen, tapping send code opens the picker with request code
                // 3. Its answer still lands in the result code 2 branch of onActivityResult, so
                // the user returns with a type set and can tap again.
                if(selectCard==null){
                    showShortToast(getString(R.string.please_select_card_type));
                    Intent intent_cardType = new Intent(this, CardTypeSelectActivity.class);
                    startActivityForResult(intent_cardType,3);
                }
                else sendSmsCode();
                break;
            case R.id.btn_bind:
                // bindCard reads selectCard without a check. It is reached only through btn_bind,
                // which canBindCard enables only when a card type is set.
                bindCard();
                break;
            case R.id.linear_cardType:{
                Intent intent_cardType = new Intent(this, CardTypeSelectActivity.class);
                startActivityForResult(intent_cardType,2);
                break;
            }
            case R.id.tv_bindCardRule:
                SwipeAwayDialogFragment.newInstance(SwipeAwayDialogFragment.Type.BIND_CARD_TIP).show(getSupportFragmentManager(), "custom");
                break;
            case R.id.tv_queryCard:{
                Intent intent_query = new Intent(this, QueryCardActivity.class);
                // onActivityResult finishes this screen if a result code of 5 comes back from the
                // query screen.
                startActivityForResult(intent_query,5);
                break;
            }
        }
    }

}
