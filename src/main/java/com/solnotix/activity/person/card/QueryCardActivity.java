/*
 * Lets the user look up cards tied to a phone number. The user picks a card type, enters an
 * 11-character number, requests an SMS code and then sends type, number, code id and code to the
 * unbound-card query. The text watchers and canQueryCard keep the query button enabled only while
 * all three inputs are present. sendSmsCode stores the code id in smsCodeId and starts a 60-second
 * countdown in smsTimer, and queryCard hands the returned list to QueryResultActivity. When that
 * screen comes back with result 3, which it sets after a successful bind, this screen finishes
 * with result 5.
 */
package com.solnotix.activity.person.card;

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
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.commonbean.ConfigDataBean_Card;
import com.solnotix.common.jsonbean.BasicResultBean;
import com.solnotix.common.jsonbean.CardListBodyBean;
import com.solnotix.common.jsonbean.SmsCodeBodyBean;
import com.solnotix.common.requestbean.SendSmsCodeRequest_QueryCard;
import com.solnotix.utils.GomeGJLog;
import com.solnotix.utils.RpcoUtil;
import com.solnotix.utils.SharedPreferencesUtil;
import com.solnotix.utils.okhttp.GomeGJCallBack_Crypt;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;
import com.solnotix.utils.okhttp.GomeNetUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class QueryCardActivity extends BaseActivity {

    @Bind(R.id.tv_cardType)
    TextView tv_cardType;
    @Bind(R.id.et_phoneNumber)
    EditText et_phoneNumber;
    @Bind(R.id.tv_sendSmsCode)
    TextView tv_sendSmsCode;
    @Bind(R.id.et_smsCode)
    EditText et_smsCode;
    @Bind(R.id.btn_query)
    Button btn_query;

    /**
     * Card type chosen in the selector, null until a result with code 2 arrives. queryCard reads
     * getMbct() from it and is reached only through the query button, which canQueryCard keeps
     * disabled while this is null.
     */
    ConfigDataBean_Card selectCard;

    /**
     * Code id from the last successful send, passed as "uiqcd" in the query. It stays empty until
     * a send succeeds and is replaced by each later send.
     */
    String smsCodeId = "";

    /**
     * Non-null only while the 60-second countdown runs. The phone watcher reads it to keep the
     * send link disabled, and onFinish and onDestroy reset it.
     */
    CountDownTimer smsTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_card);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks that would otherwise keep updating tv_sendSmsCode after
        // the screen is gone.
        if (smsTimer != null) {
            smsTimer.cancel();
            smsTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only resultCode is tested, so a selection from either launch in onClick (request code 2
        // or 3) lands here. Result 3 arrives when QueryResultActivity finishes after a successful
        // bind and is passed on as 5.
        if (resultCode == 2) {
            if (data != null) {
                selectCard = (ConfigDataBean_Card) data.getSerializableExtra("cardData");
                tv_cardType.setTextColor((getResources().getColor(R.color.darkerText)));
                tv_cardType.setText(selectCard.getMbna());
                // A card type is one of canQueryCard's three conditions, so the button state is
                // rechecked after storing it.
                canQueryCard();
            }
        } else if (resultCode == 3) {
            setResult(5);
            finish();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.query_card));
        initBackBtn();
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
                // Exactly 11 characters after trimming enables the send-code link, unless the
                // countdown runs, while 10 or 12 disables it. No digit check is made here.
                if (et_phoneNumber.getText().toString().trim().length() == 11 && smsTimer == null) {
                    tv_sendSmsCode.setEnabled(true);
                } else {
                    tv_sendSmsCode.setEnabled(false);
                }
                // Phone length also gates the query button, so every edit rechecks it.
                canQueryCard();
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
                canQueryCard();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Enables the query button only when a card type is selected, the trimmed phone text has
     * exactly 11 characters and the trimmed SMS code is non-empty. For example, a chosen card with
     * an 11-character number but a code of only spaces leaves it disabled.
     */
    private void canQueryCard() {
        if (selectCard != null && et_phoneNumber.getText().toString().trim().length() == 11 && !et_smsCode.getText().toString().trim().equals("")) {
            btn_query.setEnabled(true);
        } else {
            btn_query.setEnabled(false);
        }
    }

    /**
     * Posts the trimmed phone number as JSON wrapped by GomeNetUtil.creatPostContent. Its callback
     * is the only place smsCodeId and smsTimer are set.
     */
    private void sendSmsCode() {
        SendSmsCodeRequest_QueryCard request = new SendSmsCodeRequest_QueryCard();
        request.setSphone(et_phoneNumber.getText().toString().trim());

        GomeGJOkhttpUtils.OkhttpUtils_PostJson(CommonURLPart.URL_SEND_CODE, GomeNetUtil.creatPostContent(CommonURLPart.URL_SEND_CODE, JSON.toJSONString(request)), new GomeGJCallBack_Crypt() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showNetworkSetDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                GomeGJLog.e(CardBindActivity.class, response);
                BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);

                // On 200 the body's getUiqcd() becomes smsCodeId for the later query, and the
                // countdown starts. While smsTimer is non-null, the phone watcher keeps the link
                // disabled.
                if (resultBean.getRpco() == 200) {
                    SmsCodeBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), SmsCodeBodyBean.class);
                    smsCodeId = bodyBean.getUiqcd();
                    smsTimer = new CountDownTimer(60000L, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            tv_sendSmsCode.setEnabled(false);
                            // Shows whole seconds left by integer division, so 45300 ms remaining
                            // formats as 45 into sms_second_again.
                            tv_sendSmsCode.setText(String.format(getString(R.string.sms_second_again), millisUntilFinished / 1000));
                        }

                        @Override
                        public void onFinish() {
                            // Clearing the field before re-enabling lets the phone watcher enable
                            // the link again on later edits.
                            smsTimer = null;
                            tv_sendSmsCode.setEnabled(true);
                            tv_sendSmsCode.setText(getString(R.string.regain));
                        }
                    }.start();
                } else if (resultBean.getRpco() == 401 || resultBean.getRpco() == 40199) {
                    // For 401 and 40199, the stored userData is removed only when the isFirst
                    // preference is true, and that preference is then set to false before
                    // LoginTimeOut runs. The 412 branch does the same before LoginRemote.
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
                    // Any other code is shown as a toast with the text RpcoUtil.messageByApi_CM_1
                    // gives for it.
                    showShortToast(RpcoUtil.messageByApi_CM_1(resultBean.getRpco()));
                }
            }
        });
    }

    /**
     * Disables the button and shows the querying text so a second tap cannot start another request
     * while this one runs. Every callback path re-enables it with the tryAgain text.
     */
    private void queryCard() {
        btn_query.setEnabled(false);
        btn_query.setText(getString(R.string.querying));

        Map<String, String> params = new HashMap<>();
        // The card type is sent as a string built by "" + getMbct(), beside the trimmed phone, the
        // stored code id and the typed code.
        params.put("actype", "" + selectCard.getMbct());
        params.put("acphone", et_phoneNumber.getText().toString().trim());
        params.put("uiqcd", smsCodeId);
        params.put("mac", et_smsCode.getText().toString().trim());

        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_QUERY_UNBIND_CARD, params, new GomeGJCallBack_Crypt() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showNetworkSetDialog();
                btn_query.setEnabled(true);
                btn_query.setText(getString(R.string.tryAgain));
            }

            @Override
            public void onResponse(String response, int id) {
                Intent intent;
                GomeGJLog.e(QueryCardActivity.class, response);
                BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                // A 200 forwards the card list as a Serializable extra with request code 3, so a
                // bind there comes back as result 3. A 404 opens the same screen without cardData,
                // which makes it show its no-card layout.
                if (resultBean.getRpco() == 200) {
                    CardListBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), CardListBodyBean.class);
                    List<CardListBodyBean.AclistBean> cardList = bodyBean.getAclist();

                    intent = new Intent(QueryCardActivity.this, QueryResultActivity.class);
                    intent.putExtra("cardData", (Serializable) cardList);
                    intent.putExtra("type", selectCard.getMbct());
                    startActivityForResult(intent, 3);
                } else if (resultBean.getRpco() == 404) {
                    intent = new Intent(QueryCardActivity.this, QueryResultActivity.class);
                    intent.putExtra("type", selectCard.getMbct());
                    startActivity(intent);
                } else if (resultBean.getRpco() == 401 || resultBean.getRpco() == 40199) {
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
                    showShortToast(RpcoUtil.messageByApi_MB_9(resultBean.getRpco()));
                }
                // Runs after every branch, including those that start another screen, so the
                // button is usable again on return.
                btn_query.setEnabled(true);
                btn_query.setText(getString(R.string.tryAgain));
            }
        });
    }

    @OnClick({R.id.tv_sendSmsCode, R.id.linear_cardType, R.id.btn_query})
    public void onClick(View view) {
        switch (view.getId()) {
            // Without a card type, the send link opens the selector instead of sending. Request
            // code 3 here and 2 below are handled alike, since onActivityResult checks only the
            // result code.
            case R.id.tv_sendSmsCode:
                if (selectCard == null) {
                    showShortToast(getString(R.string.please_select_card_type));
                    Intent intent_cardType = new Intent(QueryCardActivity.this, CardTypeSelectActivity.class);
                    startActivityForResult(intent_cardType, 3);
                } else {
                    sendSmsCode();
                }
                break;
            case R.id.linear_cardType:
                Intent intent_cardType = new Intent(QueryCardActivity.this, CardTypeSelectActivity.class);
                startActivityForResult(intent_cardType, 2);
                break;
            case R.id.btn_query:
                queryCard();
                break;
        }
    }
}
