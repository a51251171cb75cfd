/*
 * Lists the goods of an order detail, showing only the first two items when collapsed and all of
 * them when open, with a footer row when there are more than two. getCount decides the row count
 * and records in mBottomCount whether a footer exists; getItemViewType reads it to make the last
 * position the footer, and onCreateViewHolder inflates the matching layout. Taps on goods rows
 * reach the listener from setOnItemClickListener with the position stored in the row's tag. Taps
 * on the footer send a broadcast instead, since isOpen is fixed at construction and never changed
 * here.
 */
package com.solnotix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solnotix.R;
import com.solnotix.common.jsonbean.OrderDetailBodyBean;
import com.solnotix.utils.RpcoUtil;

import java.text.DecimalFormat;
import java.util.List;

public class RecyclerAdapter_Order_Good extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    public static final int ITEM_TYPE_BOTTOM = 0x00010003; //底部的view
    public static final int ITEM_TYPE_CONTENT = 0x00010002; //显示内容
    /**
     * 1 when the list has more than two goods and a footer is shown, otherwise 0; each getCount
     * call sets it, so it reflects the last count taken.
     */
    private int mBottomCount = 0;//底部

    private LayoutInflater inflater;
    private List<OrderDetailBodyBean.GdlsBean> dataList;
    /**
     * true shows every item, false only the first two; it is set once in the constructor.
     */
    private boolean isOpen;

    private Context context;

    //通过构造方法将数据源传递进来
    public RecyclerAdapter_Order_Good(Context context, List<OrderDetailBodyBean.GdlsBean> dataList, boolean isOpen) {
        inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.context = context;
        this.isOpen = isOpen;
    }


    @Override
    public void onClick(View view) {
        // The tag is the position written in onBindViewHolder; only goods rows have this adapter
        // as their click listener, so the footer never reaches here.
        if (mOnItemClickListener != null)
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(view, (int) view.getTag());

    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    /**
     * Besides returning the count, this updates mBottomCount. With 2 goods it gives 2 rows and no
     * footer; with 5 goods collapsed it gives 2 + 1 = 3; with 5 goods open it gives 5 + 1 = 6.
     */
    public int getCount() {

        int number;

        if (dataList.size() > 2) {
            mBottomCount = 1;
            if (isOpen) {
                number = dataList.size() + mBottomCount;
            } else {
                number = 2 + mBottomCount;
            }

        } else {
            mBottomCount = 0;
            number = dataList.size() + mBottomCount;
        }

        return number;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        if (viewHolder instanceof ChildViewHolder) {
            ChildViewHolder holder = (ChildViewHolder) viewHolder;

            // Shows the title followed by " x" and the quantity from getGdnu, e.g. a getGdnu of 3
            // makes the line end in " x3".
            holder.tv_goodName.setText(dataList.get(i).getTitle() + " x" + dataList.get(i).getGdnu());

            holder.tv_goodState.setText(RpcoUtil.getOrderState(dataList.get(i).getOdste()));

            DecimalFormat df = new DecimalFormat("0.00");//格式化小数
            // getGdpr is divided by 100 and formatted to two decimals after the prefix string
            // resource, e.g. 1999 becomes "19.99".
            holder.tv_goodPrice.setText(context.getString(R.string.RecyclerAdapter_Order_Good_txt1) + df.format(dataList.get(i).getGdpr() / 100.00f));

            //将position保存在itemView的Tag中，以便点击时进行获取
            viewHolder.itemView.setTag(i);

        } else if (viewHolder instanceof BottomViewHolder) {
            BottomViewHolder holder = (BottomViewHolder) viewHolder;

            // Open footer: collapse label, up arrow, and a tap sends the broadcast with "checked"
            // false.
            if (isOpen == true) {
                holder.tv_more.setText("收起");
                holder.iv_arrow.setBackgroundResource(R.drawable.icon_arrow_up);

                holder.linear_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setAction("com.solnotix.activity.person.order.OrderDetailActivity_Clean");
                        intent.putExtra("checked", false);
                        context.sendBroadcast(intent);
                    }
                });
            } else {
                // When collapsed, getCount is the two shown goods plus the footer, so size -
                // getCount + 1 is the number hidden: with 5 goods, 5 - 3 + 1 = 3.
                holder.tv_more.setText("还有" + (dataList.size() - getCount() + 1) + "项");
                holder.iv_arrow.setBackgroundResource(R.drawable.icon_arrow_down);

                // Sends the same action as the open footer; only the "checked" extra differs, true
                // here.
                holder.linear_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setAction("com.solnotix.activity.person.order.OrderDetailActivity_Clean");
                        intent.putExtra("checked", true);
                        context.sendBroadcast(intent);
                    }
                });
            }
        }
    }

    //判断当前item是否是FooterView
    @Override
    public int getItemViewType(int position) {
        // Positions count from 0, so with a count of 3 and mBottomCount 1, only position 2 exceeds
        // 3 - 1 - 1 = 1 and becomes the footer. mBottomCount is read before getCount runs on this
        // line, so its value comes from an earlier count, normally getItemCount.
        if (mBottomCount != 0 && (position > (getCount() - 1 - mBottomCount))) {// 最后一个,应该加载Footer
            return ITEM_TYPE_BOTTOM;
        }
        return ITEM_TYPE_CONTENT;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewHolder, int i) {

        RecyclerView.ViewHolder holder;

        // Any view type other than ITEM_TYPE_BOTTOM gets a goods row.
        if (i == ITEM_TYPE_BOTTOM) {
            View view = inflater.inflate(R.layout.item_ordergood_more, viewHolder, false);
            holder = new BottomViewHolder(view);

        } else {
            View view = inflater.inflate(R.layout.item_order_good, viewHolder, false);
            // Only goods rows get this adapter as their click listener.
            view.setOnClickListener(this);
            holder = new ChildViewHolder(view);
        }

        return holder;

    }

    class ChildViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_goodName)
        public TextView tv_goodName;
        @Bind(R.id.tv_goodState)
        public TextView tv_goodState;
        @Bind(R.id.tv_goodPrice)
        public TextView tv_goodPrice;

        public ChildViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }


    class BottomViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_more)
        TextView tv_more;
        @Bind(R.id.iv_arrow)
        ImageView iv_arrow;
        @Bind(R.id.linear_all)
        LinearLayout linear_all;

        public BottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    //define interface
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Stays null until setOnItemClickListener is called; until then taps on goods rows do nothing.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


}
