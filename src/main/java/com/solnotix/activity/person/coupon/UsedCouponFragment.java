/*
 * Shows the user's used coupons in a pull-to-refresh list, requested page by page from the coupon
 * endpoint with status "3". A pull, the post 150 ms after setup, or a request-code-1 result each
 * reset pageNum to 1 and call getCoupons. A non-empty first page rebuilds couponList and the
 * adapter, whose load-more callback calls getCoupons for each following page. pageNum, couponList
 * and adapter carry the paging state between these calls.
 */
package com.solnotix.activity.person.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.solnotix.R;
import com.solnotix.activity.BaseFragment;
import com.solnotix.adapter.RecyclerAdapter_Coupon_LoadMore;
import com.solnotix.adapter.RecyclerAdapter_NetError;
import com.solnotix.adapter.loadmore.OnLoadMoreListener;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.GomeGJConfig;
import com.solnotix.common.jsonbean.BasicResultBean;
import com.solnotix.common.jsonbean.CouponBodyBean;
import com.solnotix.utils.GomeGJLog;
import com.solnotix.utils.SharedPreferencesUtil;
import com.solnotix.utils.okhttp.GomeGJCallBack_Crypt;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;
import com.solnotix.view.header.GomeHeader_GuanJia;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 已使用优惠券
 */
public class UsedCouponFragment extends BaseFragment {

    @Bind(R.id.ptr_frame)
    PtrFrameLayout ptr_frame;
    @Bind(R.id.rv_coupon)
    RecyclerView rv_coupon;
    /**
     * Page number sent as curpg, counted from 1; reset by each refresh and raised by one after
     * each applied page.
     */
    private Integer pageNum = 1;
    /**
     * Shared with every adapter built here; emptied on page-1 replies and extended on later ones,
     * so the adapter only needs notifying.
     */
    private List<CouponBodyBean.CoulstBean> couponList = new ArrayList<>();
    /**
     * Created only on a page-1 success; later-page replies use it, which holds because load-more
     * exists only once a non-empty page 1 has arrived.
     */
    RecyclerAdapter_Coupon_LoadMore adapter;

    @Override
    protected View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_used_coupon,null);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On request code 1, a broadcast with type 2 asks PersonFragment to refresh, and this list
        // reloads from page 1 after 150 ms.
        if (requestCode == 1) {
            // 发送广播，通知 PersonFragment 刷新
            Intent intent = new Intent();
            intent.setAction("com.solnotix.activity.person.PersonFragment");
            intent.putExtra("type",2);
            getActivity().sendBroadcast(intent);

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
        initPtr();
        rv_coupon.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void initPtr() {
        GomeHeader_GuanJia header = new GomeHeader_GuanJia(getActivity());

        // Loading shows for at least 1000 ms and the header closes over 1500 ms; registering the
        // header as a UI handler too lets it track the pull.
        ptr_frame.setLoadingMinTime(1000);
        ptr_frame.setDurationToCloseHeader(1500);
        ptr_frame.setHeaderView(header);
        ptr_frame.addPtrUIHandler(header);
        // First load: the posted autoRefresh fires onRefreshBegin, which fetches page 1;
        // setPtrHandler below has already run by then.
        ptr_frame.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr_frame.autoRefresh(true);
            }
        }, 150);

        ptr_frame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only while the list sits at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // pageNum goes back to 1 before the request so the reply replaces the list rather
                // than extending it.
                pageNum = 1;
                getCoupons();
            }
        });
    }

    //请求数据
    private void getCoupons() {
        Map<String,String> params = new HashMap<>();
        params.put("coust","3");//优惠券状态 2：已过期 3：已使用
        params.put("curpg",pageNum+"");
        // Page size; any reply whose length differs from it is taken as the last page.
        params.put("len",""+ GomeGJConfig.basicData.PAGE_COUNT);
        // On error on page 1 the list gives way to the error adapter and pageNum stays put, so a
        // refresh restarts.
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_MY_COUPONS, params, new GomeGJCallBack_Crypt() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // When a later page fails, the shown list and pageNum are kept, so a later
                // load-more call repeats that page; the header always closes.
                showNetworkSetDialog();
                if (pageNum == 1) {
                    rv_coupon.setAdapter(new RecyclerAdapter_NetError(getActivity()));
                }
                ptr_frame.refreshComplete();
            }

            @Override
            public void onResponse(String response, int id) {
                GomeGJLog.e(NoUseCouponFragment.class,response);
                BasicResultBean resultBean = JSON.parseObject(response,BasicResultBean.class);
                // Only rpco 200 counts as success; its body is parsed again into the coupon list.
                if (resultBean.getRpco()==200){
                    CouponBodyBean bodyBean = JSON.parseObject(resultBean.getBody(),CouponBodyBean.class);
                    if (pageNum==1){
                        // A first page with items refills the list, builds a new adapter with a
                        // load-more listener and sets pageNum to 2.
                        if (bodyBean.getCoulst()!=null && bodyBean.getCoulst().size()>0){
                            couponList.clear();
                            couponList.addAll(bodyBean.getCoulst());
                            rv_coupon.setAdapter(adapter = new RecyclerAdapter_Coupon_LoadMore(getActivity(),couponList,2));
                            adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                                @Override
                                public void onLoadMore() {
                                    getCoupons();
                                }
                            });
                            pageNum++;
                            // With PAGE_COUNT 10, a first page of 4 items calls setLoadNoMore; a
                            // full page of 10 leaves load-more on.
                            if (bodyBean.getCoulst()==null || bodyBean.getCoulst().size()!= GomeGJConfig.basicData.PAGE_COUNT){
                                adapter.setLoadNoMore();
                            }
                        }else {
                            // A first page with no items shows an empty adapter without a
                            // load-more listener, leaving pageNum at 1.
                            couponList.clear();
                            rv_coupon.setAdapter(adapter = new RecyclerAdapter_Coupon_LoadMore(getActivity(),couponList,2));
                        }


                    }else {
                        // A later page is appended and pageNum advances even when the list is
                        // null; a null or short page, e.g. 3 of 10, ends paging.
                        if (bodyBean.getCoulst()!=null){
                            couponList.addAll(bodyBean.getCoulst());
                        }
                        adapter.notifyDataSetChanged();
                        pageNum++;
                        if (bodyBean.getCoulst()==null || bodyBean.getCoulst().size()!= GomeGJConfig.basicData.PAGE_COUNT){
                            adapter.setLoadNoMore();
                        }
                    }
                }else if (resultBean.getRpco() == 401 || resultBean.getRpco()==40199){
                    // On 401 or 40199, the stored user data is removed and LoginTimeOut is called
                    // only while isFirst is true; setting it false makes later such replies do
                    // nothing until it is set true again.
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst",false)){
                        SharedPreferencesUtil.setPrefBoolean("isFirst",false);
                        SharedPreferencesUtil.removePreference("userData");
                        LoginTimeOut();
                    }
                }else if (resultBean.getRpco()==412){
                    // 412 runs the same guarded cleanup, then LoginRemote.
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst",false)){
                        SharedPreferencesUtil.setPrefBoolean("isFirst",false);
                        SharedPreferencesUtil.removePreference("userData");
                        LoginRemote();
                    }
                }else {
                    // Every other code swaps in the error adapter, replacing the list even for a
                    // later page.
                    rv_coupon.setAdapter(new RecyclerAdapter_NetError(getActivity()));
                }
                // The refresh header is closed whatever the reply code.
                ptr_frame.refreshComplete();
            }
        });
    }
}
