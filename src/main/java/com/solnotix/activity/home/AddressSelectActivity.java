/*
 * Shows the user's saved addresses from the server and lets them pick, add, edit or delete one.
 * initData calls getAddressList, which switches between a progress bar, the list panel and an
 * empty panel according to the response code. Address rows talk back through a broadcast whose int
 * "type" extra chooses delete, select or edit. Select returns the broadcast intent to the caller
 * with result code 2 and closes. Add and edit open AddressCreatActivity with request code 2, and
 * onActivityResult reloads the list when that screen returns result 2.
 */
package com.solnotix.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.activity.person.address.AddressCreatActivity;
import com.solnotix.adapter.RecyclerAdapter_Address_Select;
import com.solnotix.adapter.RecyclerAdapter_NetError;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.jsonbean.AddressListBodyBean;
import com.solnotix.common.jsonbean.BasicResultBean;
import com.solnotix.common.jsonbean.BasicResultBean_Msg;
import com.solnotix.common.requestbean.AddressCreatRequest;
import com.solnotix.utils.GomeGJLog;
import com.solnotix.utils.RpcoUtil;
import com.solnotix.utils.SharedPreferencesUtil;
import com.solnotix.utils.okhttp.GomeGJCallBack_Crypt;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;
import com.solnotix.utils.okhttp.GomeNetUtil;
import com.solnotix.utils.BaseUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AddressSelectActivity extends BaseActivity {

    @Bind(R.id.linear_address)
    LinearLayout        linear_address;
    @Bind(R.id.linear_noData)
    LinearLayout        linear_noData;
    @Bind(R.id.rv_address)
    RecyclerView        rv_address;
    @Bind(R.id.pb_loading)
    ProgressBar         pb_loading;

    /**
     * The adapter receives this same list instance, so each reload clears it before refilling;
     * otherwise entries would duplicate.
     */
    List<AddressListBodyBean.AddlistBean> addressList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_select);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 reloads whatever the result. Any other request, including the add and
        // edit requests (code 2), reloads only when the result code is 2, so a cancelled create
        // screen returning 0 leaves the list as is.
        if (requestCode == 1) {
            initData();
        } else {
            if (resultCode == 2) {
                // 新增 or 修改地址
                initData();
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.select_custom_address));
        initBackBtn();

        rv_address.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        super.initData();
        getAddressList();
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Only broadcasts carrying this exact action string reach broadcastReceiver.
        IntentFilter intentFilter = new IntentFilter("com.solnotix.activity.person.address.AddressListActivity");
        BaseUtil.registerAppReceiver(this, broadcastReceiver, intentFilter);
    }

    @OnClick({R.id.linear_addAddress, R.id.linear_addAddress_noData})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_addAddress:
            case R.id.linear_addAddress_noData:
                Intent intent_add = new Intent(AddressSelectActivity.this, AddressCreatActivity.class);
                // Request code 2 makes onActivityResult refresh the list only when the create
                // screen reports result 2.
                startActivityForResult(intent_add, 2);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    /**
     * 地址 列表页
     */
    private void getAddressList() {
        // Hide both panels while loading so stale content or the empty message doesn't flash; the
        // callbacks choose which one to show.
        pb_loading.setVisibility(View.VISIBLE);
        linear_address.setVisibility(View.GONE);
        linear_noData.setVisibility(View.GONE);

        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_ADDRESS_LIST, null, new GomeGJCallBack_Crypt() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On transport failure the list shows the network-error adapter, and the settings
                // dialog prompts the user.
                rv_address.setAdapter(new RecyclerAdapter_NetError(AddressSelectActivity.this));
                showNetworkSetDialog();
                pb_loading.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                GomeGJLog.e(AddressSelectActivity.class, response);
                BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                // rpco is the server's status inside the body. 200 fills the list, 404 means no
                // addresses, 401 or 40199 is a login timeout, 412 is a login from another device,
                // and anything else shows the network-error adapter.
                if (resultBean.getRpco() == 200) {
                    // 获取成功
                    AddressListBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), AddressListBodyBean.class);
                    // A 200 with a null or empty addlist is treated like 404 and shows the empty
                    // panel.
                    if (bodyBean.getAddlist() != null && bodyBean.getAddlist().size() > 0) {
                        // 地址列表不为空
                        addressList.clear();
                        addressList.addAll(bodyBean.getAddlist());
                        // The address passed in by the caller under "addressData" goes to the
                        // adapter as the current choice; it may be null if the caller sent none.
                        rv_address.setAdapter(new RecyclerAdapter_Address_Select(AddressSelectActivity.this, addressList,
                                (AddressListBodyBean.AddlistBean) getIntent().getSerializableExtra("addressData")));
                        linear_address.setVisibility(View.VISIBLE);
                        linear_noData.setVisibility(View.GONE);
                    } else {
                        // 地址列表为空
                        addressList.clear();
                        linear_address.setVisibility(View.GONE);
                        linear_noData.setVisibility(View.VISIBLE);
                    }
                } else if (resultBean.getRpco() == 404) {
                    // 地址列表为空
                    addressList.clear();
                    linear_address.setVisibility(View.GONE);
                    linear_noData.setVisibility(View.VISIBLE);
                } else if (resultBean.getRpco() == 401 || resultBean.getRpco() == 40199) {
                    // The stored "isFirst" flag and "userData" are cleared only when the flag is
                    // true; the timeout handler runs either way.
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                        SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                        SharedPreferencesUtil.removePreference("userData");
                    }
                    LoginTimeOut(); // 登录超时
                } else if (resultBean.getRpco() == 412) {
                    // 远程登录提示账号已在其他设备登录
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                        SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                        SharedPreferencesUtil.removePreference("userData");
                    }
                    LoginRemote();
                } else {
                    // 网络请求失败
                    rv_address.setAdapter(new RecyclerAdapter_NetError(AddressSelectActivity.this));
                }
                // Runs after every rpco branch, so the progress bar hides on every parsed
                // response.
                pb_loading.setVisibility(View.GONE);
            }
        });
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "type" extra yields -1, which matches no case, and the broadcast is
            // ignored.
            switch (intent.getIntExtra("type", -1)) {
                case 1:
                    // 删除地址
                    final AddressListBodyBean.AddlistBean addlistBean = (AddressListBodyBean.AddlistBean) intent.getSerializableExtra("addressData");
                    AlertDialog.Builder builder = new AlertDialog.Builder(AddressSelectActivity.this);
                    builder.setMessage(getString(R.string.del_address_tip));
                    builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Deletion starts only after the user confirms; the negative button
                            // just closes the dialog.
                            delAddress(addlistBean.getTsup());
                        }
                    });
                    builder.setNegativeButton(getString(R.string.canel), null);
                    builder.show();
                    break;
                case 2:
                    // 选择地址
                    AddressSelectActivity.this.setResult(2, intent);
                    // The caller receives the broadcast intent itself, with whatever address
                    // extras the row put in it, under result code 2.
                    finish();
                    break;
                case 3:
                    // 修改地址
                    Intent intent_edit = new Intent(AddressSelectActivity.this, AddressCreatActivity.class);
                    // The tapped address is passed through so the create screen can open prefilled
                    // for editing.
                    intent_edit.putExtra("addressData", intent.getSerializableExtra("addressData"));
                    startActivityForResult(intent_edit, 2);
                    break;
            }
        }
    };

    /**
     * 地址 删除
     * tsup
     */
    private void delAddress(Long tsup) {
        AddressCreatRequest request = new AddressCreatRequest();
        // Deletion goes through the modification endpoint: state 3 with the address's tsup
        // identifies the entry to remove.
        request.setState(3);
        request.setTsup(tsup);
        GomeGJOkhttpUtils.OkhttpUtils_PostJson(CommonURLPart.URL_ADDRESS_MOD, GomeNetUtil
                .creatPostContent(CommonURLPart.URL_ADDRESS_MOD, JSON.toJSONString(request)), new GomeGJCallBack_Crypt() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showNetworkSetDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                GomeGJLog.e(AddressCreatActivity.class, response);
                BasicResultBean_Msg resultBean = JSON.parseObject(response, BasicResultBean_Msg.class);
                if (resultBean.getRpco() == 200) {
                    showShortToast(getString(R.string.del_success));
                    // On success the whole list is fetched again rather than the entry being
                    // removed locally.
                    initData();
                } else {
                    // On failure the rpco is mapped to a user message and the list is left
                    // unchanged.
                    showShortToast(RpcoUtil.messageByApi_MB_5(resultBean.getRpco()));
                }
            }
        });
    }
}
