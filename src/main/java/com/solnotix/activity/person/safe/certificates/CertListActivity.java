/*
 * Shows the user's certificates in a list and lets them add or delete entries. The starting list
 * arrives as a serializable intent extra. The list is fetched again from the server after an add
 * (signalled by result code 2 from CertificateAddActivity), after a confirmed delete, or when the
 * reload button is pressed. Deletion starts from a broadcast carrying type 1 and the certificate,
 * which opens a confirmation dialog and then posts the entry with state 3. The more button in the
 * title bar is enabled only while the list is non-empty, which is also when an adapter exists, so
 * the popup's delete toggle always has an adapter to act on.
 */
package com.solnotix.activity.person.safe.certificates;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.activity.person.safe.SafeSetActivity;
import com.solnotix.adapter.RecyclerAdapter_Certificates;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.jsonbean.BasicResultBean;
import com.solnotix.common.jsonbean.BasicResultBean_Msg;
import com.solnotix.common.jsonbean.CertListBodyBean;
import com.solnotix.common.requestbean.ModifyCertificateRequest;
import com.solnotix.utils.BaseUtil;
import com.solnotix.utils.GomeGJLog;
import com.solnotix.utils.RpcoUtil;
import com.solnotix.utils.SharedPreferencesUtil;
import com.solnotix.utils.okhttp.GomeGJCallBack_Crypt;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;
import com.solnotix.utils.okhttp.GomeNetUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CertListActivity extends BaseActivity {

    @Bind(R.id.linear_noData)
    LinearLayout linear_noData;
    @Bind(R.id.rv_cert)
    RecyclerView rv_cert;
    @Bind(R.id.rel_right)
    RelativeLayout rel_right;
    PopupWindow popupWindow_more;

    @Bind(R.id.pb_loading)
    ProgressBar pb_loading;
    @Bind(R.id.linear_netError)
    LinearLayout linear_netError;

    /**
     * Null until a non-empty list is first shown; it is replaced with a new adapter on each
     * refresh that ends with a non-empty list.
     */
    RecyclerAdapter_Certificates adapter;
    /**
     * Overwritten in initData by the intent's "certificatesList" extra and in getCertList by the
     * server's list; the render code reads its size to choose between the list and the no-data
     * view.
     */
    private List<CertListBodyBean.CelistBean> certList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certlist);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Keys on the result code, not the request code: CertificateAddActivity finishes with
        // result 2 only after a successful save, so any other result leaves the list as it is.
        switch (resultCode) {
            case 2:
                pb_loading.setVisibility(View.VISIBLE);
                getCertList();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.certificates));
        initBackBtn();
        // Stays disabled until initData or getCertList finds at least one certificate.
        rel_right.setEnabled(false);
        rv_cert.setLayoutManager(new LinearLayoutManager(this));
        initPopupWindows();
    }

    @Override
    protected void initData() {
        super.initData();
        // The launcher must supply "certificatesList"; an empty list shows the no-data view and
        // keeps the more button disabled.
        certList = (List<CertListBodyBean.CelistBean>) getIntent().getSerializableExtra("certificatesList");
        if (certList.size() == 0) {
            rv_cert.setVisibility(View.GONE);
            linear_noData.setVisibility(View.VISIBLE);
        } else {
            rv_cert.setAdapter(adapter = new RecyclerAdapter_Certificates(this, certList));
            rv_cert.setVisibility(View.VISIBLE);
            linear_noData.setVisibility(View.GONE);
            // The more icon and the enabled button always appear together, so the popup can only
            // open once an adapter exists.
            findViewById(R.id.iv_right).setBackgroundResource(R.drawable.icon_more);
            rel_right.setEnabled(true);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Deletion requests reach this screen as broadcasts with this action; see
        // broadcastReceiver for how they are handled.
        IntentFilter filter = new IntentFilter("com.solnotix.activity.person.safe.certificates.CertListActivity");
        BaseUtil.registerAppReceiver(this, broadcastReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initListener so the receiver does not outlive the
        // activity.
        unregisterReceiver(broadcastReceiver);
    }

    private void initPopupWindows() {
        popupWindow_more = new PopupWindow(this);
        // One third of the screen width, for example 360 px on a 1080 px wide screen; the height
        // follows the content.
        popupWindow_more.setWidth(BaseUtil.getScreenWidth(this) / 3);
        popupWindow_more.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(this).inflate(R.layout.popup_certificate_more, null);
        popupWindow_more.setContentView(view);
        // A fully transparent background, so only the inflated layout is visible.
        popupWindow_more.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow_more.setOutsideTouchable(false);
        popupWindow_more.setFocusable(true);
        LinearLayout linear_add = (LinearLayout) view.findViewById(R.id.linear_add);
        LinearLayout linear_del = (LinearLayout) view.findViewById(R.id.linear_del);
        linear_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow_more.dismiss();
                Intent intent = new Intent(CertListActivity.this, CertificateAddActivity.class);
                // Same path as the empty-state add link: request code 2, with the reload triggered
                // in onActivityResult by result code 2.
                startActivityForResult(intent, 2);
            }
        });
        linear_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow_more.dismiss();
                // Flips the adapter's delete mode and redraws every row. adapter is not null here,
                // because rel_right is the only way to open this popup and it is enabled only
                // after an adapter is set.
                adapter.setDelMode(!adapter.isDelMode());
                adapter.notifyDataSetChanged();
            }
        });
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "type" reads as -1 and, like any value other than 1, is ignored.
            switch (intent.getIntExtra("type", -1)) {
                case 1://删除证件
                    // Declared final so the dialog's button handler can pass it to
                    // removeCertificate.
                    final CertListBodyBean.CelistBean data = (CertListBodyBean.CelistBean) intent.getSerializableExtra("certificateData");
                    AlertDialog.Builder builder = new AlertDialog.Builder(CertListActivity.this);
                    builder.setMessage(getString(R.string.del_certificate_tip));
                    builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Nothing is sent unless the user confirms; the negative button has no
                            // listener and only closes the dialog.
                            removeCertificate(data);
                        }
                    });
                    builder.setNegativeButton(getString(R.string.canel), null);
                    builder.show();
                    break;
            }
        }
    };

    /**
     * Posts the row back to the modify endpoint with state 3, copying its cetp, oname, ceno and
     * tsup; CertificateAddActivity uses the same endpoint with state 1. On rpco 200 the list is
     * reloaded through getCertList, which hides the spinner shown here.
     */
    private void removeCertificate(CertListBodyBean.CelistBean data) {
        pb_loading.setVisibility(View.VISIBLE);
        ModifyCertificateRequest request = new ModifyCertificateRequest();
        request.setCetp(data.getCetp());
        request.setOname(data.getOname());
        request.setCeno(data.getCeno());
        request.setTsup(data.getTsup());
        request.setState(3);
        GomeGJOkhttpUtils.OkhttpUtils_PostJson(CommonURLPart.URL_CERTIFICATE_MOD, GomeNetUtil.creatPostContent(CommonURLPart.URL_CERTIFICATE_MOD, JSON.toJSONString(request)), new GomeGJCallBack_Crypt() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showNetworkSetDialog();
                pb_loading.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                BasicResultBean_Msg resultBean_msg = JSON.parseObject(response, BasicResultBean_Msg.class);
                // A 200 reloads the list instead of removing the row locally, so the screen shows
                // what the server holds. 401 and 40199 lead to LoginTimeOut and 412 to
                // LoginRemote.
                if (resultBean_msg.getRpco() == 200) {
                    getCertList();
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
                    // Any other code is turned into a message by RpcoUtil, and the list stays as
                    // it was.
                    showShortToast(RpcoUtil.messageByApi_MB_4(resultBean_msg.getRpco()));
                    pb_loading.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Fetches the full list and redraws the screen; callers show the spinner first. On 200 the
     * server's list replaces certList and result 3 is set for the caller. A 404 means there are no
     * certificates, so the list is emptied. Other failures keep the old list and show the
     * network-error panel. Every response path hides the spinner at the end, and onError hides it
     * too.
     */
    private void getCertList() {
        linear_netError.setVisibility(View.GONE);
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_GET_CERTIFICATES_LIST, null, new GomeGJCallBack_Crypt() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showNetworkSetDialog();
                linear_netError.setVisibility(View.VISIBLE);
                pb_loading.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                GomeGJLog.e(SafeSetActivity.class, response);
                BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                if (resultBean.getRpco() == 200) {
                    CertListBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), CertListBodyBean.class);
                    certList = bodyBean.getCelist();
                    // setResult(3) is called only here, so the caller gets 3 when this screen
                    // finishes after at least one successful refresh.
                    setResult(3);
                } else if (resultBean.getRpco() == 404) {
                    // 404 is treated as an empty list rather than an error, which leads to the
                    // no-data view below.
                    certList.clear();
                } else if (resultBean.getRpco() == 401 || resultBean.getRpco() == 40199) {
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                        //说明sharePreferences中有登录数据，并且这个数据是有效的，则清除这个数据
                        SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                        SharedPreferencesUtil.removePreference("userData");
                    }
                    LoginTimeOut();
                } else if (resultBean.getRpco() == 412) {
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                        //说明sharePreferences中有登录数据，并且这个数据是有效的，则清除这个数据
                        SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                        SharedPreferencesUtil.removePreference("userData");
                    }
                    LoginRemote();
                } else {
                    // The previous list is kept and drawn below, with the error panel shown on top
                    // of it.
                    linear_netError.setVisibility(View.VISIBLE);
                }
                // Runs after every branch, so the screen always matches certList. An empty list
                // shows the no-data view, removes the more icon and disables rel_right; otherwise
                // a new adapter is built and the more button comes back.
                if (certList.size() == 0) {
                    rv_cert.setVisibility(View.GONE);
                    linear_noData.setVisibility(View.VISIBLE);
                    findViewById(R.id.iv_right).setBackgroundResource(0);
                    rel_right.setEnabled(false);
                } else {
                    rv_cert.setAdapter(adapter = new RecyclerAdapter_Certificates(CertListActivity.this, certList));
                    rv_cert.setVisibility(View.VISIBLE);
                    linear_noData.setVisibility(View.GONE);
                    findViewById(R.id.iv_right).setBackgroundResource(R.drawable.icon_more);
                    rel_right.setEnabled(true);
                }
                pb_loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * One handler for the three bound views, told apart by id; rel_right drops the popup down
     * below itself.
     */
    @OnClick({R.id.rel_right, R.id.linear_addCertificate, R.id.btn_reload})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_right:
                popupWindow_more.showAsDropDown(rel_right);
                break;
            case R.id.linear_addCertificate:
                Intent intent = new Intent(CertListActivity.this, CertificateAddActivity.class);
                startActivityForResult(intent, 2);
                break;
            case R.id.btn_reload:
                pb_loading.setVisibility(View.VISIBLE);
                getCertList();
                break;
        }
    }
}
