/*
 * Shows coupons in a RecyclerView with one extra row, chosen once in the constructor from whether
 * the list starts empty. getItemViewType maps each position to a no-data header, a coupon row or a
 * load-more row, and onCreateViewHolder inflates the matching layout. onBindViewHolder fills
 * coupon rows from dataList and drives the load-more row from loadState, which setLoadError and
 * setLoadNoMore change. The listener is called when the load-more row binds in state 0 or its
 * retry is tapped. Tapping a coupon broadcasts that coupon.
 */
package com.solnotix.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solnotix.R;
import com.solnotix.adapter.header.NoDataViewHolder;
import com.solnotix.adapter.loadmore.LoadMoreViewHolder;
import com.solnotix.adapter.loadmore.OnLoadMoreListener;
import com.solnotix.common.jsonbean.CouponBodyBean;
import com.solnotix.utils.BaseUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Coupon list with one extra row: a no-data header when the list is empty at construction, or a
 * trailing load-more row otherwise. Rows are dataList.size() + mBottomCount, plus mHeaderCount
 * while the list is empty.
 */
public class RecyclerAdapter_Coupon_LoadMore extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int ITEM_TYPE_HEADER = 0x00010001;//HEADER類型
    public static final int ITEM_TYPE_CONTENT = 0x00010002;//內容類型
    public static final int ITEM_TYPE_BOTTOM = 0x00010003;//底部加載更多

    private LayoutInflater inflater;
    /**
     * The list is kept by reference, so items the caller adds show up once the adapter is
     * notified. The header/bottom choice is not redone.
     */
    private List<CouponBodyBean.CoulstBean> dataList;
    private Context context;
    private Integer type;

    //加載更多的狀態  0為加載完成,進入自動加載更多，1為加載錯誤，2為沒有更多數據，進入顯示沒有更多界面
    private Integer loadState = 0;

    //加載更多的接口
    protected OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        // The default no-op listener lets a bound load-more row call onLoadMore before
        // setOnLoadMoreListener has run.
        @Override
        public void onLoadMore() {

        }
    };

    //底部的adapter計數（有數據時為1，無數據為0）
    private int mBottomCount = 1;
    //頭部的adapter計數（有數據時為0，無數據為1）
    private int mHeaderCount = 0;

    public RecyclerAdapter_Coupon_LoadMore(Context context, List<CouponBodyBean.CoulstBean> mlist, Integer type) {
        this.inflater = LayoutInflater.from(context);
        this.dataList = mlist;
        // An empty list gets the no-data header and no bottom row, and any other list gets the
        // bottom row. This is decided only here. A list that was empty at construction keeps
        // mHeaderCount at 1 and has no bottom row unless setLoadError or setLoadNoMore adds one.
        if(dataList.size() == 0) {
            mHeaderCount = 1;
            mBottomCount = 0;
        } else {
            mHeaderCount = 0;
            mBottomCount = 1;
        }
        this.context = context;
        this.type = type;//1，可選擇的；2，取消選擇的
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    private int getCount() {
        // Three coupons give 3 + 1 = 4 rows. An empty list gives 0 + 0 + 1 = 1 row, and after
        // setLoadError it gives 0 + 1 + 1 = 2. The header term counts only while the list is
        // empty.
        return dataList.size() + mBottomCount + (dataList.size() == 0 ? mHeaderCount : 0);
    }

    /**
     * 當加載數據失敗的時候調用
     */
    public void setLoadError() {
        // Neither setter notifies the RecyclerView, so the new state shows the next time the
        // bottom row is bound. Forcing mBottomCount to 1 adds a bottom row even when the list
        // started empty.
        mBottomCount = 1;
        loadState = 1;
    }

    /**
     * 當沒有更多數據的時候調用
     */
    public void setLoadNoMore() {
        mBottomCount = 1;
        loadState = 2;
    }

    /**
     * 加載更多接口的set方法
     *
     * @param onLoadMoreListener
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.loadMoreListener = onLoadMoreListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // position indexes dataList with no offset. A header row exists only while the list is
        // empty, so content never sits behind it.
        if (holder instanceof ChildViewHolder) {

            final ChildViewHolder childVH = (ChildViewHolder) holder;

            // Amounts are in hundredths and shown with exactly two decimals. A coumy of 1250
            // becomes 12.5 and prints as "12.50".
            DecimalFormat df = new DecimalFormat("0.00");
            childVH.tv_couponPrice.setText(df.format(dataList.get(position).getCoumy()/100f));
            // Only type 1 rows are recoloured. Each branch then sets the background and all three
            // colours, so a recycled holder never keeps another coupon's look. Coutp 2 uses the
            // yellow set, and 1 or any other value uses the blue one.
            if(dataList.get(position).getCoutp() == 1) {//管家券
                if(type == 1) {
                    childVH.linear_couponLeft.setBackgroundResource(R.drawable.icon_coupon_checked);
                    childVH.tv_priceLeft.setTextColor(Color.parseColor("#00ADCC"));
                    childVH.tv_couponPrice.setTextColor(Color.parseColor("#00ADCC"));
                    childVH.tv_couponDesc.setTextColor(Color.parseColor("#00ADCC"));
                }
                childVH.tv_type_txt1.setText("管");
                childVH.tv_type_txt2.setText("家");
                childVH.tv_type_txt3.setText("券");
            } else if(dataList.get(position).getCoutp() == 2) {//商家券
                if(type == 1) {
                    childVH.linear_couponLeft.setBackgroundResource(R.drawable.icon_coupon_checked2);
                    childVH.tv_priceLeft.setTextColor(Color.parseColor("#FFB400"));
                    childVH.tv_couponPrice.setTextColor(Color.parseColor("#FFB400"));
                    childVH.tv_couponDesc.setTextColor(Color.parseColor("#FFB400"));
                }
                childVH.tv_type_txt1.setText("商");
                childVH.tv_type_txt2.setText("家");
                childVH.tv_type_txt3.setText("券");
            } else {//優惠券
                if(type == 1) {
                    childVH.linear_couponLeft.setBackgroundResource(R.drawable.icon_coupon_checked);
                    childVH.tv_priceLeft.setTextColor(Color.parseColor("#00ADCC"));
                    childVH.tv_couponPrice.setTextColor(Color.parseColor("#00ADCC"));
                    childVH.tv_couponDesc.setTextColor(Color.parseColor("#00ADCC"));
                }
                childVH.tv_type_txt1.setText("优");
                childVH.tv_type_txt2.setText("惠");
                childVH.tv_type_txt3.setText("券");
            }

            childVH.tv_couponDesc.setText(context.getString(R.string.RecyclerAdapter_Coupon_LoadMore_txt1)
                    + dataList.get(position).getCouat()
                    + context.getString(R.string.RecyclerAdapter_Coupon_LoadMore_txt2));
            // The limit line is hidden for a null or empty coumat and shown otherwise. Both
            // branches set visibility, because the holder may be reused from a row of the other
            // case.
            if(dataList.get(position).getCoumat() != null && !dataList.get(position).getCoumat().equals("")) {
                childVH.tv_couponLimit.setText(context.getString(R.string.RecyclerAdapter_Coupon_LoadMore_txt3)
                        + dataList.get(position).getCoumat()
                        + context.getString(R.string.RecyclerAdapter_Coupon_LoadMore_txt4));
                childVH.tv_couponLimit.setVisibility(View.VISIBLE);
            } else {
                childVH.tv_couponLimit.setVisibility(View.GONE);
            }
            // Both timestamps go through Long.valueOf and BaseUtil.timedate_noTime, joined by "--"
            // to show the validity range.
            childVH.tv_couponDate.setText(context.getString(R.string.RecyclerAdapter_Coupon_LoadMore_txt5)
                    + BaseUtil.timedate_noTime(Long.valueOf(dataList.get(position).getCoucut()))
                    + "--"
                    + BaseUtil.timedate_noTime(Long.valueOf(dataList.get(position).getCoucute())));

            // The listener captures the bound position and reads dataList at that index when
            // tapped. It sends that coupon as a Serializable extra under "couponData" with action
            // "couponSelect".
            childVH.linear_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction("couponSelect");
                    intent.putExtra("couponData", (Serializable)dataList.get(position));
                    context.sendBroadcast(intent);
                }
            });

        } else if (holder instanceof LoadMoreViewHolder) {

            //自動加載更多
            LoadMoreViewHolder loadMoreVH = (LoadMoreViewHolder) holder;
            // State 0 calls onLoadMore on every bind of this row, so bringing it into view starts
            // the next load. State 1 waits for a retry tap, which leaves loadState unchanged, and
            // state 2 calls nothing.
            switch (loadState) {
                case 0://加載完成,默認自動啓動加載更多
                    loadMoreVH.vf_loadmore_flipper.setDisplayedChild(0);
                        loadMoreListener.onLoadMore();
                    break;
                case 1://加載錯誤
                    loadMoreVH.vf_loadmore_flipper.setDisplayedChild(1);
                    loadMoreVH.tv_loadmore_retry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadMoreListener.onLoadMore();
                        }
                    });
                    break;
                case 2://無更多數據,進入顯示沒有更多內容的界面
                    loadMoreVH.vf_loadmore_flipper.setDisplayedChild(2);
                    break;
            }
        } else if(holder instanceof NoDataViewHolder ) {

        }
    }

    @Override
    public int getItemViewType(int position) {
        // A position is the header only with a non-zero header count, an empty list and a position
        // inside the header. Otherwise any position past the last coupon is the bottom row, if one
        // exists. With 3 coupons, position 3 is the bottom row. With an empty list after
        // setLoadError, position 0 is the header and position 1 is the bottom row, since 1 > -1.
        return mHeaderCount != 0 && dataList.size() == 0 && position < mHeaderCount ? ITEM_TYPE_HEADER : mBottomCount != 0 && position > (dataList.size() - 1) ? ITEM_TYPE_BOTTOM : ITEM_TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == ITEM_TYPE_BOTTOM) {
            View view = inflater.inflate(R.layout.layout_load_more, parent, false);
            holder = new LoadMoreViewHolder(view);
        } else if(viewType == ITEM_TYPE_HEADER) {
            View view = inflater.inflate(R.layout.layout_nodata_coupon, parent, false);
            holder = new NoDataViewHolder(view);
        } else {
            View view;
            // Type 1 uses item_coupon, while type 2 and any other value use item_coupon_unchecked.
            if(type == 1) {
                view = inflater.inflate(R.layout.item_coupon, parent, false);
            } else if(type == 2) {
                view = inflater.inflate(R.layout.item_coupon_unchecked, parent, false);
            } else {
                view = inflater.inflate(R.layout.item_coupon_unchecked, parent, false);
            }
            holder = new ChildViewHolder(view);
        }

        return holder;
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_couponPrice)
        TextView tv_couponPrice;
        @Bind(R.id.tv_couponDesc)
        TextView tv_couponDesc;
        @Bind(R.id.tv_couponDate)
        TextView tv_couponDate;
        @Bind(R.id.tv_couponLimit)
        TextView tv_couponLimit;
        @Bind(R.id.linear_all)
        LinearLayout linear_all;
        @Bind(R.id.tv_type_txt1)
        TextView tv_type_txt1;
        @Bind(R.id.tv_type_txt2)
        TextView tv_type_txt2;
        @Bind(R.id.tv_type_txt3)
        TextView tv_type_txt3;
        @Bind(R.id.linear_couponLeft)
        LinearLayout linear_couponLeft;
        @Bind(R.id.tv_priceLeft)
        TextView tv_priceLeft;

        public ChildViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
