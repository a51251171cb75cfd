/*
 * Runs a login screen that offers password login over HTTP and WeChat authorization. The login
 * button is enabled only while both trimmed fields hold text and the agreement box is checked.
 * Tapping it posts the credentials; on result code 200 it caches the token, sets the isFirst
 * preference, returns result 1 and finishes. WeChat login sends an authorization request through
 * the IWXAPI handle and waits for a broadcast whose action is this class's name: type 1 ends the
 * screen the same way and type 2 resets the WeChat row.
 */
package com.solnotix.activity.person.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.activity.WebViewActivity;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.GomeGJConfig;
import com.solnotix.common.jsonbean.BasicResultBean;
import com.solnotix.utils.RpcoUtil;
import com.solnotix.utils.SharedPreferencesUtil;
import com.solnotix.utils.okhttp.GomeGJCallBack;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;
import com.solnotix.utils.okhttp.GomeNetUtil;
import com.solnotix.utils.BaseUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.Call;

public class LoginActivity extends BaseActivity {

    @Bind(R.id.et_userName)
    EditText et_userName;
    @Bind(R.id.et_userPwd)
    EditText et_userPwd;
    @Bind(R.id.cb_agree)
    CheckBox cb_agree;
    @Bind(R.id.btn_login)
    Button btn_login;
    @Bind(R.id.tv_agreement)
    TextView tv_agreement;
    @Bind(R.id.tv_wxLoginName)
    TextView tv_wxLoginName;
    @Bind(R.id.pb_wxLogin)
    ProgressBar pb_wxLogin;
    @Bind(R.id.linear_wxLogin)
    LinearLayout linear_wxLogin;

    /**
     * Created and registered in initView; onClick and sendWXLoginRequest dereference it, so
     * initView must have run before any WeChat tap.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initView() {
        super.initView();
        initBackBtn();
        // The span text reacts to taps only because of the movement method set below, and the
        // transparent highlight keeps the tapped range from getting a colored background.
        tv_agreement.setText(getSpan());
        tv_agreement.setHighlightColor(Color.TRANSPARENT);
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, GomeGJConfig.WX_API.APP_ID, false);

        // 将该app注册到微信
        api.registerApp(GomeGJConfig.WX_API.APP_ID);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Each edit to either field and each toggle of the box re-evaluates isCanLogin, keeping
        // the button state current without a separate check at submit time.
        et_userName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isCanLogin();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        et_userPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isCanLogin();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        cb_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCanLogin();
            }
        });

        // 接收事件
        // 实例化过滤器并设置要过滤的广播
        IntentFilter intentFilter = new IntentFilter(LoginActivity.class.getName());
        // 注册广播
        BaseUtil.registerAppReceiver(this, broadcastReceiver, intentFilter);
    }

    /**
     * Builds the agreement line from three string resources joined together, making the second and
     * third pieces each a clickable, colored link to a bundled HTML page shown in WebViewActivity.
     */
    private SpannableString getSpan() {
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("title", getString(R.string.gome_agreement));
                intent.putExtra("url", "file:///android_asset/gomeAgreement.html");
                startActivity(intent);
            }
        };

        View.OnClickListener l2 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("title", getString(R.string.gomePay_agreement));
                intent.putExtra("url", "file:///android_asset/gomePay.html");
                startActivity(intent);
            }
        };

        String one = getString(R.string.login_isAgree);
        String two = getString(R.string.gome_agreement);
        String and = getString(R.string.gomePay_agreement);
        SpannableString spnableInfo = new SpannableString(one + two + and);
        // Range ends are exclusive: with pieces of 5, 6 and 8 characters the first link covers [5,
        // 11) and the second [11, 19), so the two meet without overlapping.
        int start = 0 + one.length();
        int end = one.length() + two.length();

        int start2 = one.length() + two.length();
        int end2 = one.length() + two.length() + and.length();
        spnableInfo.setSpan(
                new ClickableSpan() {
                    // Keeps ClickableSpan's default link styling but turns off the underline, so
                    // the link stands out only through its color.
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        l.onClick(widget);
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spnableInfo.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkerText)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spnableInfo.setSpan(
                new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        l2.onClick(widget);
                    }
                }, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spnableInfo.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkerText)), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spnableInfo;
    }

    /**
     * Whitespace counts as empty: a user name of three spaces trims to the empty string and keeps
     * the button disabled even if the box is checked.
     */
    private void isCanLogin() {
        if (!et_userName.getText().toString().trim().equals("") && !et_userPwd.getText().toString().trim().equals("")
                && cb_agree.isChecked()) {
            btn_login.setEnabled(true);
        } else {
            btn_login.setEnabled(false);
        }
    }

    private void login() {
        // Disabling the button and showing the in-progress text before the request blocks further
        // submissions until a callback restores it.
        btn_login.setEnabled(false);
        btn_login.setText(getString(R.string.logining));
        GomeGJOkhttpUtils.clearCookies();
        GomeNetUtil.createLoginParams(et_userName.getText().toString().trim(), et_userPwd.getText().toString().trim());
        // Credentials are sent trimmed, matching the check in isCanLogin, so leading or trailing
        // spaces in the password are dropped.
        GomeGJOkhttpUtils.OkhttpUtils_PostJson(CommonURLPart.URL_LOGIN, GomeNetUtil.createLoginParams(et_userName.getText().toString().trim(),
                et_userPwd.getText().toString().trim()),
                new GomeGJCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a transport failure the button is restored so the user can retry, and
                        // no message is shown.
                        btn_login.setEnabled(true);
                        btn_login.setText(getString(R.string.login));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Only result code 200 counts as success; any other code is turned into a
                        // user-facing message by RpcoUtil, and the screen stays open.
                        BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                        if (resultBean.getRpco() == 200) {
                            GomeNetUtil.cacheToken(response);
                            showShortToast(getString(R.string.login_success));
                            SharedPreferencesUtil.setPrefBoolean("isFirst", true);
                            Intent intent = new Intent();
                            // Result code 1 is how the caller learns that a login happened; the
                            // WeChat broadcast sets the same code.
                            setResult(1, intent);
                            finish();
                        } else {
                            showShortToast(RpcoUtil.messageByRpco_Login(resultBean.getRpco()));
                        }
                        // Reached on both outcomes, so after a failed code the button becomes
                        // usable again; on success the views are reset just after finish has been
                        // requested.
                        btn_login.setEnabled(true);
                        btn_login.setText(getString(R.string.login));
                    }
                });
    }

    /**
     * Receives the WeChat outcome through the broadcast registered in initListener with this
     * class's name as its action. A missing type reads as -1 and, like any value other than 1 or
     * 2, is ignored, which leaves the row disabled with its progress bar showing.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getIntExtra("type", -1)) {
                case 1:
                    linear_wxLogin.setEnabled(true);
                    // Success mirrors the password path with the isFirst flag, result code 1 and
                    // finish, but this class caches no token on this path.
                    SharedPreferencesUtil.setPrefBoolean("isFirst", true);
                    Intent intent2 = new Intent();
                    LoginActivity.this.setResult(1, intent2);
                    pb_wxLogin.setVisibility(View.GONE);
                    tv_wxLoginName.setText(getString(R.string.wx_login));
                    finish();
                    break;
                case 2:
                    // Failure only undoes what sendWXLoginRequest changed, so the user can tap the
                    // WeChat row again.
                    linear_wxLogin.setEnabled(true);
                    pb_wxLogin.setVisibility(View.GONE);
                    tv_wxLoginName.setText(getString(R.string.wx_login));
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Must stay paired with the single registration in initListener. Unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        super.onDestroy();
        // 取消注册广播
        unregisterReceiver(broadcastReceiver);
    }

    /**
     * Locks the WeChat row and shows progress until the broadcast receiver unlocks it. Scope
     * snsapi_userinfo asks for access to the user's profile, and state is a fixed tag that WeChat
     * hands back with its response.
     */
    public void sendWXLoginRequest() {
        linear_wxLogin.setEnabled(false);
        pb_wxLogin.setVisibility(View.VISIBLE);
        tv_wxLoginName.setText(getString(R.string.wx_logining));
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "Android_GomeGJ";
        api.sendReq(req);
    }

    /**
     * Every tap here arrives through the view binder's debounced listeners. The WeChat branch
     * first checks that the WeChat app is installed, since the request cannot be delivered
     * otherwise, and shows a tip instead.
     */
    @OnClick({R.id.btn_login, R.id.tv_register, R.id.tv_findPwd, R.id.linear_wxLogin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_register:
                // Register and find-password open their screens on top of this one without
                // finishing it, so going back returns to login.
                Intent intent_register = new Intent(this, RegisterActivity.class);
                startActivity(intent_register);
                break;
            case R.id.tv_findPwd:
                Intent intent_findPwd = new Intent(this, FindPwdActivity.class);
                startActivity(intent_findPwd);
                break;
            case R.id.linear_wxLogin:
                if (api.isWXAppInstalled()) {
                    sendWXLoginRequest();
                } else {
                    showShortToast(getString(R.string.no_install_weChat_tip2));
                }
                break;
        }
    }
}
