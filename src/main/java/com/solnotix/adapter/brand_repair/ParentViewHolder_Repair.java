/*
 * Parent row of the repair brand list, showing the brand image, an expand arrow and a dashed line.
 * bindView loads the image from a URL built from the brand id. It then draws the arrow and dashed
 * line from the bean's expand flag: rotated 90 degrees with the line hidden when expanded, and 0
 * degrees with the line shown when collapsed. A tap on the container asks the listener to hide or
 * expand the brand. The tap itself leaves the flag alone, because the listener's owner changes it.
 * The tap also updates the dashed line at once and animates the arrow between 0 and 90 degrees.
 */
package com.solnotix.adapter.brand_repair;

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

public class ParentViewHolder_Repair extends BaseViewHolder {
    private RelativeLayout containerLayout;
    private ImageView iv_brandImg;
    private View parentDashedView;
    private ImageView expand;
    private View view;
    private Context mContext;

    public ParentViewHolder_Repair(Context context, View itemView) {
        super(itemView);
        mContext = context;
        view = itemView;
    }

    /**
     * The mContext parameter shadows the field of the same name, and Glide loads the image with
     * the parameter.
     */
    public void bindView(final RepairBrandBodyBean.BrandsBean dataBean, final Context mContext, final int pos, final ItemClickListener_Repair listener) {
        containerLayout = (RelativeLayout) view.findViewById(R.id.container);
        iv_brandImg = (ImageView) view.findViewById(R.id.iv_brandImg);
        expand = (ImageView) view.findViewById(R.id.expend);
        parentDashedView = view.findViewById(R.id.parent_dashed_view);
        final RelativeLayout.LayoutParams expandParams = (RelativeLayout.LayoutParams) expand.getLayoutParams();
        expand.setLayoutParams(expandParams);
        //手机品牌图片
        Glide.with(mContext)
                .load("http://img.brandimages.example/wap/bdimg2/" + dataBean.getBrdid() + ".png")
                .placeholder(R.color.whiteColor)
                .error(R.drawable.icon_default_750_360_normal)
                .into(iv_brandImg);
        // Views are recycled, so both branches set rotation and visibility explicitly; otherwise a
        // collapsed row could keep the arrow state of a previously bound expanded one.
        if (dataBean.isExpand()) {
            expand.setRotation(90);
            parentDashedView.setVisibility(View.INVISIBLE);
        } else {
            expand.setRotation(0);
            parentDashedView.setVisibility(View.VISIBLE);
        }
        containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener a tap changes nothing, neither the data nor the arrow.
                if (listener != null) {
                    // The choice uses the bean's flag at tap time, not the arrow's current angle,
                    // so the data stays the source of truth for the row's state.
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
     * icon展开折叠动画
     *
     * @param from 开始角度
     * @param to   结束角度
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void rotationExpandIcon(float from, float to) {
        // rotation expand icon
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Animates a float from `from` to `to`; for example, collapsing runs 90 to 0 over 500
            // ms, slowing down toward the end.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
            valueAnimator.setDuration(500);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // The animated value comes back as an Object and is cast to Float because the
                    // animator was created with ofFloat; each frame rotates the arrow to that
                    // angle.
                    expand.setRotation((Float) valueAnimator.getAnimatedValue());
                }
            });
            valueAnimator.start();
        }

    }
}
