/*
 * Collects a new certificate's owner name, type and number and sends it to the server. The type
 * comes from CertificateTypeSelectActivity, whose result code 2 carries the choice. Typing in
 * either text field or choosing a type runs canSaveData again, so save is enabled only while all
 * three are filled. Saving posts the entry with state 1 to the modify endpoint; on success the
 * screen returns result 2 and closes, which makes CertListActivity reload its list.
 */
package com.solnotix.activity.person.safe.certificates;

import android.content.Intent;
import android.os.Bundle;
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
import com.solnotix.common.commonbean.ConfigDataBean_Certificates;
import com.solnotix.common.jsonbean.BasicResultBean_Msg;
import com.solnotix.common.jsonbean.CertListBodyBean;
import com.solnotix.common.requestbean.ModifyCertificateRequest;
import com.solnotix.utils.RpcoUtil;
import com.solnotix.utils.SharedPreferencesUtil;
import com.solnotix.utils.okhttp.GomeGJCallBack_Crypt;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;
import com.solnotix.utils.okhttp.GomeNetUtil;

import okhttp3.Call;

public class CertificateAddActivity extends BaseActivity {

    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.tv_certificateType)
    TextView tv_certificateType;
    @Bind(R.id.et_certificateNum)
    EditText et_certificateNum;
    @Bind(R.id.btn_save)
    Button btn_save;

    /**
     * Stays null until a type is picked, and canSaveData keeps save disabled while it is null.
     */
    ConfigDataBean_Certificates selectCertificate = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate_add);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 2 comes from the type picker; a null Intent leaves the previous choice in place.
        switch (resultCode) {
            case 2:
                if (data != null) {
                    selectCertificate = (ConfigDataBean_Certificates) data.getSerializableExtra("certificateData");
                    // Switches the label to the darkerText colour and shows the type's idna; idct
                    // is the value that gets sent.
                    tv_certificateType.setTextColor(getResources().getColor(R.color.darkerText));
                    tv_certificateType.setText(selectCertificate.getIdna());

                    // Choosing a type alone can complete the form, so the button state is checked
                    // here as well as on each edit.
                    canSaveData();
                }
                break;
        }
    }

    private void canSaveData() {
        // Input made only of spaces counts as empty: a name of "  abc " passes with length 3, but
        // a number of "   " fails and keeps save disabled.
        if (et_name.getText().toString().trim().length() > 0 &&
                et_certificateNum.getText().toString().trim().length() > 0 &&
                selectCertificate != null) {
            btn_save.setEnabled(true);
        } else {
            btn_save.setEnabled(false);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.certificates_add));
        initBackBtn();
    }

    @Override
    protected void initData() {
        super.initData();
        // One watcher serves both fields; only onTextChanged does anything.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                canSaveData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        et_name.addTextChangedListener(textWatcher);
        et_certificateNum.addTextChangedListener(textWatcher);
    }

    private void addCertificate() {
        // Disabled and relabelled while the request is pending so save cannot be pressed again;
        // the error paths enable it again with the "try again" label.
        btn_save.setEnabled(false);
        btn_save.setText(getString(R.string.saving));

        ModifyCertificateRequest request = new ModifyCertificateRequest();
        // The type's idct is sent as cetp, the same field CertListActivity copies from a row when
        // deleting.
        request.setCetp(selectCertificate.getIdct());
        request.setOname(et_name.getText().toString().trim());
        request.setCeno(et_certificateNum.getText().toString().trim());
        // State 1 here, against state 3 for deletion in CertListActivity, on the same endpoint.
        request.setState(1);
        GomeGJOkhttpUtils.OkhttpUtils_PostJson(CommonURLPart.URL_CERTIFICATE_MOD, GomeNetUtil.creatPostContent(CommonURLPart.URL_CERTIFICATE_MOD, JSON.toJSONString(request)), new GomeGJCallBack_Crypt() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showNetworkSetDialog();
                btn_save.setEnabled(true);
                btn_save.setText(getString(R.string.tryAgain));
            }

            @Override
            public void onResponse(String response, int id) {
                BasicResultBean_Msg resultBean_msg = JSON.parseObject(response, BasicResultBean_Msg.class);
                if (resultBean_msg.getRpco() == 200) {
                    showShortToast(getString(R.string.save_success));
                    // Holds the trimmed values that were sent, with cetp set from the chosen type.
                    CertListBodyBean.CelistBean celistBean = new CertListBodyBean.CelistBean();
                    celistBean.setOname(et_name.getText().toString().trim());
                    celistBean.setCeno(et_certificateNum.getText().toString().trim());
                    celistBean.setCetp(selectCertificate.getIdct());

                    Intent intent = new Intent();
                    intent.putExtra("certificateData", celistBean);

                    // Result code 2 is what CertListActivity watches for; it reloads from the
                    // server and does not read the "certificateData" extra.
                    setResult(2, intent);
                    finish();
                } else if (resultBean_msg.getRpco() == 401 || resultBean_msg.getRpco() == 40199) {
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                        //说明sharePreferences中有登录数据，并且这个数据是有效的，则清除这个数据
                        SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                        SharedPreferencesUtil.removePreference("userData");
                    }
                    LoginTimeOut();
                } else if (resultBean_msg.getRpco() == 412) {
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                        //说明sharePreferences中有登录数据，并且这个数据是有效的，则清除这个数据
                        SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                        SharedPreferencesUtil.removePreference("userData");
                    }
                    LoginRemote();
                } else {
                    // Other codes show RpcoUtil's message and let the user try again.
                    showShortToast(RpcoUtil.messageByApi_MB_4(resultBean_msg.getRpco()));
                    btn_save.setEnabled(true);
                    btn_save.setText(getString(R.string.tryAgain));
                }
            }
        });
    }

    /**
     * The type row opens the picker with request code 2; save sends the form, and its enabled
     * state has already been set by canSaveData.
     */
    @OnClick({R.id.linear_certificateType, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_certificateType:
                Intent intent_certificateType = new Intent(CertificateAddActivity.this, CertificateTypeSelectActivity.class);
                startActivityForResult(intent_certificateType, 2);
                break;
            case R.id.btn_save:
                addCertificate();
                break;
        }
    }
}
