/*
 * Shows a set of brands, each row with a logo and a name, and highlights the checked brand. Every
 * position uses the same layout, so onCreateViewHolder ignores viewType. onBindViewHolder loads
 * the logo by brand code, styles the row from the bean's isCheck flag and, on tap, broadcasts the
 * brand code with type 2. It never changes isCheck itself, so the highlight moves only when the
 * owner updates the beans and the rows are bound again.
 */
package com.solnotix.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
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
import com.solnotix.common.jsonbean.BrandBodyBean;
import com.solnotix.utils.BaseUtil;

import java.util.List;

public class RecyclerAdapter_Brand_MobilePad extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference; getCount reads its size on every call.
     */
    List<BrandBodyBean.BrlistBean> brandList;
    private LayoutInflater inflater;
    private Context context;


    public RecyclerAdapter_Brand_MobilePad(Context context, List<BrandBodyBean.BrlistBean> brandList) {

        inflater = LayoutInflater.from(context);
        this.brandList = brandList;
        this.context = context;

    }

    //===================================条目数目=========================================
    @Override
    public int getItemCount() {
        return getCount();
    }

    private int getCount() {
        int count = brandList.size();
        return count;
    }

    //=====================================条目绑定=======================================
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ChildViewHolder) {

            ChildViewHolder childViewHolder = (ChildViewHolder) holder;
            // The image address is a fixed prefix plus the brand code and a .png suffix; Glide
            // shows white while loading and a default image on failure.
            Glide.with(context).load("http://img.shopimages.example/appimg/wap/bdimg/" + brandList.get(position).getBrcode() + ".png").placeholder(R.color.whiteColor).error(R.drawable.icon_default_750_360_normal).into(childViewHolder.iv_brandImg);

            childViewHolder.tv_brandName.setText(brandList.get(position).getBrname());


            // Checked rows get red text, a white background and, on API 21 and up, an 8 dp
            // elevation; the else branch sets all three back, which a recycled holder needs.
            if (brandList.get(position).isCheck()) {
                //选中
                childViewHolder.tv_brandName.setTextColor(context.getResources().getColor(R.color.redColor));
                childViewHolder.linear_all.setBackgroundResource(R.color.whiteColor);

                // setElevation exists only from API 21, so older devices show the highlight by
                // colour alone.
                if (Build.VERSION.SDK_INT >= 21) {
                    childViewHolder.linear_all.setElevation(BaseUtil.dip2px(context, 8));

                }

            } else {
                childViewHolder.tv_brandName.setTextColor(context.getResources().getColor(R.color.darkerText));
                childViewHolder.linear_all.setBackgroundResource(R.color.bgColor);

                if (Build.VERSION.SDK_INT >= 21) {
                    childViewHolder.linear_all.setElevation(BaseUtil.dip2px(context, 0));

                }

            }

            childViewHolder.linear_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //品牌被选中后
                    Intent intent1 = new Intent();
                    // The broadcast carries only type 2 and the brand code; position is captured
                    // when the row is bound.
                    intent1.setAction("com.solnotix.activity.mobile.recover.MobileRecoverFirstFragment.brandChecked");
                    intent1.putExtra("type", 2);
                    intent1.putExtra("brandId", brandList.get(position).getBrcode());
                    context.sendBroadcast(intent1);

                }
            });




        }

    }

    //============================条目视图=========================================
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout for every row, since this adapter defines no other view type.
        View contentView = inflater.inflate(R.layout.item_brand_mobilepad, parent, false);
        ChildViewHolder childViewHolder = new ChildViewHolder(contentView);
        return childViewHolder;

    }

    //==============================绑定控件================================
    class ChildViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_brandImg)
        ImageView iv_brandImg;
        @Bind(R.id.tv_brandName)
        TextView tv_brandName;
        @Bind(R.id.linear_all)
        LinearLayout linear_all;
        public ChildViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
