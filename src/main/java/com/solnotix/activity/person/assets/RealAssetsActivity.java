/*
 * Shows the user's assets in a pull-to-refresh RecyclerView and lets the user rename or delete
 * them. Every refresh, whether started 150 ms after setup, by pulling down, or after a change,
 * calls getAssetsData. That method stores the parsed list in assetsData and builds a new adapter,
 * or shows an error adapter instead. Broadcasts sent to this activity's own action carry an int
 * type: 1 flags one asset for editing, 2 confirms a rename and 3 asks to confirm a delete, with
 * the last two sent through modifyAssets. assetsData also holds a display mode, which the
 * top-right popup sets to 1 or 2 and the back key resets to 0.
 */
package com.solnotix.activity.person.assets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.adapter.RecyclerAdapter_Assets;
import com.solnotix.adapter.RecyclerAdapter_NetError;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.jsonbean.AssetsListBodyBean;
import com.solnotix.common.jsonbean.BasicResultBean;
import com.solnotix.common.jsonbean.BasicResultBean_Msg;
import com.solnotix.common.requestbean.ModifyAssetsRequest;
import com.solnotix.utils.BaseUtil;
import com.solnotix.utils.GomeGJLog;
import com.solnotix.utils.RpcoUtil;
import com.solnotix.utils.SharedPreferencesUtil;
import com.solnotix.utils.okhttp.GomeGJCallBack_Crypt;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;
import com.solnotix.utils.okhttp.GomeNetUtil;
import com.solnotix.view.header.GomeHeader_GuanJia;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import okhttp3.Call;

/**
 * 功能：实际资产
 */
public class RealAssetsActivity extends BaseActivity {

    /**
     * Both bound fields are assigned directly by the generated view binder in the same package, so
     * they cannot be private.
     */
    @Bind(R.id.ptr_frame)
    PtrFrameLayout ptr_frame;
    @Bind(R.id.rv_assets)
    RecyclerView rv_assets;

    /**
     * Holds the last parsed list. It is null before the first load and after a response code of
     * 404, and while it is null the more button does nothing and back leaves at once.
     */
    AssetsListBodyBean assetsData = null;

    /**
     * Reassigned each time a new RecyclerAdapter_Assets is set; only the rename-start broadcast
     * updates the current one in place.
     */
    RecyclerAdapter_Assets adapter;
    PopupWindow popupWindow_more;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_assets);
    }

    @Override
    public void onBackPressed() {
        if (assetsData == null) {
            super.onBackPressed();
            return;
        }
        // In mode 1 or 2 the first back press returns to mode 0 and rebuilds the list instead of
        // leaving, so a second press is needed to exit.
        if (assetsData.getAssetsMode() != 0) {
            assetsData.setAssetsMode(0);
            rv_assets.setAdapter(adapter = new RecyclerAdapter_Assets(RealAssetsActivity.this, assetsData));
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //刷新数据
        if (requestCode == 1) {
            Intent intent = new Intent();
            intent.setAction("com.solnotix.activity.person.PersonFragment");
            intent.putExtra("type", 2);
            sendBroadcast(intent);

            // autoRefresh(true) runs on the UI thread 150 ms later through the frame's message
            // queue; it shows the header and fires onRefreshBegin, which calls getAssetsData.
            ptr_frame.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ptr_frame.autoRefresh(true);
                }
            }, 150);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.my_assets));
        initBackBtn();
        rv_assets.setLayoutManager(new LinearLayoutManager(RealAssetsActivity.this));
        initPtr();
        // The popup has to exist before the click listener below can show it.
        initPopupWindows();
        findViewById(R.id.iv_right).setBackgroundResource(R.drawable.icon_more);
        findViewById(R.id.rel_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu opens only once a list has loaded, because its edit and delete entries
                // set the mode on assetsData.
                if (assetsData != null) {
                    popupWindow_more.showAsDropDown(view);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Listens on this activity's class-name action; the type extra picks the case in
        // broadcastReceiver.
        IntentFilter filter = new IntentFilter("com.solnotix.activity.person.assets.RealAssetsActivity");
        BaseUtil.registerAppReceiver(this, broadcastReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in initListener.
        unregisterReceiver(broadcastReceiver);
    }

    private void initPtr() {
        GomeHeader_GuanJia header = new GomeHeader_GuanJia(this);
        // The header stays for at least 1000 ms while loading and takes 1500 ms to close, so even
        // a fast response shows the loading state for a second.
        ptr_frame.setLoadingMinTime(1000);
        ptr_frame.setDurationToCloseHeader(1500);
        ptr_frame.setHeaderView(header);
        // The header is also added as a UI handler so it follows the pull and refresh states.
        ptr_frame.addPtrUIHandler(header);
        // Starts the first load 150 ms after setup.
        ptr_frame.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr_frame.autoRefresh(true);
            }
        }, 150);
        ptr_frame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the content is scrolled to its top, using the
                // library's default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Each callback of this request calls refreshComplete, which ends the refresh.
                getAssetsData();
            }
        });
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without a type yields -1, which matches no case and is ignored.
            switch (intent.getIntExtra("type", -1)) {
                case 1:
                    //重命名
                    String assetsNum = intent.getStringExtra("assetsId");
                    // Flags each asset whose asnum equals the sent id and clears the flag on all
                    // the rest. For example, sending the second asset's id leaves only that row
                    // flagged, and an unknown id clears every flag.
                    if (assetsData != null) {
                        for (int i = 0; i < assetsData.getAslist().size(); i++) {
                            if (assetsData.getAslist().get(i).getAsnum().equals(assetsNum)) {
                                assetsData.getAslist().get(i).setEdit(true);
                            } else {
                                assetsData.getAslist().get(i).setEdit(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    //确认重命名
                    String assetsNum2 = intent.getStringExtra("assetsId");
                    String assetsName2 = intent.getStringExtra("assetsName");
                    // An empty name is rejected with a toast before any request is made.
                    if (assetsName2.equals("")) {
                        showShortToast("资产名不能为空");
                        return;
                    }
                    String oldAssetsName = "";
                    // Keeps the name of the last asset whose asnum matches, for comparison with
                    // the new name.
                    for (int i = 0; i < assetsData.getAslist().size(); i++) {
                        if (assetsData.getAslist().get(i).getAsnum().equals(assetsNum2)) {
                            oldAssetsName = assetsData.getAslist().get(i).getAsname();
                        }
                    }
                    //判断重命名的资产名是否与原资产一致，如果一致，只刷新列表，不去请求修改
                    if (oldAssetsName.equals(assetsName2)) {
                        // The name is unchanged, so no request is sent; a reload alone rebuilds
                        // the list from server data.
                        ptr_frame.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ptr_frame.autoRefresh(true);
                            }
                        }, 150);
                    } else {
                        // State 1 marks a rename in the modify request.
                        modifyAssets(assetsNum2, assetsName2, 1);
                    }
                    break;
                case 3:
                    //删除
                    final String assetsNum3 = intent.getStringExtra("assetsId");
                    final String assetsName3 = intent.getStringExtra("assetsName");
                    // Deletion waits for the confirm button; the negative button has a null
                    // listener and only closes the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(RealAssetsActivity.this);
                    builder.setMessage(getString(R.string.delAssets_tip));
                    builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // State 3 marks a delete in the modify request.
                            modifyAssets(assetsNum3, assetsName3, 3);
                        }
                    });
                    builder.setNegativeButton(getString(R.string.canel), null);
                    builder.show();
                    break;
            }
        }
    };

    /**
     * Posts asnum, asname and state as JSON to the modify URL, with the body built by
     * creatPostContent for that URL. The local list is never edited here: a response code of 200
     * triggers a reload 150 ms later, and any other code shows the message from
     * RpcoUtil.messageByApi_4.
     */
    private void modifyAssets(final String asnum, final String asname, final Integer state) {
        ModifyAssetsRequest request = new ModifyAssetsRequest();
        request.setAsnum(asnum);
        request.setAsname(asname);
        request.setState(state);
        GomeGJOkhttpUtils.OkhttpUtils_PostJson(CommonURLPart.URL_ASSESTS_MOD,
                GomeNetUtil.creatPostContent(CommonURLPart.URL_ASSESTS_MOD, JSON.toJSONString(request)),
                new GomeGJCallBack_Crypt() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure shows the network settings dialog and leaves the
                        // list and assetsData unchanged.
                        showNetworkSetDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        GomeGJLog.e(RealAssetsActivity.class, response);
                        BasicResultBean_Msg resultBean_msg = JSON.parseObject(response, BasicResultBean_Msg.class);
                        if (resultBean_msg.getRpco() == 200) {
                            ptr_frame.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ptr_frame.autoRefresh(true);
                                }
                            }, 150);
                        } else {
                            showShortToast(RpcoUtil.messageByApi_4(resultBean_msg.getRpco()));
                        }
                    }
                });
    }

    private void getAssetsData() {
        // A GET with no parameters. Both callbacks run on the same path so that the header closes
        // whether the request succeeds or fails.
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_ASSESTS_LIST, null, new GomeGJCallBack_Crypt() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error the list is replaced by an error adapter, but assetsData
                // keeps its previous value.
                rv_assets.setAdapter(new RecyclerAdapter_NetError(RealAssetsActivity.this));
                showNetworkSetDialog();
                ptr_frame.refreshComplete();
            }

            @Override
            public void onResponse(String response, int id) {
                GomeGJLog.e(RealAssetsActivity.class, response);
                BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                if (resultBean.getRpco() == 200) {
                    // The body is parsed a second time as its own JSON into the list bean.
                    AssetsListBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), AssetsListBodyBean.class);
                    assetsData = bodyBean;
                    // Replacing assetsData and the adapter drops any edit flags set on the
                    // previous list.
                    rv_assets.setAdapter(adapter = new RecyclerAdapter_Assets(RealAssetsActivity.this, assetsData));
                } else {
                    if (resultBean.getRpco() == 404) {
                        assetsData = null;
                        // The adapter is built with null here, and the null assetsData turns off
                        // the more menu.
                        rv_assets.setAdapter(adapter = new RecyclerAdapter_Assets(RealAssetsActivity.this, assetsData));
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
                        // Any other code shows the error adapter without the network dialog.
                        rv_assets.setAdapter(new RecyclerAdapter_NetError(RealAssetsActivity.this));
                    }
                }
                // Reached on every onResponse branch, so the header closes after login hand-offs
                // too.
                ptr_frame.refreshComplete();
            }
        });
    }

    private void initPopupWindows() {
        popupWindow_more = new PopupWindow(this);
        // The width is one third of the screen width; a 1080 px screen, for example, gives 360 px.
        popupWindow_more.setWidth(BaseUtil.getScreenWidth(this) / 3);
        popupWindow_more.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(this).inflate(R.layout.popup_assets_more, null);
        popupWindow_more.setContentView(view);
        // The transparent background lets only the inflated layout show, and focusable lets the
        // popup take key events such as back.
        popupWindow_more.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow_more.setOutsideTouchable(false);
        popupWindow_more.setFocusable(true);
        LinearLayout linear_edit = (LinearLayout) view.findViewById(R.id.linear_edit);
        LinearLayout linear_del = (LinearLayout) view.findViewById(R.id.linear_del);
        linear_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Changing the mode means building a new adapter from the same data; back resets
                // it to 0.
                assetsData.setAssetsMode(1);
                rv_assets.setAdapter(adapter = new RecyclerAdapter_Assets(RealAssetsActivity.this, assetsData));
                popupWindow_more.dismiss();
            }
        });
        linear_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mode 2 is set the same way for deletion and is also reset to 0 by back.
                assetsData.setAssetsMode(2);
                rv_assets.setAdapter(adapter = new RecyclerAdapter_Assets(RealAssetsActivity.this, assetsData));
                popupWindow_more.dismiss();
            }
        });
    }

}
