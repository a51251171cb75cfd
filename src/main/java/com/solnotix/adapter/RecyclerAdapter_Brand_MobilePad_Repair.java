/*
 * Shows a list of brands. Each row has a logo loaded from a fixed image path plus the brand's id,
 * the brand's name, and either a highlighted or a plain style chosen by the item's check flag. The
 * list passed to the constructor is held by reference and read on every count and bind. Tapping a
 * row sends a broadcast with type 1 and the tapped brand. This class never changes the check flags
 * itself.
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
import com.solnotix.common.jsonbean.RepairBrandBodyBean;
import com.solnotix.utils.BaseUtil;

import java.util.List;

public class RecyclerAdapter_Brand_MobilePad_Repair extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private Context context;
    private LayoutInflater inflater;
    List<RepairBrandBodyBean.BrandsBean> brandList;

    /**
     * brandList must not be null, because getCount reads its size with no check.
     */
    public RecyclerAdapter_Brand_MobilePad_Repair(Context context, List<RepairBrandBodyBean.BrandsBean> brandList)
    {
        this.inflater = LayoutInflater.from(context);
        this.brandList = brandList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    private int getCount(){
        return brandList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        // Only ChildViewHolder is ever created, so this test passes for every row. The logo URL is
        // the brand id plus .png on a fixed path. White shows while the logo loads, and a default
        // picture shows if it fails.
        if(holder instanceof ChildViewHolder)
        {
            /** 加载图片 */
            Glide.with(context)
                    .load("http://img.brandcdn.example/app/wap/bdimg/" + brandList.get(position).getBrdid() + ".png")
                    .placeholder(R.color.whiteColor)
                    .error(R.drawable.icon_default_750_360_normal)
                    .into(((ChildViewHolder)holder).iv_brandImg);
            ((ChildViewHolder)holder).tv_brandName.setText(brandList.get(position).getBrdnm());

            // Both branches set text color, background and elevation because recycled holders keep
            // the last item's styling. Without the else branch, an unchecked brand bound into a
            // view that last showed a checked one would stay red and raised.
            if(brandList.get(position).isCheck())
            {
                ((ChildViewHolder) holder).tv_brandName.setTextColor(context.getResources().getColor(R.color.redColor));
                ((ChildViewHolder) holder).linear_all.setBackgroundResource(R.color.whiteColor);
                // setElevation exists only from API 21, so older devices get the color change
                // without a shadow.
                if (Build.VERSION.SDK_INT>=21)
                    ((ChildViewHolder) holder).linear_all.setElevation(BaseUtil.dip2px(context, 8));
            }
            else
            {
                ((ChildViewHolder) holder).tv_brandName.setTextColor(context.getResources().getColor(R.color.darkerText));
                ((ChildViewHolder) holder).linear_all.setBackgroundResource(R.color.bgColor);
                // Zero elevation removes the shadow a recycled checked view may still carry.
                if (Build.VERSION.SDK_INT>=21)
                    ((ChildViewHolder) holder).linear_all.setElevation(BaseUtil.dip2px(context, 0));
            }

            ((ChildViewHolder)holder).linear_all.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    Intent intent = new Intent();
                    // Receivers of this action get type 1 and the brand at the position captured
                    // when this holder was bound.
                    intent.setAction("com.solnotix.activity.mobile.recover.MobileRecoverFirstFragment.brandChecked");
                    intent.putExtra("type", 1);
                    intent.putExtra("brandData", brandList.get(position));
                    context.sendBroadcast(intent);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder;
        // viewType is ignored, so every row uses the same layout. It is inflated without attaching
        // because RecyclerView adds item views itself.
        View view = this.inflater.inflate(R.layout.item_brand_mobilepad, parent, false);
        holder = new ChildViewHolder(view);

        return holder;
    }

    class ChildViewHolder extends RecyclerView.ViewHolder
    {
        @Bind(R.id.linear_all)
        LinearLayout linear_all;
        @Bind(R.id.iv_brandImg)
        ImageView iv_brandImg;
        @Bind(R.id.tv_brandName)
        TextView tv_brandName;

        public ChildViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
