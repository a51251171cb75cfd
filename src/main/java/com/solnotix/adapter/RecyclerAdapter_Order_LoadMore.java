/*
 * Feeds a RecyclerView with order rows followed by one footer row that drives paging, or, when the
 * list starts out empty, with a single no-data row instead. mHeaderCount and mBottomCount decide
 * which extra rows exist: getItemCount adds them to the data size, getItemViewType maps a position
 * to a type, and onCreateViewHolder picks the layout for that type. Binding the footer while
 * loadState is 0 calls loadMoreListener, and the caller then reports the outcome through
 * setLoadError or setLoadNoMore. Order rows either broadcast a pay request or open a detail screen
 * chosen by order type.
 */
package com.solnotix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solnotix.R;
import com.solnotix.activity.person.order.OrderDetailActivity_Clean;
import com.solnotix.activity.person.order.OrderDetailActivity_Recover;
import com.solnotix.activity.person.order.OrderDetailActivity_Repair;
import com.solnotix.adapter.header.NoDataViewHolder;
import com.solnotix.adapter.loadmore.LoadMoreViewHolder;
import com.solnotix.adapter.loadmore.OnLoadMoreListener;
import com.solnotix.common.jsonbean.OrderListBodyBean;
import com.solnotix.utils.BaseUtil;
import com.solnotix.utils.RpcoUtil;

import java.text.DecimalFormat;
import java.util.List;

/*带上拉加载更多  Order + Load More*/
public class RecyclerAdapter_Order_LoadMore extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    //加载更多的状态  0:等待加载更多 1:加载失败 2:没有更多数据
    private Integer loadState = 0;
    //加载更多的回调
    protected OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        // No-op default, so binding the footer before setOnLoadMoreListener is called does nothing
        // rather than failing.
        @Override
        public void onLoadMore() {
        }
    };

    /**
     * Three distinct view-type ids, returned by getItemViewType and matched in onCreateViewHolder.
     */
    public final static int ITEM_TYPE_CONTENT = 0x00010002;
    public final static int ITEM_TYPE_BOTTOM = 0x00010003;
    public final static int ITEM_TYPE_HEADER = 0x00010001;
    private LayoutInflater inflater;
    private List<OrderListBodyBean.OdlstBean> dataList;
    private int mBottomCount = 1;//底部View个数,默认为1
    private int mHeaderCount = 0;//头部View个数,默认为0

    public RecyclerAdapter_Order_LoadMore(Context context, List<OrderListBodyBean.OdlstBean> dataList) {
        this.inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        // Counts are fixed here from the list's size at construction. An empty list gets only the
        // no-data row (0 + 0 + 1 = 1 item), while a list of 5 gets 5 orders plus the footer (5 + 1
        // + 0 = 6).
        if (this.dataList.size() == 0) {
            mHeaderCount = 1;
            mBottomCount = 0;
        }else{
            mHeaderCount=0;
            mBottomCount=1;
        }
        this.context=context;
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    /***
     * 获取列表总数量
     */
    private int getCount() {
        return dataList.size() + mBottomCount + mHeaderCount;
    }


    /***
     * 加载错误时，上拉加载显示错误状态
     */
    public void setLoadError() {
        // Turns the footer back on unless the list is still empty, in which case the no-data
        // header shows instead. The caller still has to notify the adapter for the footer to rebind.
        mHeaderCount = dataList.size() == 0 ? 1 : 0;
        // Exactly one of the two counts ends up as 1: an empty list gives header 1 and footer 0,
        // otherwise header 0 and footer 1.
        mBottomCount = 1 - mHeaderCount;
        loadState = 1;
    }

    /***
     * 没有更多数据，底部View显示没有更多
     */
    public void setLoadNoMore() {
        // Same count rules as setLoadError; state 2 makes a rebound footer show flipper child 2
        // and stop calling the listener.
        mHeaderCount = dataList.size() == 0 ? 1 : 0;
        mBottomCount = 1 - mHeaderCount;
        loadState = 2;
    }

    /**
     * 设置加载更多的监听器
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        // Replaces the no-op default; the listener is called from the footer bind in state 0 and
        // from the retry tap in state 1.
        this.loadMoreListener = onLoadMoreListener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // Content positions index dataList directly, which holds because the no-data row only
        // exists when dataList is empty.
        if (viewHolder instanceof ChildViewHolder) {
            ((ChildViewHolder) viewHolder).tv_orderTime.setText(BaseUtil.timedate(dataList.get(position).getOcrt()));//订单生成时间
            ((ChildViewHolder) viewHolder).tv_orderState.setText(RpcoUtil.getOrderState(dataList.get(position).getOstid()));//订单状态
            // Order type picks the icon. The same three codes choose the detail screen in the row
            // click handler below, and any other code gets the launcher icon.
            switch (dataList.get(position).getSotp()) {
                case 4194305:
                    ((ChildViewHolder) viewHolder).iv_orderType.setBackgroundResource(R.drawable.icon_order_repair);
                    break;
                case 4194306:
                    ((ChildViewHolder) viewHolder).iv_orderType.setBackgroundResource(R.drawable.icon_order_clean);
                    break;
                case 4194307:
                    ((ChildViewHolder) viewHolder).iv_orderType.setBackgroundResource(R.drawable.icon_order_recover);
                    break;
                default:
                    ((ChildViewHolder) viewHolder).iv_orderType.setBackgroundResource(R.mipmap.ic_launcher);
                    break;
            }//订单图标
            ((ChildViewHolder) viewHolder).tv_propName.setText(dataList.get(position).getFcont());//订单简述

            // Null is tested first so equals and contains never run on a null string. Both
            // branches set visibility because a recycled holder may still carry the state of the
            // row it showed before.
            if(dataList.get(position).getScont() == null || dataList.get(position).getScont().equals("") || dataList.get(position).getScont().contains("+")){
                ((ChildViewHolder) viewHolder).tv_proIntro.setVisibility(View.GONE);//描述为空或含"+"时隐藏
            }else{
                ((ChildViewHolder) viewHolder).tv_proIntro.setVisibility(View.VISIBLE);
                ((ChildViewHolder) viewHolder).tv_proIntro.setText(dataList.get(position).getScont());//订单描述
            }

            // A negative amount shows the price_later text. Otherwise the amount is divided by 100
            // and printed with two decimals after the RecyclerAdapter_Order_Good_txt1 prefix, e.g.
            // 1234 becomes 12.34 and 5 becomes 0.05.
            if(dataList.get(position).getAmount() < 0){
                ((ChildViewHolder) viewHolder).tv_orderPrice.setText(context.getString(R.string.price_later));
            }else{
                DecimalFormat df = new DecimalFormat("0.00");//订单价格金额
                ((ChildViewHolder) viewHolder).tv_orderPrice.setText(context.getString(R.string.RecyclerAdapter_Order_Good_txt1) + df.format(dataList.get(position).getAmount() / 100.0f));
            }
            // isUserPay is a Boolean that may be null, so it is checked before unboxing. The
            // button shows only when it is true and ostid is 33; otherwise it is hidden so a
            // recycled row does not keep a previous button.
            if (dataList.get(position).isUserPay() != null && dataList.get(position).isUserPay() && dataList.get(position).getOstid() == 33) {//待支付状态
                ((ChildViewHolder) viewHolder).btn_toPay.setVisibility(View.VISIBLE);
                ((ChildViewHolder) viewHolder).btn_toPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent();
                        // The order travels as the orderData extra to any receiver registered for
                        // the orderToPay action; the adapter itself does nothing further with the
                        // tap.
                        intent.setAction("orderToPay");
                        intent.putExtra("orderData", dataList.get(position));
                        context.sendBroadcast(intent);
                    }
                });
            } else {
                ((ChildViewHolder) viewHolder).btn_toPay.setVisibility(View.GONE);
            }
            ((ChildViewHolder) viewHolder).linear_all.setOnClickListener(new View.OnClickListener() {//跳转到订单详情
                @Override
                public void onClick(View v) {
                    // Codes 4194306, 4194307 and 4194305 each open their own detail activity with
                    // the order as orderData; every other code only shows the order_noSupport
                    // toast.
                    if(dataList.get(position).getSotp() == 4194306){//清洗订单
                        Intent intent = new Intent(context,OrderDetailActivity_Clean.class);
                        intent.putExtra("orderData", dataList.get(position));
                        context.startActivity(intent);
                    }else if(dataList.get(position).getSotp() == 4194307){//回收订单
                        Intent intent = new Intent(context,OrderDetailActivity_Recover.class);
                        intent.putExtra("orderData", dataList.get(position));
                        context.startActivity(intent);
                    }else if(dataList.get(position).getSotp() == 4194305){//维修订单
                        Intent intent = new Intent(context,OrderDetailActivity_Repair.class);
                        intent.putExtra("orderData", dataList.get(position));
                        context.startActivity(intent);
                    }else{//其他订单，暂不支持
                        BaseUtil.showToast(context,context.getString(R.string.order_noSupport));
                    }

                }
            });
        } else if (viewHolder instanceof LoadMoreViewHolder) {
            // State 0 shows flipper child 0 and asks for the next page at once, so each time the
            // footer is bound in that state another load request is made.
            switch (loadState) {
                case 0:
                    ((LoadMoreViewHolder) viewHolder).vf_loadmore_flipper.setDisplayedChild(0);
                    loadMoreListener.onLoadMore();
                    break;
                case 1:
                    ((LoadMoreViewHolder) viewHolder).vf_loadmore_flipper.setDisplayedChild(1);
                    ((LoadMoreViewHolder) viewHolder).tv_loadmore_retry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadMoreListener.onLoadMore();
                        }
                    });
                    break;
                case 2:
                    ((LoadMoreViewHolder) viewHolder).vf_loadmore_flipper.setDisplayedChild(2);
                    break;
                default:

                    break;
            }
        } else if (viewHolder instanceof NoDataViewHolder) {

        }
    }


    @Override
    public int getItemViewType(int position) {
        // The footer test comes first: any position past the last data index is the footer, e.g.
        // position 3 with 3 orders. With an empty list the footer count is 0, so position 0 falls
        // through to the header test.
        if (mBottomCount != 0 && position > dataList.size() - 1) {
            return ITEM_TYPE_BOTTOM;
        } else if (mHeaderCount != 0 && position < mHeaderCount) {//头部
            return ITEM_TYPE_HEADER;
        } else {
            return ITEM_TYPE_CONTENT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Each type gets its own layout and holder class, and the instanceof checks in
        // onBindViewHolder dispatch on those classes.
        if (viewType == ITEM_TYPE_BOTTOM) {
            View loadMoreView = inflater.inflate(R.layout.layout_load_more, parent, false);
            holder = new LoadMoreViewHolder(loadMoreView);
        } else if (viewType == ITEM_TYPE_HEADER) {
            View nodataView = inflater.inflate(R.layout.layout_nodata_order, parent, false);
            holder = new NoDataViewHolder(nodataView);
        } else {
            View childView = inflater.inflate(R.layout.item_order, parent, false);
            holder = new ChildViewHolder(childView);
        }
        return holder;
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_orderTime)
        TextView tv_orderTime;//订单生成时间
        @Bind(R.id.tv_orderState)
        TextView tv_orderState;//订单状态
        @Bind(R.id.iv_orderType)
        ImageView iv_orderType;//订单类型图标
        @Bind(R.id.tv_propName)
        TextView tv_propName;//订单简述
        @Bind(R.id.tv_proIntro)
        TextView tv_proIntro;//订单描述
        @Bind(R.id.tv_orderPrice)
        TextView tv_orderPrice;//订单价格
        @Bind(R.id.btn_toPay)
        Button btn_toPay;//去支付按钮，待支付状态显示
        @Bind(R.id.linear_all)
        LinearLayout linear_all;//整体

        public ChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
