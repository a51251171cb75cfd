/*
 * Shows the shopping cart stored in Realm, lets the user change it, and passes the checked items
 * on to booking. The select-all box, the clear-all dialog and the broadcasts from the list rows
 * each write to CartRealmBean records inside a transaction and then call getCartData. getCartData
 * rebuilds the plain cartList copy, the adapter, the total and the select-all state from the
 * stored data. The price, select-all and buy logic read only cartList, so it must be refreshed
 * after every write. The Realm instance opened in initView is shared by all these paths and closed
 * in onDestroy.
 */
package com.solnotix.activity.home.clean;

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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.adapter.RecyclerAdapter_Cart;
import com.solnotix.common.commonbean.CartBean;
import com.solnotix.common.realmbean.CartRealmBean;
import com.solnotix.utils.BaseUtil;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 购物车
 */
public class CartActivity extends BaseActivity {
    @Bind(R.id.linear_noData)
    LinearLayout linear_noData;
    @Bind(R.id.linear_cart)
    LinearLayout linear_cart;
    @Bind(R.id.rv_cart)
    RecyclerView rv_cart;
    @Bind(R.id.tv_allPrice)
    TextView tv_allPrice;
    @Bind(R.id.cb_checkAll)
    CheckBox cb_checkAll;
    @Bind(R.id.tv_rightName)
    TextView tv_rightName;

    /**
     * Replaced by a new adapter on each refresh that finds items, and each new adapter wraps the
     * same cartList object.
     */
    RecyclerAdapter_Cart adapter_cart;
    /**
     * Refilled in place rather than reassigned, so adapters and readers keep seeing the same list
     * object.
     */
    List<CartBean> cartList = new ArrayList<>();
    /**
     * Opened in initView and closed in onDestroy; getCartData needs it set, so initView must run
     * before initData.
     */
    Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.myCart));
        initBackBtn();
        tv_rightName.setText(getString(R.string.removeAll));
        realm = Realm.getDefaultInstance();
        rv_cart.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        super.initData();
        //获取购物车数据
        getCartData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        //累加数据广播监听
        IntentFilter filter = new IntentFilter("com.solnotix.activity.home.clean.CartActivity");
        BaseUtil.registerAppReceiver(this, broadcastReceiver, filter);
        //全选
        cb_checkAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked already holds the box's new state when this runs, so every stored item
                // takes that state before the screen is rebuilt from storage.
                realm.beginTransaction();
                RealmResults<CartRealmBean> cartRealmBeen = realm.where(CartRealmBean.class).findAll();
                for (int i = 0; i < cartRealmBeen.size(); i++) {
                    cartRealmBeen.get(i).setChecked(cb_checkAll.isChecked());
                }
                realm.commitTransaction();
                getCartData();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
        realm.close();
    }

    /**
     * 获取购物车数据
     */
    private void getCartData() {
        // Clearing first stops items from piling up on repeated refreshes. The copied CartBean
        // objects do not track the records, so any later edit must go through Realm and be
        // followed by another refresh.
        cartList.clear();
        realm.beginTransaction();
        RealmResults<CartRealmBean> cartRealmBeen = realm.where(CartRealmBean.class).findAll();
        for (int i = 0; i < cartRealmBeen.size(); i++) {
            CartBean cartBean = new CartBean();
            cartBean.setCgcd(cartRealmBeen.get(i).getCgcd());
            cartBean.setCgcn(cartRealmBeen.get(i).getCgcn());
            cartBean.setChecked(cartRealmBeen.get(i).isChecked());
            cartBean.setCount(cartRealmBeen.get(i).getCount());
            cartBean.setCgop(cartRealmBeen.get(i).getCgop());
            cartBean.setCgcp(cartRealmBeen.get(i).getCgcp());
            cartBean.setCgname(cartRealmBeen.get(i).getCgname());
            cartList.add(cartBean);
        }
        realm.commitTransaction();
        // With at least one item, the list, total and select-all state are rebuilt and the
        // clear-all action is shown. An empty cart hides the list and that action and shows the
        // no-data panel, leaving the old adapter, total and checkbox untouched.
        if (cartList.size() > 0) {
            tv_rightName.setVisibility(View.VISIBLE);
            rv_cart.setAdapter(adapter_cart = new RecyclerAdapter_Cart(this, cartList));
            setCartPrice();
            setAllCheck();
            linear_cart.setVisibility(View.VISIBLE);
            linear_noData.setVisibility(View.GONE);
        } else {
            tv_rightName.setVisibility(View.GONE);
            linear_cart.setVisibility(View.GONE);
            linear_noData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 计算总价
     */
    private void setCartPrice() {
        // Only checked items count, each adding getCgcp times getCount. Example: checked items
        // 1250×2 and 300×1 sum to 2800, which is divided by 100 below and shown as 28.00.
        Double price = 0d;
        for (int i = 0; i < cartList.size(); i++) {
            if (cartList.get(i).isChecked()) {
                price = price + cartList.get(i).getCgcp() * cartList.get(i).getCount();
            }
        }
        // No checked items, or only zero-priced ones, give exactly 0, which prints 0.00 without
        // formatting.
        if (price == 0) {
            tv_allPrice.setText("0.00");
        } else {
            // The US symbols fix the decimal separator to a dot whatever the device locale, and
            // the pattern always prints two decimals: 28 becomes 28.00 and 0.5 becomes 0.50.
            DecimalFormat df = new DecimalFormat("##################0.00", new DecimalFormatSymbols(Locale.US));
            String data = df.format(price / 100);
            if (data.contains(".")) {
                tv_allPrice.setText(data);
            } else {
                tv_allPrice.setText(data + ".00");
            }
        }
    }

    /**
     * 判断是否全选
     */
    private void setAllCheck() {
        // Starts true and turns false at the first unchecked item; an empty list would leave it
        // true, but getCartData calls this only when the list has items.
        boolean isCheckAll = true;
        for (int i = 0; i < cartList.size(); i++) {
            if (!cartList.get(i).isChecked()) {
                isCheckAll = false;
                break;
            }
        }
        cb_checkAll.setChecked(isCheckAll);
    }

    @OnClick({R.id.rel_right, R.id.btn_nowBuy, R.id.btn_appointment})
    public void onClick(View view) {
        switch (view.getId()) {
            //清空数据
            case R.id.rel_right:
                // Asks first; only the positive button deletes every stored cart record and
                // refreshes, which then shows the empty panel.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.activity_cart_txt2));
                builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        realm.beginTransaction();
                        RealmResults<CartRealmBean> cartRealmBeen = realm.where(CartRealmBean.class).findAll();
                        cartRealmBeen.clear();
                        realm.commitTransaction();
                        getCartData();
                    }
                });
                builder.setNegativeButton(getString(R.string.canel), null);
                builder.show();
                break;
            //立即购买
            case R.id.btn_nowBuy:
                //保存选中的服务
                List<CartBean> buyList = new ArrayList<>();
                // Items come from cartList, so the booking screen gets the values as of the last
                // refresh.
                for (int i = 0; i < cartList.size(); i++) {
                    if (cartList.get(i).isChecked()) {
                        buyList.add(cartList.get(i));
                    }
                }
                if (buyList.size() == 0) {
                    showShortToast(getString(R.string.select_at_least_one));
                } else {
                    Intent intent = new Intent(this, AppointmentActivity.class);
                    // The ArrayList of CartBean is passed as a Serializable extra, so CartBean
                    // must stay serializable for the intent to carry it.
                    intent.putExtra("appointmentData", (Serializable) buyList);
                    startActivity(intent);
                }
                break;
            //去预约
            case R.id.btn_appointment:
                // Returns result code 2 to the caller and closes the cart without changing its
                // contents.
                setResult(2);
                finish();
                break;
        }
    }

    /**
     * Each case finds the record whose cgcd equals the cleanPropId extra, changes it in a
     * transaction and refreshes. A missing id extra becomes -1, and when no record matches,
     * findFirst returns null and the change is skipped. An absent or unknown type (default -1)
     * matches no case and does nothing.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getIntExtra("type", -1)) {
                //选中
                case 1:
                    Long cleanPropId = intent.getLongExtra("cleanPropId", -1);
                    boolean checked = intent.getBooleanExtra("checked", false);
                    realm.beginTransaction();
                    CartRealmBean cartBean = realm.where(CartRealmBean.class).equalTo("cgcd", cleanPropId).findFirst();
                    if (cartBean != null) {
                        cartBean.setChecked(checked);
                    }
                    realm.commitTransaction();
                    getCartData();
                    break;
                //添加数据
                case 2:
                    Long cleanPropId_add = intent.getLongExtra("cleanPropId", -1);
                    realm.beginTransaction();
                    CartRealmBean cartBean1 = realm.where(CartRealmBean.class).equalTo("cgcd", cleanPropId_add).findFirst();
                    if (cartBean1 != null) {
                        // Adding stops at 99: a count of 99 stays 99.
                        if (cartBean1.getCount() < 99) {
                            cartBean1.setCount(cartBean1.getCount() + 1);
                        }
                    }
                    realm.commitTransaction();
                    getCartData();
                    break;
                //删减数据
                case 3:
                    Long cleanPropId_del = intent.getLongExtra("cleanPropId", -1);
                    realm.beginTransaction();
                    CartRealmBean cartBean2 = realm.where(CartRealmBean.class).equalTo("cgcd", cleanPropId_del).findFirst();
                    if (cartBean2 != null) {
                        // Subtracting stops at 1, so a count never reaches 0 this way; removing an
                        // item goes through type 5.
                        if (cartBean2.getCount() > 1) {
                            cartBean2.setCount(cartBean2.getCount() - 1);
                        }
                    }
                    realm.commitTransaction();
                    getCartData();
                    break;
                //手动输入数据
                case 4:
                    Long cleanPropId_count = intent.getLongExtra("cleanPropId", -1);
                    // Sets the count to the Count extra exactly as sent, or to 1 when that extra
                    // is absent.
                    Integer count = intent.getIntExtra("Count", 1);
                    realm.beginTransaction();
                    CartRealmBean cartBean3 = realm.where(CartRealmBean.class).equalTo("cgcd", cleanPropId_count).findFirst();
                    if (cartBean3 != null) {
                        cartBean3.setCount(count);
                    }
                    realm.commitTransaction();
                    getCartData();
                    break;
                //删除一项数据
                case 5:
                    // Final so the dialog's button handler can read it after onReceive returns;
                    // the record is removed only if the user confirms.
                    final Long cleanPropId_remove = intent.getLongExtra("cleanPropId", -1);
                    AlertDialog.Builder builder = new AlertDialog.Builder(CartActivity.this);
                    builder.setMessage(getString(R.string.activity_cart_txt1));
                    builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            realm.beginTransaction();
                            CartRealmBean cartBean = realm.where(CartRealmBean.class).equalTo("cgcd", cleanPropId_remove).findFirst();
                            if (cartBean != null) {
                                cartBean.removeFromRealm();
                            }
                            realm.commitTransaction();
                            getCartData();
                        }
                    });
                    builder.setNegativeButton(getString(R.string.canel), null);
                    builder.show();
                    break;
            }
        }
    };
}
