/*
 * Shows the user's profile card (name, account name, avatar, order-count badges and coupon count)
 * inside a pull-to-refresh frame. Each refresh, whether pulled or started automatically 150 ms
 * after setup or after some activity results, runs getUserData, which either fires three
 * concurrent network requests or redraws the logged-out state. The profile JSON is cached in the
 * "userData" preference, and the "isFirst" preference acts as the logged-in flag; setUserData
 * rewrites it from whether that cache is non-empty. Most click targets read the flag and send a
 * logged-out user to LoginActivity first. Broadcasts whose action is this class's full name let
 * other screens ask for a redraw or a reload.
 */
package com.solnotix.activity.person;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.solnotix.MainActivity;
import com.solnotix.R;
import com.solnotix.activity.BaseFragment;
import com.solnotix.activity.person.assets.RealAssetsActivity;
import com.solnotix.activity.person.card.MyCardActivity;
import com.solnotix.activity.person.coupon.MyCounponActivity;
import com.solnotix.activity.person.meifu.GomeAccountActivity;
import com.solnotix.activity.person.order.AllOrderActivity;
import com.solnotix.activity.person.order.NoPayOrderActivity;
import com.solnotix.activity.person.order.NoReceiptOrderActivity;
import com.solnotix.activity.person.safe.SafeSetActivity;
import com.solnotix.activity.person.setting.SettingActivity;
import com.solnotix.activity.person.user.LoginActivity;
import com.solnotix.activity.person.user.UserInfoActivity;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.jsonbean.BasicResultBean;
import com.solnotix.common.jsonbean.CouponCountBodyBean;
import com.solnotix.common.jsonbean.OrderCountBodyBean;
import com.solnotix.common.jsonbean.UserInfoBodyBean;
import com.solnotix.utils.GomeGJLog;
import com.solnotix.utils.SharedPreferencesUtil;
import com.solnotix.utils.okhttp.GomeGJCallBack_Crypt;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;
import com.solnotix.view.header.GomeHeader_GuanJia;
import com.solnotix.utils.BaseUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PersonFragment extends BaseFragment {
    /**
     * Pull-to-refresh container; its refreshComplete closes the loading header, and setUserData
     * calls it at the end of every redraw.
     */
    @Bind(R.id.ptr_frame)
    PtrFrameLayout ptr_frame;
    @Bind(R.id.Riv_Avatar)
    CircleImageView Riv_Avatar;//头像
    @Bind(R.id.tv_userName)
    TextView tv_userName;//用户名
    /**
     * Wrapper that shows or hides the unpaid-count badge; the number itself goes into
     * tv_noPayCount.
     */
    @Bind(R.id.fl_noPayCount)
    FrameLayout fl_noPayCount;//待付款数
    @Bind(R.id.tv_noPayCount)
    TextView tv_noPayCount;
    @Bind(R.id.fl_noReceiptCount)
    FrameLayout fl_noReceiptCount;//待收货数
    @Bind(R.id.tv_noReceiptCount)
    TextView tv_noReceiptCount;
    /**
     * Wrapper for the all-orders badge; hidden when the server reports a total of zero.
     */
    @Bind(R.id.fl_allCount)
    FrameLayout fl_allCount;
    @Bind(R.id.tv_allCount)
    TextView tv_allCount;//全部订单数
    @Bind(R.id.tv_couponCount)
    TextView tv_couponCount;//优惠券数
    @Bind(R.id.tv_MF_Name)
    TextView tv_MF_Name;//美服昵称

    /**
     * Inflates with a null parent, so the view is not attached to container here and the root's
     * layout attributes are not resolved against it.
     */
    @Override
    protected View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_person, null);

        return view;
    }

    /**
     * The branch depends on resultCode alone, whatever requestCode started the child activity.
     * Results 1 and 3 schedule a full refresh that goes through getUserData and the network, while
     * 2 only redraws from the cached profile; any other result does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            ptr_frame.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ptr_frame.autoRefresh(true);
                }
            }, 150);
        } else if (resultCode == 2) {
            setUserData();
        } else if (resultCode == 3) {
            ptr_frame.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ptr_frame.autoRefresh(true);
                }
            }, 150);
        }
    }

    /**
     * initPtr dereferences ptr_frame, so the view binding must already have run when this is
     * called.
     */
    @Override
    protected void initView() {
        super.initView();
        initPtr();
    }

    /**
     * Loads nothing itself; the first data load comes from the automatic refresh that initPtr
     * schedules.
     */
    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * isFirst 登录状态标识，已登录时刷新用户信息、订单数和优惠券数，否则显示未登录状态
     */
    private void getUserData() {
        // The three requests run concurrently, and only getUserInfo's callbacks close the refresh
        // header (through setUserData), so order and coupon values can arrive after the header has
        // closed.
        if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
            getUserInfo();
            getOrderCount();
            getNoUseCouponsCount();
        } else {
            setUserData();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The action string is this class's full name; senders put an int "type" extra that
        // onReceive switches on.
        IntentFilter filter = new IntentFilter("com.solnotix.activity.person.PersonFragment");
        // The receiver stays registered from here until onDestroy, so broadcasts are handled even
        // while this fragment is off screen.
        BaseUtil.registerAppReceiver(getActivity(), broadcastReceiver, filter);
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "type" extra reads as -1 and is ignored. Type 1 redraws from cache only.
            // Type 2 reloads the profile, order counts and coupon count, only while logged in.
            switch (intent.getIntExtra("type", -1)) {
                case 1:
                    setUserData();
                    break;
                case 2:
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                        getUserInfo();
                        getOrderCount();
                        getNoUseCouponsCount();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initListener so the destroyed fragment receives no more
        // callbacks.
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    private void initPtr() {
        // The header is both the header view and a UI handler, so it receives the pull and refresh
        // state changes it animates.
        final GomeHeader_GuanJia header = new GomeHeader_GuanJia(getActivity());
        // Keeps the loading state for at least 1000 ms even when the data returns sooner, so a
        // fast reply still shows the header briefly.
        ptr_frame.setLoadingMinTime(1000);
        ptr_frame.setDurationToCloseHeader(1500);
        ptr_frame.setHeaderView(header);
        ptr_frame.addPtrUIHandler(header);
        // Starts the first load: autoRefresh fires onRefreshBegin, which calls getUserData. The
        // runnable runs later on the UI thread, after setPtrHandler below has already installed
        // the handler.
        ptr_frame.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr_frame.autoRefresh(true);
            }
        }, 150);
        ptr_frame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getUserData();
            }
        });
    }

    /**
     * GET without parameters; on rpco 200 each entry in the body's types list updates one badge by
     * status: 1 for unpaid, 2 for awaiting receipt, 3 for all orders. A total of zero hides the
     * badge; other statuses are skipped. For example, types [{status 1, total 3}, {status 3, total
     * 0}] shows "3" on the unpaid badge, hides the all-orders badge and leaves the receipt badge
     * as it was.
     */
    public void getOrderCount() {
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_ORDER_COUNT, null, new GomeGJCallBack_Crypt() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure the card is redrawn from the cached profile; the badges
                // keep their last state.
                setUserData();
            }

            @Override
            public void onResponse(String response, int id) {
                BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                // Any code other than 200 changes nothing here, unlike getUserInfo, which reacts
                // to 401, 40199 and 412.
                if (resultBean.getRpco() == 200) {
                    OrderCountBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), OrderCountBodyBean.class);
                    if (bodyBean.getTypes() != null) {
                        for (int i = 0; i < bodyBean.getTypes().size(); i++) {
                            switch (bodyBean.getTypes().get(i).getStatus()) {
                                case 1:
                                    if (bodyBean.getTypes().get(i).getTotal() == 0) {
                                        fl_noPayCount.setVisibility(View.GONE);
                                    } else {
                                        // Appending "" turns the total into a String, because a
                                        // bare int passed to setText is read as a string resource
                                        // id.
                                        tv_noPayCount.setText(bodyBean.getTypes().get(i).getTotal() + "");
                                        fl_noPayCount.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                case 2:
                                    if (bodyBean.getTypes().get(i).getTotal() == 0) {
                                        fl_noReceiptCount.setVisibility(View.GONE);
                                    } else {
                                        tv_noReceiptCount.setText(bodyBean.getTypes().get(i).getTotal() + "");
                                        fl_noReceiptCount.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                case 3:
                                    if (bodyBean.getTypes().get(i).getTotal() == 0) {
                                        fl_allCount.setVisibility(View.GONE);
                                    } else {
                                        tv_allCount.setText(bodyBean.getTypes().get(i).getTotal() + "");
                                        fl_allCount.setVisibility(View.VISIBLE);
                                    }
                                    break;
                            }
                        }
                    }
                }
            }
        });

    }

    public void getUserInfo() {
        // Shows a loading placeholder until setUserData replaces it with the nickname or the
        // logged-out prompt.
        tv_userName.setText(getString(R.string.loading));
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_USER_INFO, null, new GomeGJCallBack_Crypt() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Falls back to whatever profile is still cached, so a failed request keeps an
                // earlier login on screen.
                setUserData();
                ptr_frame.refreshComplete();
            }

            @Override
            public void onResponse(String response, int id) {
                GomeGJLog.e(PersonFragment.class, response);
                BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                if (resultBean.getRpco() == 200) {
                    // Stores the raw body string; setUserData and the linear_MF_name click parse
                    // it later as UserInfoBodyBean.
                    SharedPreferencesUtil.setPrefString("userData", resultBean.getBody());
                } else if (resultBean.getRpco() == 401
                        || resultBean.getRpco() == 40199) {
                    /**
                     * code=401 或 code=40199 都移除userData缓存
                     */
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                        // The cached profile is removed only while the logged-in flag is set; the
                        // MainActivity call that follows runs either way.
                        SharedPreferencesUtil.removePreference("userData");
                    }
                    ((MainActivity) getActivity()).LoginTimeOut();
                } else if (resultBean.getRpco() == 412) {
                    // Code 412 clears the cache under the same rule as 401 but calls LoginRemote
                    // instead of LoginTimeOut.
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                        SharedPreferencesUtil.removePreference("userData");
                    }
                    ((MainActivity) getActivity()).LoginRemote();
                }
                // Runs for every code, so the card reflects the cache after the branch above. For
                // example, a 412 with a cached profile removes the cache, and setUserData then
                // shows the logged-out state and sets isFirst to false. Any other code keeps the
                // old cache on screen.
                setUserData();
            }
        });
    }

    private void getNoUseCouponsCount() {
        // The loading text stays until a reply or an error replaces it, which can be after the
        // refresh header has closed.
        tv_couponCount.setText(getString(R.string.loading));
        Map<String, String> params = new HashMap<String, String>();
        // Both parameter values are sent as strings; 1 + "" gives "1" and 0 + "" gives "0".
        params.put("coust", 1 + "");
        params.put("len", 0 + "");
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_MY_COUPONS, params, new GomeGJCallBack_Crypt() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request clears the coupon text instead of leaving the loading
                // placeholder.
                tv_couponCount.setText("");
            }

            @Override
            public void onResponse(String response, int id) {
                GomeGJLog.e(PersonFragment.class, response);
                BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                if (resultBean.getRpco() == 200) {
                    CouponCountBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), CouponCountBodyBean.class);
                    // A count of zero shows nothing; otherwise the count sits between two string
                    // resources, so 4 gives fragment_person_txt1 + "4" + fragment_person_txt2.
                    if (bodyBean.getCouuc() == 0) {
                        tv_couponCount.setText("");
                    } else {
                        tv_couponCount.setText(getString(R.string.fragment_person_txt1) + bodyBean.getCouuc()
                                + getString(R.string.fragment_person_txt2));
                    }
                } else {
                    tv_couponCount.setText("");
                }
            }
        });

    }

    /**
     * The only place in this file that writes the logged-in flag: a non-null, non-empty "userData"
     * cache sets it true, and anything else sets it false and resets the card. Both paths end by
     * closing the refresh header, so any caller can use this method to finish a refresh.
     */
    private void setUserData() {
        String userData = SharedPreferencesUtil.getPrefString("userData", null);
        if (userData != null && !userData.equals("")) {
            //保存登录信息标识 true 已登录
            SharedPreferencesUtil.setPrefBoolean("isFirst", true);
            UserInfoBodyBean bodyBean = JSON.parseObject(userData, UserInfoBodyBean.class);
            tv_userName.setText(bodyBean.getNick());
            // A set account name is shown in the darker color; an empty or missing one shows the
            // noSet string in the lighter dark color, and the linear_MF_name click applies the
            // same test.
            if (bodyBean.getMbsn() != null && !bodyBean.getMbsn().equals("")) {
                tv_MF_Name.setTextColor(getResources().getColor(R.color.darkerText));
                tv_MF_Name.setText(bodyBean.getMbsn());
            } else {
                tv_MF_Name.setTextColor(getResources().getColor(R.color.darkText));
                tv_MF_Name.setText(getString(R.string.noSet));
            }
            // The avatar URL is the fixed prefix plus the path from the profile; the white
            // placeholder shows while loading and the default icon shows if the load fails.
            Glide.with(getActivity()).load(CommonURLPart.URL_USER_AVATER + bodyBean.getHporturl())
                    .placeholder(R.color.whiteColor).error(R.drawable.icon_avatar_default).into(Riv_Avatar);
        } else {
            // Logged-out state: a login prompt, empty texts, all three badges hidden and the
            // default avatar.
            tv_userName.setText(getString(R.string.click_toLogin));
            tv_MF_Name.setText("");
            tv_couponCount.setText("");
            fl_noPayCount.setVisibility(View.GONE);
            fl_noReceiptCount.setVisibility(View.GONE);
            fl_allCount.setVisibility(View.GONE);
            Glide.with(getActivity()).load(R.drawable.icon_avatar_default).into(Riv_Avatar);

            //保存登录信息标识 false 未暂未登录
            SharedPreferencesUtil.setPrefBoolean("isFirst", false);
        }
        // Runs on both branches, so the header closes even when no profile is cached.
        ptr_frame.refreshComplete();
    }

    /**
     * Every target except iv_setting first checks the logged-in flag and, when it is false, starts
     * LoginActivity with request 1. The targets opened with startActivityForResult report back
     * through onActivityResult, which acts on their resultCode.
     */
    @OnClick({R.id.iv_setting, R.id.fl_noPay, R.id.fl_noReceipt, R.id.fl_all, R.id.linear_assets,
            R.id.linear_coupons, R.id.linear_userInfo, R.id.linear_MF_name, R.id.linear_card, R.id.linear_safe})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_setting:
                Intent intent_setting = new Intent(getActivity(), SettingActivity.class);
                // Settings opens without a login check, and it is the only target that uses
                // request 2.
                startActivityForResult(intent_setting, 2);
                break;
            case R.id.fl_noPay:
                if (!SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                    Intent intent_login = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent_login, 1);
                } else {
                    Intent intent_noPay = new Intent(getActivity(), NoPayOrderActivity.class);
                    startActivity(intent_noPay);
                }
                break;
            case R.id.fl_noReceipt:
                if (!SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                    Intent intent_login = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent_login, 1);
                } else {
                    Intent intent_noPay = new Intent(getActivity(), NoReceiptOrderActivity.class);
                    startActivity(intent_noPay);
                }
                break;
            case R.id.fl_all:
                if (!SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                    Intent intent_login = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent_login, 1);
                } else {
                    Intent intent_noPay = new Intent(getActivity(), AllOrderActivity.class);
                    startActivity(intent_noPay);
                }
                break;
            case R.id.linear_assets:
                if (!SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                    Intent intent_login = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent_login, 1);
                } else {
                    Intent intent_assets = new Intent(getActivity(), RealAssetsActivity.class);
                    startActivity(intent_assets);
                }
                break;
            case R.id.linear_coupons:
                if (!SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                    Intent intent_login = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent_login, 1);
                } else {
                    Intent intent_coupons = new Intent(getActivity(), MyCounponActivity.class);
                    startActivity(intent_coupons);
                }
                break;
            case R.id.linear_userInfo:
                if (!SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                    Intent intent_login = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent_login, 1);
                } else {
                    Intent intent_userInfo = new Intent(getActivity(), UserInfoActivity.class);
                    startActivity(intent_userInfo);
                }
                break;
            case R.id.linear_MF_name:
                if (!SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                    Intent intent_login = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent_login, 1);
                } else {
                    // Re-reads the cache rather than using the text on screen; the null check on
                    // bodyBean keeps this branch working when parsing yields no object.
                    String userData = SharedPreferencesUtil.getPrefString("userData", null);
                    UserInfoBodyBean bodyBean = JSON.parseObject(userData, UserInfoBodyBean.class);
                    if (bodyBean != null && bodyBean.getMbsn() != null && !bodyBean.getMbsn().equals("")) {
                        // An account name that is already set cannot be changed, so only a toast
                        // is shown; otherwise GomeAccountActivity opens with request 3.
                        showShortToast(getString(R.string.MFName_set_can_not_change));
                    } else {
                        Intent intent_Mf = new Intent(getActivity(), GomeAccountActivity.class);
                        startActivityForResult(intent_Mf, 3);
                    }
                }
                break;
            case R.id.linear_card:
                if (!SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                    Intent intent_login = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent_login, 1);
                } else {
                    Intent intent_card = new Intent(getActivity(), MyCardActivity.class);
                    startActivity(intent_card);
                }
                break;
            case R.id.linear_safe:
                if (!SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                    Intent intent_login = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent_login, 1);
                } else {
                    Intent intent_safe = new Intent(getActivity(), SafeSetActivity.class);
                    startActivity(intent_safe);
                }
                break;
        }
    }
}
