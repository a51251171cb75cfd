/*
 * Shows the entries of dataList as rows, plus one fixed extra row after them. The first two
 * entries use the header layout and the rest use the content layout. getItemViewType picks a type
 * from the position, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills the row by checking the holder's class. Entry rows show a title, intro,
 * price and photo, and a tap opens CleanDetailActivity for that entry. The bottom row shows six
 * images from fixed addresses.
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

import com.bumptech.glide.Glide;
import com.solnotix.R;
import com.solnotix.activity.home.clean.CleanDetailActivity;
import com.solnotix.common.jsonbean.CleanListBodyBean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * 保洁商品列表的适配器
 */

public class RecyclerAdapter_Clean extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * The adapter keeps this very list and reads it on every bind and click. Changes to it show
     * only after the caller notifies the adapter.
     */
    private List<CleanListBodyBean.CglistBean> dataList;    //数据源
    private Context context;
    /**
     * The three values only need to differ from each other: getItemViewType returns them and
     * onCreateViewHolder compares against them.
     */
    public static final int ITEM_TYPE_HEADER = 0x00010001;    //头部的Type
    public static final int ITEM_TYPE_CONTENT = 0x00010002;   //普通条目的Type
    public static final int ITEM_TYPE_BOTTOM = 0x00010003;    //底部的Type
    /**
     * Header rows are not extra rows; they restyle the first two list entries, so getCount leaves
     * this value out.
     */
    private int mHeaderCount = 2;       /**头部View个数*/
    /**
     * The single bottom row comes after the last entry, at position dataList.size().
     */
    private int mBottomCount = 1;       /**底部View个数*/

    /**
     * This context supplies the inflater, loads every image through Glide and starts the detail
     * screen, so it must outlive the adapter's use.
     */
    public RecyclerAdapter_Clean(Context context, List<CleanListBodyBean.CglistBean> dataList) {
        this.inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    /**
     * 获取内容元素个数 */
    private int getCount() {
        // For example, 5 entries give 6 rows, and an empty list still gives the one bottom row.
        return dataList.size() + mBottomCount;
    }

    /**
     * 正常的ViewHolder*/
    class ChildViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_price)
        TextView tv_price;
        @Bind(R.id.tv_intro)
        TextView tv_intro;
        @Bind(R.id.tv_isMin)
        TextView tv_isMin;
        @Bind(R.id.iv_photo)
        ImageView iv_photo;
        @Bind(R.id.linear_all)
        LinearLayout linear_all;
        public ChildViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 头部的ViewHolder*/
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_price)
        TextView tv_price;
        @Bind(R.id.tv_intro)
        TextView tv_intro;
        @Bind(R.id.tv_isMin)
        TextView tv_isMin;
        @Bind(R.id.iv_photo)
        ImageView iv_photo;
        @Bind(R.id.linear_all)
        LinearLayout linear_all;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 最下面最后一个条目的ViewHolder*/
    class BottomViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_image1)
        ImageView iv_image1;
        @Bind(R.id.iv_image2)
        ImageView iv_image2;
        @Bind(R.id.iv_image3)
        ImageView iv_image3;
        @Bind(R.id.iv_image4)
        ImageView iv_image4;
        @Bind(R.id.iv_image5)
        ImageView iv_image5;
        @Bind(R.id.iv_image6)
        ImageView iv_image6;
        public BottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Header and content holders index dataList with the raw position. That works because header
     * rows are list entries rather than added rows. The bottom holder reads no list data, which
     * matters because its position equals dataList.size().
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof HeaderViewHolder) {
            final HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
            holder.tv_title.setText(dataList.get(position).getCgname());
            holder.tv_intro.setText(dataList.get(position).getCgitrd());
            // No grouping separators and two decimals, so 1550 / 100 formats as "15.50" and
            // 1500 / 100 as "15.00".
            DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
            String number;
            // A cgop of 0 switches to micgp, and both are divided by 100. For example, cgop 0 with
            // micgp 9900 shows 99.00, and cgop 12345 shows 123.45.
            if (dataList.get(position).getCgop().doubleValue() == 0) {
                number = df.format(dataList.get(position).getMicgp().doubleValue() / 100);
            } else {
                number = df.format(dataList.get(position).getCgop().doubleValue() / 100);
            }
            if (number.contains(".")) {
                holder.tv_price.setText(number);
            } else {
                holder.tv_price.setText(number + ".00");
            }
            // The same cgop test marks the micgp price with the RecyclerAdapter_Clean_txt1 string.
            // Clearing it otherwise stops a recycled holder from keeping the mark of an earlier
            // entry.
            if (dataList.get(position).getCgop().doubleValue() == 0) {
                holder.tv_isMin.setText(context.getString(R.string.RecyclerAdapter_Clean_txt1));
            } else {
                holder.tv_isMin.setText("");
            }

            // Glide shows the white placeholder while cgi loads and icon_pic_normal if loading
            // fails. A new into() on a recycled view replaces that view's earlier request.
            Glide.with(context)
                    .load(dataList.get(position).getCgi())
                    .placeholder(R.color.whiteColor)
                    .error(R.drawable.icon_pic_normal)
                    .into(holder.iv_photo);

            // A new listener is set on every bind, replacing the one this recycled holder got for
            // an earlier entry. The extras cleanId and cleanIntro carry cgcode and cgitrd to
            // CleanDetailActivity.
            holder.linear_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent it = new Intent(context, CleanDetailActivity.class);
                    it.putExtra("cleanId",dataList.get(position).getCgcode());
                    it.putExtra("cleanIntro",dataList.get(position).getCgitrd());
                    context.startActivity(it);
                }
            });
        } else if (viewHolder instanceof ChildViewHolder) {
            final ChildViewHolder holder = (ChildViewHolder) viewHolder;
            holder.tv_title.setText(dataList.get(position).getCgname());
            // All spaces are removed, then at most 8 characters are kept, split after the fourth.
            // For example, "ab cdefghij" becomes "abcdefghij" and shows as "abcd efgh", while "abc
            // d" shows as "abcd".
            String data = dataList.get(position).getCgitrd().replaceAll(" ", "");
            if (data.length() <= 4) {
                holder.tv_intro.setText(data);
            } else {
                holder.tv_intro.setText(data.substring(0, 4) + " " + data.substring(4, Math.min(8, data.length())));
            }
            DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
            String number;
            // Same price rule as the header rows. Content rows never write tv_isMin, so it shows
            // whatever the item_clean layout gives it.
            if(dataList.get(position).getCgop().doubleValue() == 0){
                number = df.format(dataList.get(position).getMicgp().doubleValue()/100);
            }else{
                number = df.format(dataList.get(position).getCgop().doubleValue()/100);
            }
            if (number.contains(".")) {
                holder.tv_price.setText(number);
            } else {
                holder.tv_price.setText(number + ".00");
            }
            Glide.with(context)
                    .load(dataList.get(position).getCgi())
                    .placeholder(R.color.whiteColor)
                    .error(R.drawable.icon_pic_normal)
                    .into(holder.iv_photo);
            holder.linear_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent it = new Intent(context, CleanDetailActivity.class);
                    it.putExtra("cleanId",dataList.get(position).getCgcode());
                    it.putExtra("cleanIntro",dataList.get(position).getCgitrd());
                    context.startActivity(it);
                }
            });
        } else if (viewHolder instanceof BottomViewHolder) {
            // The bottom row ignores position and list data and loads six fixed image addresses.
            // Each falls back to icon_default_750_360_normal if loading fails.
            final BottomViewHolder holder = (BottomViewHolder) viewHolder;
            Glide.with(context)
                    .load("http://img13.cdn.example/T1vThTBXxb1RCvBVdK")
                    .placeholder(R.color.whiteColor)
                    .error(R.drawable.icon_default_750_360_normal)
                    .into(holder.iv_image1);
            Glide.with(context)
                    .load("http://img4.cdn.example/T1RVKvBg_v1RCvBVdK")
                    .placeholder(R.color.whiteColor)
                    .error(R.drawable.icon_default_750_360_normal)
                    .into(holder.iv_image2);
            Glide.with(context)
                    .load("http://img.cdn.example/T1BZYvByY_1RCvBVdK")
                    .placeholder(R.color.whiteColor)
                    .error(R.drawable.icon_default_750_360_normal)
                    .into(holder.iv_image3);
            Glide.with(context)
                    .load("http://img7.cdn.example/T1VZbvB5_v1RCvBVdK")
                    .placeholder(R.color.whiteColor)
                    .error(R.drawable.icon_default_750_360_normal)
                    .into(holder.iv_image4);
            Glide.with(context)
                    .load("http://img3.cdn.example/T19EKvBgJv1RCvBVdK")
                    .placeholder(R.color.whiteColor)
                    .error(R.drawable.icon_default_750_360_normal)
                    .into(holder.iv_image5);
            Glide.with(context)
                    .load("http://img1.cdn.example/T1zCWvB7AT1RCvBVdK")
                    .placeholder(R.color.whiteColor)
                    .error(R.drawable.icon_default_750_360_normal)
                    .into(holder.iv_image6);
        }
    }

    /**
     * The position < dataList.size() test keeps an empty list's only row, position 0, from being a
     * header, so it becomes the bottom row. With 1 entry, position 0 is a header and position 1 is
     * the bottom.
     */
    @Override
    public int getItemViewType(int position) {
        // The header check runs first, so positions 0 and 1 are headers when they hold a list
        // entry. With 5 entries (6 rows), 0-1 are header, 2-4 content and 5 bottom.
        if (mHeaderCount != 0 && position < mHeaderCount && position < dataList.size()) {
            //头部View
            return ITEM_TYPE_HEADER;
        } else if (mBottomCount != 0 && position > (getCount() - 1) - mBottomCount) {
            //底部View
            return ITEM_TYPE_BOTTOM;
        } else {
            // Reached for positions from mHeaderCount through dataList.size() - 1.
            return ITEM_TYPE_CONTENT;
        }
    }

    /**
     * Each type gets its own layout and holder class, which is what lets onBindViewHolder's
     * instanceof checks reach the right fields. Any type other than header or bottom gets the
     * content layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == ITEM_TYPE_HEADER) {
            View view = inflater.inflate(R.layout.item_clean_header, parent, false);
            holder = new HeaderViewHolder(view);
        } else if (viewType == ITEM_TYPE_BOTTOM) {
            View view = inflater.inflate(R.layout.item_clean_bottom, parent, false);
            holder = new BottomViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_clean, parent, false);
            holder = new ChildViewHolder(view);
        }
        return holder;
    }
}
