/*
 * Lists the fault entries of a repair price result, optionally followed by one row with the total
 * price. The constructor takes the entries and the total from the bean and fixes whether the total
 * row exists. getItemViewType puts that row after the last entry, and onCreateViewHolder inflates
 * the matching layout. onBindViewHolder numbers each entry, wires its image to send a broadcast,
 * and splits the total into whole and fractional parts.
 */
package com.solnotix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solnotix.R;
import com.solnotix.common.jsonbean.RepairPrePriceBodyBean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * 描述：故障列表适配
 */
public class RecyclerAdapter_FaultList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int ITEM_TYPE_CONTENT = 0x00010002;//內容類型
    public static final int ITEM_TYPE_BOTTOM = 0x00010003;//底部總價

    private LayoutInflater inflater;
    private List<RepairPrePriceBodyBean.SolnsBean> dataList;
    private Context context;
    private int mBottomCount = 1;
    private Double price;

    public RecyclerAdapter_FaultList(Context context, RepairPrePriceBodyBean bodyBean, Boolean isShowPrice) {
        this.inflater = LayoutInflater.from(context);
        this.dataList = bodyBean.getSolns();
        this.price = bodyBean.getTotalPrice();
        this.context = context;
        // isShowPrice is unboxed here. The choice holds for the adapter's lifetime, since only the
        // constructor sets mBottomCount.
        if(isShowPrice) {
            mBottomCount = 1;
        } else {
            mBottomCount = 0;
        }
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    private int getCount() {
        return dataList.size() + mBottomCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ChildViewHolder) {

            final ChildViewHolder childVH = (ChildViewHolder) holder;

            // Entries are numbered from one, so position 0 reads "故障1:" followed by the entry's
            // mlfnm.
            childVH.tv_falutName.setText("故障" +(position+1) + ":" + dataList.get(position).getMlfnm());

            // Tapping the image broadcasts type 2, with this entry's mlfid as faultCode, under the
            // action string shown.
            childVH.iv_fault.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction("com.solnotix.activity.home.recover.Recover||Repair+ThirdFragment");
                    intent.putExtra("type", 2);
                    intent.putExtra("faultCode", dataList.get(position).getMlfid());
                    context.sendBroadcast(intent);
                }
            });

        } else if(holder instanceof BottomViewHolder) {
            BottomViewHolder bottomVH = (BottomViewHolder) holder;
            // A total of zero or less shows the price_later text and empties the right-hand part.
            if(price <= 0) {
                bottomVH.tv_priceLeft.setText(context.getString(R.string.price_later));
                bottomVH.tv_priceRight.setText("");
            } else {
                // The total is in cents, with no grouping and two decimals. 12345 gives "123.45",
                // so "￥123" and ".45". 12050 gives "120.50", so ".50".
                DecimalFormat df = new DecimalFormat("##################0.00", new DecimalFormatSymbols(Locale.US));
                // The local String shadows the field, so this.price is needed to reach the Double
                // total.
                String price = df.format(this.price / 100);
                if(price.contains(".")) {
                    bottomVH.tv_priceLeft.setText("￥"+price.substring(0, price.indexOf(".")));
                    bottomVH.tv_priceRight.setText("."+price.substring(price.indexOf(".") + 1, price.length()));
                } else {
                    bottomVH.tv_priceLeft.setText("￥"+price);
                    bottomVH.tv_priceRight.setText(".00");
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // getCount() - 1 - mBottomCount equals dataList.size() - 1. With 2 entries and the total
        // shown, positions 0 and 1 are entries and position 2 is the total row.
        return mBottomCount != 0 && position > getCount() - 1 -mBottomCount ? ITEM_TYPE_BOTTOM : ITEM_TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if(viewType == ITEM_TYPE_BOTTOM) {
            View view = inflater.inflate(R.layout.item_faultlist_bottom, parent, false);
            holder = new BottomViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_faultlist, parent, false);
            holder = new ChildViewHolder(view);
        }
        return holder;
    }

    /**
     * Holds one entry's name text and image. ButterKnife.bind fills both before onCreateViewHolder
     * returns the holder.
     */
    class ChildViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_falutName)
        public TextView tv_falutName;
        @Bind(R.id.iv_fault)
        public ImageView iv_fault;

        public ChildViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class BottomViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_priceLeft)
        TextView tv_priceLeft;
        @Bind(R.id.tv_priceRight)
        TextView tv_priceRight;

        public BottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
