/*
 * Loads and shows the user's security settings: the bound phone number comes from user JSON cached
 * in preferences, while certificate and password state come from two network calls. initData shows
 * the loading panel, fills the phone row and starts getCertList. Only after the certificate
 * response does checkPwdState run, and its success is what reveals the main content. Rows open
 * child screens with request codes 2, 3 and 4. onActivityResult then branches on the child's
 * result code to refresh one row, reload everything, or notify the person screen and close.
 */
package com.solnotix.activity.person.safe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.activity.person.safe.bindphone.BindPhoneActivity;
import com.solnotix.activity.person.safe.bindphone.BindedActivity;
import com.solnotix.activity.person.safe.certificates.CertListActivity;
import com.solnotix.activity.person.safe.pwd.ChangePwdActivity;
import com.solnotix.activity.person.safe.pwd.SetPwdActivity;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.jsonbean.BasicResultBean;
import com.solnotix.common.jsonbean.CertListBodyBean;
import com.solnotix.common.jsonbean.PwdStateBodyBean;
import com.solnotix.common.jsonbean.UserInfoBodyBean;
import com.solnotix.utils.GomeGJLog;
import com.solnotix.utils.SharedPreferencesUtil;
import com.solnotix.utils.okhttp.GomeGJCallBack_Crypt;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SafeSetActivity extends BaseActivity {

    @Bind(R.id.tv_bindPhoneNumber)
    TextView tv_bindPhoneNumber;
    @Bind(R.id.linear_loading)
    LinearLayout linear_loading;
    @Bind(R.id.tv_bindCert)
    TextView tv_bindCert;
    @Bind(R.id.linear_all)
    LinearLayout linear_all;
    @Bind(R.id.linear_netError)
    LinearLayout linear_netError;
    /**
     * Parsed user data shared by initData, onActivityResult and the phone row's click handling.
     */
    UserInfoBodyBean bodyBean;
    /**
     * Replaced by each certificate response and handed to the certificate screen when that row is
     * tapped.
     */
    private List<CertListBodyBean.CelistBean> certList = new ArrayList<>();
    /**
     * Stays null until checkPwdState gets a 200 response, which is also the only point where the
     * main content becomes visible.
     */
    private PwdStateBodyBean pwdState = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_set);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 broadcasts to the person screen with type 2 so it fetches user info again,
        // then this screen closes.
        if (resultCode == 1) {
            //重新获取UserInfo,更新用户信息界面
            Intent intent = new Intent();
            intent.setAction("com.solnotix.activity.person.PersonFragment");
            intent.putExtra("type", 2);
            sendBroadcast(intent);
            finish();
        } else if (resultCode == 2) { //返回绑定手机
            // Re-reads the cached user JSON so the phone row shows whatever is now stored after
            // returning from the phone screens.
            String userData = SharedPreferencesUtil.getPrefString("userData", null);
            bodyBean = JSON.parseObject(userData, UserInfoBodyBean.class);
            // A mobile value of "0" is treated like null and shown as not bound.
            if (bodyBean.getMobile() != null && !bodyBean.getMobile().equals("0")) {
                tv_bindPhoneNumber.setTextColor(getResources().getColor(R.color.darkerText));
                tv_bindPhoneNumber.setText(bodyBean.getMobile());
            } else {
                tv_bindPhoneNumber.setTextColor(getResources().getColor(R.color.darkText));
                tv_bindPhoneNumber.setText(getString(R.string.noBind));
            }
        } else if (resultCode == 3 || resultCode == 4) { //返回实名认证或密码页面，刷新相应内容
            // Results 3 and 4 rerun the full load, hiding content and refetching both certificate
            // and password state.
            initData();
        }
    }

    @Override
    protected void initView() {
        super.initView();

        setTitle(getString(R.string.my_safe));
        initBackBtn();
    }

    @Override
    protected void initData() {
        super.initData();
        // The content is hidden until checkPwdState succeeds, so the rows that read pwdState
        // cannot be tapped before it is set.
        linear_all.setVisibility(View.GONE);
        linear_loading.setVisibility(View.VISIBLE);
        //设置用户的手机号码
        String userData = SharedPreferencesUtil.getPrefString("userData", null);
        bodyBean = JSON.parseObject(userData, UserInfoBodyBean.class);
        if (bodyBean.getMobile() != null && !bodyBean.getMobile().equals("0")) {
            tv_bindPhoneNumber.setTextColor(getResources().getColor(R.color.darkerText));
            tv_bindPhoneNumber.setText(bodyBean.getMobile());
        } else {
            tv_bindPhoneNumber.setTextColor(getResources().getColor(R.color.darkText));
            tv_bindPhoneNumber.setText(getString(R.string.noBind));
        }
        getCertList();
    }

    private void getCertList() {
        // Clears an error panel left by an earlier failed load before the new request.
        linear_netError.setVisibility(View.GONE);
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_GET_CERTIFICATES_LIST, null, new GomeGJCallBack_Crypt() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A transport failure shows the network dialog and swaps the loading panel for the
                // error panel.
                showNetworkSetDialog();
                linear_netError.setVisibility(View.VISIBLE);
                linear_loading.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                GomeGJLog.e(SafeSetActivity.class, response);
                BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                // rpco is the status carried inside the response body, separate from the HTTP
                // status.
                if (resultBean.getRpco() == 200) {
                    CertListBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), CertListBodyBean.class);
                    certList = bodyBean.getCelist();
                    //绑定按钮
                    if (certList.size() == 0) {
                        tv_bindCert.setText(getString(R.string.noBind));
                    } else {
                        tv_bindCert.setText("");
                    }

                    // Chained here so the password request starts only after the certificate list
                    // has been handled.
                    checkPwdState();
                } else if (resultBean.getRpco() == 404) {
                    certList = new ArrayList<>();
                    //绑定按钮
                    tv_bindCert.setText(getString(R.string.noBind));

                    checkPwdState();
                } else if (resultBean.getRpco() == 401 || resultBean.getRpco() == 40199) {
                    // When the isFirst flag is set it is cleared and the cached user data removed
                    // before the session-timeout handling runs.
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                        SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                        SharedPreferencesUtil.removePreference("userData");
                    }
                    LoginTimeOut();
                    linear_loading.setVisibility(View.GONE);
                } else if (resultBean.getRpco() == 412) {
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                        SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                        SharedPreferencesUtil.removePreference("userData");
                    }
                    LoginRemote();
                    linear_loading.setVisibility(View.GONE);
                } else {
                    // Any other code shows the error panel and ends the chain without checking the
                    // password state.
                    linear_netError.setVisibility(View.VISIBLE);
                    linear_loading.setVisibility(View.GONE);
                }

            }
        });
    }

    private void checkPwdState() {
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_CHECK_PWD_STATE, null, new GomeGJCallBack_Crypt() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showNetworkSetDialog();
                linear_netError.setVisibility(View.VISIBLE);
                linear_loading.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                // The response is logged raw through the error-level log before parsing.
                GomeGJLog.e(SafeSetActivity.class, response);
                BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                // Success stores the password state, shows the content and hides any error panel.
                if (resultBean.getRpco() == 200) {
                    pwdState = JSON.parseObject(resultBean.getBody(), PwdStateBodyBean.class);
                    linear_all.setVisibility(View.VISIBLE);
                    linear_netError.setVisibility(View.GONE);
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
                    linear_netError.setVisibility(View.VISIBLE);
                }
                // The loading panel is hidden after every response branch, unlike getCertList,
                // where each branch hides it itself.
                linear_loading.setVisibility(View.GONE);
            }
        });
    }


    @OnClick({R.id.linear_phoneNumber, R.id.linear_certificates, R.id.linear_pwd, R.id.btn_reload})
    public void onClick(View view) {
        switch (view.getId()) {
            // Reload repeats the full initData sequence, including re-reading the cached phone
            // number.
            case R.id.btn_reload: {
                initData();
            }
            break;
            case R.id.linear_phoneNumber:
                // A bound phone opens BindedActivity with "checked" true when a password is set
                // (ispwd 1); an unbound phone opens BindPhoneActivity. Both use request code 2.
                if (bodyBean.getMobile() != null && !bodyBean.getMobile().equals("0")) {
                    Intent intent = new Intent(SafeSetActivity.this, BindedActivity.class);
                    intent.putExtra("checked", pwdState.getIspwd() == 1);
                    startActivityForResult(intent, 2);
                } else {
                    Intent intent = new Intent(SafeSetActivity.this, BindPhoneActivity.class);
                    startActivityForResult(intent, 2);
                }
                break;
            case R.id.linear_certificates:
                //实名绑定
                Intent intent_certificates = new Intent(SafeSetActivity.this, CertListActivity.class);
                // The cast is needed because putExtra takes a Serializable and the field is
                // declared as a List.
                intent_certificates.putExtra("certificatesList", (Serializable) certList);
                startActivityForResult(intent_certificates, 3);
                break;
            case R.id.linear_pwd:
                // mod 1 allows editing, and ispwd 1 then picks changing an existing password over
                // setting a new one; any other mod only shows a toast.
                if (pwdState.getMod() == 1) { //可修改
                    if (pwdState.getIspwd() == 1) { //修改密码
                        Intent intent = new Intent(SafeSetActivity.this, ChangePwdActivity.class);
                        startActivityForResult(intent, 4);
                    } else { //设置密码
                        Intent intent = new Intent(SafeSetActivity.this, SetPwdActivity.class);
                        startActivityForResult(intent, 4);
                    }
                } else {
                    showShortToast(getString(R.string.nowPwd_can_not_change));
                }

                break;

        }
    }
}
