/*
 * Shows the cart lines of an appointment as a list followed by one summary row with the total
 * price. The row count is the list size plus mBottomCount, getItemViewType marks the last position
 * as the bottom row, and onCreateViewHolder inflates the matching layout. onBindViewHolder fills a
 * content row from the CartBean at its position, or, for the bottom row, sums price times count
 * over the whole list. Both prices use two decimals with US symbols, so the separator is always a
 * dot.
 */
package com.solnotix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solnotix.R;
import com.solnotix.common.commonbean.CartBean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class RecyclerAdapter_Appointment extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 内容
    public static final int ITEM_TYPE_CONTENT = 0X00010002;
    // 底部
    public static final int ITEM_TYPE_BOTTOM = 0X00010003;
    /**
     * Number of summary rows after the data; it is 1 and nothing here changes it, so getCount is
     * the list size plus one.
     */
    private int mBottomCount = 1;
    private LayoutInflater inflater;
    private List<CartBean> dataList;
    private Context context;

    /**
     * Keeps the given list reference, and the adapter reads that list on every count and bind; an
     * empty list still yields the single bottom row.
     */
    public RecyclerAdapter_Appointment(Context context, List<CartBean> dataList) {

        inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.context = context;
    }


    //===================================条目数目=========================================
    @Override
    public int getItemCount() {
        return getCount();
    }

    private int getCount() {
        // With three cart lines this gives 4: positions 0 to 2 are content and position 3 is the
        // bottom row.
        int count = dataList.size() + mBottomCount;
        return count;
    }

    //=====================================条目绑定=======================================
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ChildViewHolder) {

            ChildViewHolder childViewHolder = (ChildViewHolder) holder;
            childViewHolder.tv_serviceName.setText(dataList.get(position).getCgname());
            childViewHolder.tv_propName.setText(dataList.get(position).getCgcn());
            // The count follows a leading space and an x, so a count of 2 shows as x2 after a
            // space.
            childViewHolder.tv_count.setText(" x" + dataList.get(position).getCount());

            // The pattern has two fixed decimals. For example, 1500 gives "15.00", 1050 gives
            // "10.50", while 1999 gives "19.99".
            DecimalFormat df2 = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
            // The 100.0 divisor makes this a floating-point division, so the fractional part
            // survives.
            String price = df2.format(dataList.get(position).getCgcp() / 100.0);
            if (price.contains(".")) {
                childViewHolder.tv_price.setText(price);
            } else {
                childViewHolder.tv_price.setText(price + ".00");
            }

        } else if (holder instanceof BottomViewHolder) {

            BottomViewHolder bottomViewHolder = (BottomViewHolder) holder;


            // Sums price times quantity over every line. For example, 1000 x2 plus 250 x1 is 2250,
            // which formats as "22.50".
            double allPrice = 0.0;
            // An empty list leaves the total at 0.0, which formats as 0.00.
            for (int i = 0; i < dataList.size(); i++) {

                double doubleValue = dataList.get(i).getCgcp();
                allPrice += doubleValue * dataList.get(i).getCount();

            }

            DecimalFormat df2 = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
            String price = df2.format(allPrice / 100.0);

            if (price.contains(".")) {
                bottomViewHolder.tv_price.setText(price);

            } else {
                bottomViewHolder.tv_price.setText(price + ".00");

            }

        }

    }

    @Override
    public int getItemViewType(int position) {

        //判断position的值是在头布局与底布局之间还是之外
        int dataRealSize = getCount() - 1;
        // dataRealSize is the last position, so with mBottomCount 1 only that position passes;
        // with 3 lines, 3 > 2 is the bottom row and 2 > 2 is not.
        if (mBottomCount != 0 && position > dataRealSize - mBottomCount) {
            return ITEM_TYPE_BOTTOM;
        }

        return ITEM_TYPE_CONTENT;
    }

    //============================条目视图=========================================
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The viewType comes from getItemViewType; any value other than ITEM_TYPE_BOTTOM inflates
        // a content row.
        if (viewType == ITEM_TYPE_BOTTOM) {

            View contentView = inflater.inflate(R.layout.item_appointment_bottom, parent, false);
            BottomViewHolder bottomViewHolder = new BottomViewHolder(contentView);
            return bottomViewHolder;

        } else {
            View contentView = inflater.inflate(R.layout.item_appointment, parent, false);
            ChildViewHolder childViewHolder = new ChildViewHolder(contentView);
            return childViewHolder;
        }

    }

    //==============================绑定控件================================
    class ChildViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_serviceName)
        public TextView tv_serviceName;
        @Bind(R.id.tv_propName)
        public TextView tv_propName;
        @Bind(R.id.tv_price)
        public TextView tv_price;
        @Bind(R.id.tv_count)
        TextView tv_count;

        public ChildViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class BottomViewHolder extends RecyclerView.ViewHolder {
        /**
         * Uses the same tv_price id as the content row, but it is looked up inside the bottom
         * layout.
         */
        @Bind(R.id.tv_price)
        TextView tv_price;


        public BottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
