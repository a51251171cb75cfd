/*
 * Binds a brand header row. It loads the brand logo by brand code and sets the arrow and dashed
 * divider to match the bean's expanded flag. On a tap it hands the bean to the listener, which
 * decides whether the list actually changes. The holder itself only updates its own arrow and
 * divider, animating the arrow between 0 and 90 degrees. The expanded flag lives on the bean
 * rather than the holder, so a recycled holder redraws to the right state on each bind.
 */
package com.solnotix.adapter.brand;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.solnotix.R;
import com.solnotix.common.jsonbean.BrandBodyBean;

public class ParentViewHolder extends BaseViewHolder  {

    private Context mContext;
    private RelativeLayout containerLayout;

    private ImageView expand;
    private View parentDashedView;
    private View view;
    private ImageView iv_brandImg;

    public ParentViewHolder(Context mContext, View itemView) {
        super(itemView);
        this.mContext = mContext;
        this.view = itemView;
    }

    /**
     * Looks the views up again on every bind instead of keeping them from the constructor. The
     * listener and bean captured here are the ones the click handler uses until the next bind.
     */
    public void bindView(final BrandBodyBean.BrlistBean dataBean, final Context context, final int pos,final ItemClickListener listener) {
        containerLayout = (RelativeLayout) view.findViewById(R.id.container);
        iv_brandImg= (ImageView) view.findViewById(R.id.iv_brandImg);

        expand = (ImageView) view.findViewById(R.id.expend);
        parentDashedView = view.findViewById(R.id.parent_dashed_view);
        //重新设置箭头的布局参数
        RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) expand.getLayoutParams();
        // Reapplies the same params object unchanged, which makes the arrow request a new layout
        // pass.
        expand.setLayoutParams(llp);

        // The image URL is built from the brand code. A white placeholder shows while loading, and
        // a default drawable is used if the load fails.
        Glide.with(context).load("http://img.shop.example/wap/bdimg2/"+dataBean.getBrcode()+".png")
                .placeholder(R.color.whiteColor)
                .error(R.drawable.icon_default_750_360_normal)
                .into(iv_brandImg);
        // Expanded means arrow turned 90 degrees with the divider hidden; collapsed means arrow at
        // 0 with the divider shown.
        if (dataBean.isExpand()) {
            expand.setRotation(90);
            parentDashedView.setVisibility(View.INVISIBLE);
        } else {
            expand.setRotation(0);
            parentDashedView.setVisibility(View.VISIBLE);
        }
        // isExpand is read at tap time, so one handler serves both directions. When listener is
        // null the tap does nothing at all.
        containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    if (dataBean.isExpand()) {
                        listener.onHideChildren(dataBean);
                        parentDashedView.setVisibility(View.VISIBLE);
                        // The arrow and divider change right away, independent of whether the
                        // listener actually alters the list.
                        rotationExpandIcon(90, 0);
                    } else {
                        listener.onExpandChildren(dataBean);
                        parentDashedView.setVisibility(View.INVISIBLE);
                        rotationExpandIcon(0, 90);
                    }
            }
        });
    }

    /**
     * Animates the arrow over 500 ms with a decelerating curve, for example 0 to 90 when opening.
     * Below Honeycomb no animation runs and the arrow keeps its current angle.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void rotationExpandIcon(float from, float to) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
            valueAnimator.setDuration(500);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    expand.setRotation((Float) valueAnimator.getAnimatedValue());
                }
            });
            valueAnimator.start();
        }
    }


}
