/*
 * Runs the settings screen: it shows the cache size, opens help pages in a web view, offers a
 * phone call to service, clears the cache and logs out. initData parses a fixed JSON config into
 * configDataBeanUrl, and each help row later scans its entries by rsid to pick its page URL.
 * Confirming the service dialog places the call directly, opens the app's details settings, or
 * requests CALL_PHONE with request code 1, which onRequestPermissionsResult answers by placing the
 * same call. Logout posts to the server and, on either outcome, clears the "isFirst" flag and
 * "userData", sets result code 2 and finishes.
 */
package com.solnotix.activity.person.setting;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.activity.WebViewActivity;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.commonbean.ConfigDataBean_Url;
import com.solnotix.utils.DataCleanManager;
import com.solnotix.utils.SharedPreferencesUtil;
import com.solnotix.utils.okhttp.GomeGJCallBack_Crypt;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;

import okhttp3.Call;

public class SettingActivity extends BaseActivity {
    /**
     * Shown only while the "isFirst" preference is true, as set in initView.
     */
    @Bind(R.id.btn_logout)
    Button btn_logout;
    /**
     * Holds the readable total from DataCleanManager.getTotalCacheSize, or empty text when that
     * call throws.
     */
    @Bind(R.id.tv_cacheData)
    TextView tv_cachaeData;
    /**
     * Filled by initData. The question and instructions clicks read its data list, so initData
     * must have run before them.
     */
    ConfigDataBean_Url configDataBeanUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled, the code passed to requestPermissions in the service
        // dialog; any other code does nothing here.
        switch (requestCode) {
            case 1:
                // An empty result array, as for an interrupted request, counts as a denial and
                // shows the toast.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //already granted
                    Intent intent = new Intent();
                    // ACTION_CALL places the call at once instead of opening the dialer, which is
                    // why CALL_PHONE must be granted first.
                    intent.setAction(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + "4000000000");
                    intent.setData(data);
                    startActivity(intent);
                } else {
                    //if permission denied
                    showShortToast(getString(R.string.permission_phone_fail));
                }
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.more_setting));
        initBackBtn();
        // logout() sets this flag to false, so after a logout the button is hidden the next time
        // this screen is built.
        if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
            btn_logout.setVisibility(View.VISIBLE);
        } else {
            btn_logout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The config is parsed from a fixed string and not fetched. Each data entry carries an
        // rsid, a ruri and an rstp. onClick reads only rsid 8 (question page) and rsid 7
        // (instructions page); the other entries are not used in this class.
        configDataBeanUrl = JSON.parseObject("{\"key\":\"configdata\",\"id\":\"3\",\"data\":[{\"rsid\":1,\"ruri\":\"http://img.service.example/guanjia/v1/favicon.ico\",\"rstp\":1},{\"rsid\":2,\"ruri\":\"https://app.service.example//electrcard.html\",\"rstp\":2},{\"rsid\":3,\"ruri\":\"https://app.service.example//instruction.html\",\"rstp\":2},{\"rsid\":4,\"ruri\":\"https://app.service.example//warranty.html\",\"rstp\":2},{\"rsid\":5,\"ruri\":\"https://app.service.example//couponsreadme.html\",\"rstp\":2},{\"rsid\":6,\"ruri\":\"https://app.service.example//aboutus.html\",\"rstp\":2},{\"rsid\":7,\"ruri\":\"https://app.service.example//instruction.html?gid=1355&did=1&pid=0&tmid=1\",\"rstp\":2},{\"rsid\":8,\"ruri\":\"https://app.service.example//instruction.html?gid=1356&did=1&pid=0&tmid=1\",\"rstp\":2}]}",
                ConfigDataBean_Url.class);
        // A failure while measuring the cache leaves the label empty instead of ending the screen.
        try {
            tv_cachaeData.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            tv_cachaeData.setText("");
        }
    }

    private void logout() {
        // Disabling the button before the request stops a second confirm from posting another
        // logout. It is never re-enabled because both callbacks finish the activity.
        btn_logout.setEnabled(false);
        btn_logout.setText(getString(R.string.logouting));
        GomeGJOkhttpUtils.OkhttpUtils_PostJson(CommonURLPart.URL_USER_LOGOUT, "{}", new GomeGJCallBack_Crypt() {
            // Error and success run the same steps, so the local logout happens whether or not the
            // server call succeeds.
            @Override
            public void onError(Call call, Exception e, int id) {
                // "userData" is removed only when the flag was still true; if it was already
                // false, both preferences are left as they are.
                if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                    SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                    SharedPreferencesUtil.removePreference("userData");
                }
                Intent intent = new Intent();
                // Code 2 reaches onActivityResult of the activity that started this screen, if
                // that activity asked for a result.
                setResult(2, intent);
                finish();
            }

            @Override
            public void onResponse(String response, int id) {
                if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                    SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                    SharedPreferencesUtil.removePreference("userData");
                }
                Intent intent = new Intent();
                setResult(2, intent);
                finish();
            }
        });
    }

    /**
     * Each id listed here is wired to this method by the ViewBinder, so a new clickable row needs
     * its id added both here and as a case below.
     */
    @OnClick({R.id.linear_about, R.id.linear_question, R.id.linear_instructions, R.id.linear_service, R.id.linear_clearCache, R.id.btn_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_about:
                Intent intent_about = new Intent(SettingActivity.this, AboutActivity.class);
                startActivity(intent_about);
                break;
            case R.id.linear_question:
                Intent intent_question = new Intent(SettingActivity.this, WebViewActivity.class);
                intent_question.putExtra("title", getString(R.string.custom_question));
                String url = "";
                // The scan has no break, so when several entries share rsid 8 the last one wins,
                // and when none matches the web view gets an empty url. With the fixed config, the
                // eighth entry is the match.
                for (int i = 0; i < configDataBeanUrl.getData().size(); i++) {
                    if (configDataBeanUrl.getData().get(i).getRsid() == 8) {
                        url = configDataBeanUrl.getData().get(i).getRuri();
                    }
                }
                intent_question.putExtra("url", url);
                startActivity(intent_question);
                break;
            case R.id.linear_instructions:
                Intent intent_instructions = new Intent(SettingActivity.this, WebViewActivity.class);
                intent_instructions.putExtra("title", getString(R.string.operation_instructions));
                String url_intent_instructions = "";
                // The lookup works as in the question case but for rsid 7, which is the seventh
                // entry of the fixed config.
                for (int i = 0; i < configDataBeanUrl.getData().size(); i++) {
                    if (configDataBeanUrl.getData().get(i).getRsid() == 7) {
                        url_intent_instructions = configDataBeanUrl.getData().get(i).getRuri();
                    }
                }
                intent_instructions.putExtra("url", url_intent_instructions);
                startActivity(intent_instructions);
                break;
            case R.id.linear_service:
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                // The tip text is followed directly by the same number that the call intents dial.
                builder2.setMessage(getString(R.string.call_phone_tip) + "4000000000");
                builder2.setPositiveButton(getString(R.string.confirm), new
                        DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                int permission = ContextCompat.checkSelfPermission(SettingActivity.this,
                                        android.Manifest.permission.CALL_PHONE);
                                // 0 equals PackageManager.PERMISSION_GRANTED, so any other value,
                                // such as denied (-1), takes the request path.
                                if (permission != 0) {
                                    //权限还没有授予，需要在这里写申请权限的代码
                                    boolean flag = ActivityCompat.shouldShowRequestPermissionRationale(SettingActivity.this,
                                            Manifest.permission.CALL_PHONE);
                                    // The rationale check is true after an earlier denial without
                                    // "don't ask again". In that case the user is sent to this
                                    // app's details settings instead of being asked again.
                                    if (flag) {
                                        showShortToast(getString(R.string.need_permission_phone));
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    } else {
                                        //申请授予权限
                                        ActivityCompat.requestPermissions(SettingActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                                    }
                                } else {
                                    //权限已经授予
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_CALL);
                                    Uri data = Uri.parse("tel:" + "4000000000");
                                    intent.setData(data);
                                    startActivity(intent);
                                }
                            }
                        });
                // A null listener means the button only dismisses the dialog.
                builder2.setNegativeButton(getString(R.string.canel), null);
                builder2.show();
                break;
            case R.id.linear_clearCache:
                AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
                builder3.setMessage(getString(R.string.clearCache_tip));
                builder3.setPositiveButton(getString(R.string.confirm), new
                        DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The size is measured again after clearing so that the label
                                // shows what is left, not the old total.
                                DataCleanManager.clearAllCache(SettingActivity.this);
                                try {
                                    tv_cachaeData.setText(DataCleanManager.getTotalCacheSize(SettingActivity.this));
                                } catch (Exception e) {
                                    tv_cachaeData.setText("");
                                }
                            }
                        });
                builder3.setNegativeButton(getString(R.string.canel), null);
                builder3.show();
                break;
            case R.id.btn_logout:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.logout_tip));
                builder.setPositiveButton(getString(R.string.confirm), new
                        DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Logout runs only from the dialog's confirm button, never on the
                                // first tap.
                                logout();
                            }
                        });
                builder.setNegativeButton(getString(R.string.canel), null);
                builder.show();
                break;
        }
    }
}
