/*
 * Binds one brand row: it loads the brand image by brand id, sets the arrow and dashed line from
 * the bean's expanded flag, and on a tap asks the listener to hide or expand that brand's
 * children. The holder never changes the expanded flag itself. The listener makes the list change,
 * while the holder only plays the arrow animation and toggles the dashed line at once.
 */
package com.solnotix.adapter.brand_repair_quick;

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
import com.solnotix.adapter.brand.BaseViewHolder;
import com.solnotix.common.jsonbean.RepairBrandBodyBean;

public class ParentViewHolder_Repair_Quick extends BaseViewHolder {

    private RelativeLayout containerLayout;
    private ImageView expand;
    private ImageView iv_brandImg;
    private View parentDashedView;
    private Context mContext;
    private View view;

    public ParentViewHolder_Repair_Quick(Context context, View view) {
        super(view);

        mContext = context;
        this.view = view;
    }

    public void bindView(final RepairBrandBodyBean.BrandsBean dataBean, final Context context, int pos, final ItemClickListener_Repair_Quick listener) {
        containerLayout = (RelativeLayout) view.findViewById(R.id.container);
        iv_brandImg = (ImageView) view.findViewById(R.id.iv_brandImg);
        expand = (ImageView) view.findViewById(R.id.expend);
        parentDashedView = view.findViewById(R.id.parent_dashed_view);

        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) expand.getLayoutParams();
        expand.setLayoutParams(params);

        // The image is keyed by the brand id. A white placeholder shows while it loads, and a
        // default drawable replaces it if loading fails.
        Glide.with(context).load("http://img.example/wap/bdimg2/" + dataBean.getBrdid() + ".png").
                placeholder(R.color.whiteColor).
                error(R.drawable.icon_default_750_360_normal).
                into(iv_brandImg);

        // Expanded rows show the arrow turned 90 degrees and hide the dashed line, and collapsed
        // rows show it at 0 with the line visible. Both branches set both views, so a recycled
        // holder takes the state of its new bean.
        if (dataBean.isExpand()) {
            expand.setRotation(90);
            parentDashedView.setVisibility(View.INVISIBLE);
        } else {
            expand.setRotation(0);
            parentDashedView.setVisibility(View.VISIBLE);
        }
        containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener a tap does nothing, not even the animation.
                if (listener != null) {
                    // The flag is read at tap time, so a bean the adapter has expanded or
                    // collapsed since binding still takes the right branch.
                    if (dataBean.isExpand()) {
                        listener.onHideChildren(dataBean);
                        parentDashedView.setVisibility(View.VISIBLE);
                        rotationExpandIcon(90, 0);
                    } else {
                        listener.onExpandChildren(dataBean);
                        parentDashedView.setVisibility(View.INVISIBLE);
                        rotationExpandIcon(0, 90);
                    }
                }
            }
        });
    }

    /**
     * Turns the arrow from one angle to the other over 500 ms, slowing near the end; for example,
     * 0 to 90 on expand and 90 to 0 on hide.
     */
    @TargetApi(11)
    private void rotationExpandIcon(float from, float to) {
        if (Build.VERSION.SDK_INT >= 11) {  //属性动画需要api11及以上,低于该版本不执行动画。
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
