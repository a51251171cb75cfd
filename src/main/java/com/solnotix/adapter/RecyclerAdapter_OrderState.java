/*
 * Shows an order's state history as a vertical timeline, one row per entry of the list passed to
 * the constructor. onCreateViewHolder inflates item_order_state and binds its views into a
 * ChildViewHolder. onBindViewHolder then styles the row by its place in the list and fills in the
 * state name, description and time from the entry. The list is held by reference, not copied, so
 * changes to it must be followed by the usual RecyclerView notify calls.
 */
package com.solnotix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solnotix.R;
import com.solnotix.common.jsonbean.OrderStateBodyBean;
import com.solnotix.utils.BaseUtil;
import com.solnotix.utils.RpcoUtil;

import java.util.List;

public class RecyclerAdapter_OrderState extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private List<OrderStateBodyBean.SdfmclBean> dataList;
    private Context context;

    //通过构造方法将数据源传递进来
    public RecyclerAdapter_OrderState(Context context, List<OrderStateBodyBean.SdfmclBean> dataList) {
        inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ChildViewHolder holder = (ChildViewHolder) viewHolder;

        //修改头尾的样式
        if (i == 0) {
            holder.rel_topLine.setVisibility(View.INVISIBLE);
            holder.iv_point.setImageResource(R.drawable.icon_point_state_checked);
            holder.rel_bottomLine.setVisibility(dataList.size() == 1 ? View.INVISIBLE : View.VISIBLE);
            holder.tv_stateName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.tv_stateDesc.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        } else if (i == dataList.size() - 1) {
            holder.rel_topLine.setVisibility(View.VISIBLE);
            holder.iv_point.setImageResource(R.drawable.icon_point_state_unchecked);
            holder.rel_bottomLine.setVisibility(View.INVISIBLE);
            holder.tv_stateName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.tv_stateDesc.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        } else {
            holder.rel_topLine.setVisibility(View.VISIBLE);
            holder.iv_point.setImageResource(R.drawable.icon_point_state_unchecked);
            holder.rel_bottomLine.setVisibility(View.VISIBLE);
            holder.tv_stateName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.tv_stateDesc.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // Both the name and the description come from the entry's getSdfmst value through
        // RpcoUtil; the description also uses getSdct.
        holder.tv_stateName.setText(RpcoUtil.getOrderState(dataList.get(i).getSdfmst()));

        String state = RpcoUtil.getOrderStateIntro(dataList.get(i).getSdfmst(), dataList.get(i).getSdct());

        holder.tv_stateDesc.setText(BaseUtil.getTelSpan(state, context));
        // LinkMovementMethod lets clickable spans in the text from BaseUtil.getTelSpan respond to
        // taps; the transparent highlight colour keeps a tapped span from being painted with the
        // highlight colour.
        holder.tv_stateDesc.setHighlightColor(Color.TRANSPARENT);
        holder.tv_stateDesc.setMovementMethod(LinkMovementMethod.getInstance());

        // getSdfmtm is turned into a Long with Long.valueOf before BaseUtil.timedate formats it
        // for display.
        holder.tv_stateTime.setText(BaseUtil.timedate(Long.valueOf(dataList.get(i).getSdfmtm())));

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row itself, while the parent
        // still supplies layout params for the row's root.
        View view = inflater.inflate(R.layout.item_order_state, viewGroup, false);
        ChildViewHolder holder = new ChildViewHolder(view);
        return holder;
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rel_topLine)
        public RelativeLayout rel_topLine;
        @Bind(R.id.iv_point)
        public ImageView iv_point;
        @Bind(R.id.rel_bottomLine)
        public RelativeLayout rel_bottomLine;

        @Bind(R.id.tv_stateName)
        public TextView tv_stateName;
        @Bind(R.id.tv_stateDesc)
        public TextView tv_stateDesc;
        @Bind(R.id.tv_stateTime)
        public TextView tv_stateTime;

        public ChildViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
