/*
 * Shows the user's saved addresses and lets them add, edit or delete one. getAssetsList-style
 * loading happens in getAddressList, which fetches the list and switches between four panes by
 * visibility: progress bar, list, empty state and network error. Delete and edit requests arrive
 * as broadcasts on the action registered in initListener. A successful delete, and a return from
 * AddressCreatActivity with a matching request or result code, both reload through initData.
 * onCreate only sets the layout, and initView uses rv_address, so the fields must be bound before
 * initView runs.
 */
package com.solnotix.activity.person.address;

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
import com.solnotix.adapter.RecyclerAdapter_Address;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.jsonbean.AddressListBodyBean;
import com.solnotix.common.jsonbean.BasicResultBean;
import com.solnotix.common.jsonbean.BasicResultBean_Msg;
import com.solnotix.common.requestbean.AddressCreatRequest;
import com.solnotix.utils.GomeGJLog;
import com.solnotix.utils.RpcoUtil;
import com.solnotix.utils.okhttp.GomeGJCallBack_Crypt;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;
import com.solnotix.utils.okhttp.GomeNetUtil;
import com.solnotix.utils.BaseUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AddressListActivity extends BaseActivity {

    @Bind(R.id.linear_address)
    LinearLayout linear_address;
    @Bind(R.id.linear_noData)
    LinearLayout linear_noData;
    @Bind(R.id.rv_address)
    RecyclerView rv_address;
    @Bind(R.id.pb_loading)
    ProgressBar pb_loading;
    @Bind(R.id.linear_netError)
    LinearLayout linear_netError;
    /**
     * The same list instance is handed to each new RecyclerAdapter_Address, and it is cleared and
     * refilled on every load.
     */
    List<AddressListBodyBean.AddlistBean> addressList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            initData();
        } else if (resultCode == 2) {
            initData();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.custom_address));
        initBackBtn();
        // The list is laid out vertically here, but its adapter is attached only when data
        // arrives.
        rv_address.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        super.initData();
        // Every reload passes through here, including reloads after returning from the create
        // screen and after a delete.
        getAddressList();
    }

    @Override
    protected void initListener() {
        super.initListener();
        //注册广播接收者
        IntentFilter filter = new IntentFilter("com.solnotix.activity.person.address.AddressListActivity");
        BaseUtil.registerAppReceiver(this, broadcastReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initListener, so requests stop arriving once the activity
        // is destroyed.
        unregisterReceiver(broadcastReceiver);
    }

    /**
     * Each request carries the chosen address as the serializable extra addressData. Type 1 asks
     * for confirmation before deleting it, and type 3 opens AddressCreatActivity with that same
     * address for editing.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "type" reads as -1 and is ignored, like every value other than 1 and 3.
            int type = intent.getIntExtra("type", -1);
            switch (type) {
                case 1://删除按钮
                    // The bean is read once here and captured by the dialog listener, so the
                    // address deleted is the one from this broadcast even if the list reloads
                    // before the user confirms.
                    final AddressListBodyBean.AddlistBean addlistBeanDel = (AddressListBodyBean.AddlistBean) intent.getSerializableExtra("addressData");
                    AlertDialog.Builder builder = new AlertDialog.Builder(AddressListActivity.this);
                    builder.setMessage(getString(R.string.del_address_tip));
                    builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            delAddress(addlistBeanDel.getTsup());
                        }
                    });
                    // A null listener means the cancel button just dismisses the dialog.
                    builder.setNegativeButton(getString(R.string.canel), null);
                    builder.show();
                    break;
                case 3://编辑按钮
                    Intent intent_edit = new Intent(AddressListActivity.this, AddressCreatActivity.class);
                    intent_edit.putExtra("addressData", intent.getSerializableExtra("addressData"));
                    // Request code 1 marks this as an edit, which onActivityResult reloads on
                    // return whatever the result.
                    startActivityForResult(intent_edit, 1);
                    break;
            }
        }
    };

    private void getAddressList() {
        // Everything except the progress bar is hidden first, so a retry from btn_reload or a
        // reload after an edit starts from the loading state.
        linear_netError.setVisibility(View.GONE);
        pb_loading.setVisibility(View.VISIBLE);
        linear_address.setVisibility(View.GONE);
        linear_noData.setVisibility(View.GONE);
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_ADDRESS_LIST, null, new GomeGJCallBack_Crypt() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a transport failure the error pane and its reload button show, while the list
                // and empty panes stay hidden from the reset above.
                linear_netError.setVisibility(View.VISIBLE);
                pb_loading.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                GomeGJLog.e(AddressListActivity.class, response);
                // The envelope is parsed first. Its rpco is the server result code, and its body
                // is a JSON string that is parsed a second time into the address list.
                BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                if (resultBean.getRpco() == 200) {
                    AddressListBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), AddressListBodyBean.class);
                    // A null or empty addlist under code 200 is shown as the empty state, the same
                    // as code 404.
                    if (bodyBean.getAddlist() != null && bodyBean.getAddlist().size() > 0) {
                        addressList.clear();
                        addressList.addAll(bodyBean.getAddlist());
                        // A new adapter is attached on each load instead of notifying the previous
                        // one.
                        rv_address.setAdapter(new RecyclerAdapter_Address(AddressListActivity.this, addressList));
                        linear_address.setVisibility(View.VISIBLE);
                        linear_noData.setVisibility(View.GONE);
                    } else {
                        addressList.clear();
                        linear_address.setVisibility(View.GONE);
                        linear_noData.setVisibility(View.VISIBLE);
                    }
                } else if (resultBean.getRpco() == 404) {
                    addressList.clear();
                    linear_address.setVisibility(View.GONE);
                    linear_noData.setVisibility(View.VISIBLE);
                } else {
                    // Any other code shows the error pane, and the list and empty panes stay
                    // hidden from the reset.
                    linear_netError.setVisibility(View.VISIBLE);
                }
                // The spinner is hidden after every parsed response, whatever its code.
                pb_loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Deletion is posted as a modify request with state 3 and the address's tsup. On 200 it toasts
     * and reloads the list; any other code is turned into a toast message by RpcoUtil.
     */
    private void delAddress(Long tsup) {
        AddressCreatRequest request = new AddressCreatRequest();
        request.setState(3);
        request.setTsup(tsup);
        GomeGJOkhttpUtils.OkhttpUtils_PostJson(CommonURLPart.URL_ADDRESS_MOD,
                GomeNetUtil.creatPostContent(CommonURLPart.URL_ADDRESS_MOD, JSON.toJSONString(request)),
                new GomeGJCallBack_Crypt() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed delete opens the base activity's network settings dialog and
                        // leaves the current list on screen.
                        showNetworkSetDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        GomeGJLog.e(AddressCreatActivity.class, response);
                        BasicResultBean_Msg resultBean_msg = JSON.parseObject(response, BasicResultBean_Msg.class);
                        if (resultBean_msg.getRpco() == 200) {
                            showShortToast(getString(R.string.del_success));
                            initData();
                        } else {
                            showShortToast(RpcoUtil.messageByApi_MB_5(resultBean_msg.getRpco()));
                        }
                    }
                });
    }

    @OnClick({R.id.linear_addAddress_noData, R.id.linear_addAddress, R.id.btn_reload})
    public void onClick(View view) {
        // Both add buttons, the one above the list and the one in the empty state, open
        // AddressCreatActivity with request code 2. The reload button calls getAddressList
        // directly rather than going through initData.
        switch (view.getId()) {
            case R.id.linear_addAddress:
            case R.id.linear_addAddress_noData:
                Intent intent_add = new Intent(this, AddressCreatActivity.class);
                startActivityForResult(intent_add, 2);
                break;
            case R.id.btn_reload:
                getAddressList();
                break;
        }
    }

}
