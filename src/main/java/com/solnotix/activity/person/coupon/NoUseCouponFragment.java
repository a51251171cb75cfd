/*
 * Shows the user's unused coupons as a paged list with pull-to-refresh. initPtr sets up the header
 * and starts a refresh 150 ms later. Each refresh sets pageNum to 1 and calls getCoupons, which
 * asks for page pageNum of coupons with status "1". A first page replaces couponList and gets a
 * new adapter whose load-more callback calls getCoupons for the next page, and later pages are
 * appended to the same list. pageNum, couponList and adapter are shared by these callbacks, and
 * result code 1 from a started screen triggers another refresh.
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

public class NoUseCouponFragment extends BaseFragment {

    @Bind(R.id.rv_coupon)
    RecyclerView rv_coupon;
    @Bind(R.id.ptr_frame)
    PtrFrameLayout ptr_frame;
    /**
     * The next page to request. A refresh sets it back to 1. It advances after a 200 response on
     * page 1 only when that page has coupons, and after any 200 response on a later page.
     */
    private Integer pageNum = 1;
    /**
     * Set only by a successful first page. The later-page branch uses it without a check, which
     * works because load-more is wired to this same adapter.
     */
    RecyclerAdapter_Coupon_LoadMore adapter;
    /**
     * The same list instance is handed to each adapter, so appending to it and then notifying
     * updates the list on screen.
     */
    private List<CouponBodyBean.CoulstBean> couponList = new ArrayList<>();

    @Override
    protected View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_no_use_coupon, null);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 is the code CouponAddActivity sets after a successful bind, and the list
        // then reloads from page 1.
        if (resultCode == 1) {
            refreshData();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        initPtr();
        rv_coupon.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    public void refreshData() {
        ptr_frame.postDelayed(new Runnable() {
            @Override
            public void run() {
                // autoRefresh runs the handler's onRefreshBegin, so this path also resets pageNum
                // before it fetches.
                ptr_frame.autoRefresh(true);
            }
        }, 150);
    }

    private void initPtr() {
        GomeHeader_GuanJia header = new GomeHeader_GuanJia(getActivity());
        // The header stays at least 1000 ms while loading and takes 1500 ms to close.
        ptr_frame.setLoadingMinTime(1000);
		ptr_frame.setDurationToCloseHeader(1500);
        ptr_frame.setHeaderView(header);
        // The header is added both as the view and as a UI handler, so it follows the pull and
        // refresh states.
        ptr_frame.addPtrUIHandler(header);
		// This is the initial load; no fetch happens until this posted refresh runs.
		ptr_frame.postDelayed(new Runnable() {
			@Override
			public void run() {
				ptr_frame.autoRefresh(true);
			}
		}, 150);
        ptr_frame.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// A pull can start a refresh only when the list content is scrolled to its top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}
			@Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 1 sends the response down the first-page branch, which replaces the
                // list.
                pageNum = 1;
                getCoupons();
            }
        });
    }

    private void getCoupons() {
        Map<String, String> params = new HashMap<>();
        params.put("coust", "1");// 未使用优惠券
        params.put("curpg", pageNum + "");// 当前页
        // The page length is also the size the response checks to detect the last page.
        params.put("len", GomeGJConfig.basicData.PAGE_COUNT + "");// 每页长度
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_MY_COUPONS, params, new GomeGJCallBack_Crypt() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showNetworkSetDialog();
                // Only a failed first page shows the error view; pages already loaded stay.
                if (pageNum == 1) {
                    rv_coupon.setAdapter(new RecyclerAdapter_NetError(getActivity()));
                }
                // refreshComplete is called on every path so the header always closes.
                ptr_frame.refreshComplete();
            }

            @Override
            public void onResponse(String response, int id) {
                GomeGJLog.e(NoUseCouponFragment.class, response);
                BasicResultBean basicResultBean = JSON.parseObject(response, BasicResultBean.class);
                if (basicResultBean.getRpco() == 200) {
                    // The body arrives as a JSON string and is parsed a second time into the
                    // coupon bean.
                    CouponBodyBean bodyBean = JSON.parseObject(basicResultBean.getBody(), CouponBodyBean.class);
                    if (pageNum == 1) {
                        if (bodyBean.getCoulst() != null && bodyBean.getCoulst().size() > 0) {
                            couponList.clear();
                            couponList.addAll(bodyBean.getCoulst());
                            rv_coupon.setAdapter(adapter = new RecyclerAdapter_Coupon_LoadMore(
                                    getActivity(), couponList,1));
                            // By the time load-more fires, pageNum has already been advanced to 2,
                            // so the first load-more asks for page 2.
                            adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                                @Override
                                public void onLoadMore() {
                                    //加载更多
                                    getCoupons();
                                }
                            });
                            pageNum++;
                            // Example with PAGE_COUNT set to 10: page 1 returns 10 coupons, so
                            // load-more stays on and pageNum becomes 2. Page 2 then returns 7
                            // coupons, which are appended, pageNum becomes 3 and setLoadNoMore
                            // ends loading.
                            if (bodyBean.getCoulst() == null ||
                                    bodyBean.getCoulst().size() != GomeGJConfig.basicData.PAGE_COUNT) {
                                //没有更多了
                                adapter.setLoadNoMore();
                            }
                        } else {
                            // An empty first page gets an adapter with no load-more listener, and
                            // pageNum stays at 1.
                            couponList.clear();
                            rv_coupon.setAdapter(adapter = new RecyclerAdapter_Coupon_LoadMore(
                                    getActivity(), couponList,1));
                        }
                    } else {
                        // On a later page, a missing coupon list appends nothing but still counts
                        // as the last page.
                        if (bodyBean.getCoulst() != null) {
                            couponList.addAll(bodyBean.getCoulst());
                        }
                        adapter.notifyDataSetChanged();
                        pageNum++;
                        if (bodyBean.getCoulst() == null ||
                                bodyBean.getCoulst().size() != GomeGJConfig.basicData.PAGE_COUNT) {
                            //没有更多了
                            adapter.setLoadNoMore();
                        }
                    }
                } else if (basicResultBean.getRpco() == 401 || basicResultBean.getRpco() == 40199) {
                    // Unlike the add screen, this code calls LoginTimeOut only while "isFirst" is
                    // true.
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                        SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                        SharedPreferencesUtil.removePreference("userData");
                        LoginTimeOut();
                    }
                } else if (basicResultBean.getRpco() == 412) {
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                        SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                        SharedPreferencesUtil.removePreference("userData");
                        LoginRemote();
                    }
                } else {
                    // Any other code replaces the whole list with the error view, even on later
                    // pages, whereas onError keeps pages that are already loaded.
                    rv_coupon.setAdapter(new RecyclerAdapter_NetError(getActivity()));
                }
                ptr_frame.refreshComplete();
            }
        });
    }
}
