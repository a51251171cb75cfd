/*
 * Runs the quick-recover brand list as one flat list where an open brand row (type 0) is followed
 * directly by a single model-grid row (type 1). Opening goes through the host: a tap broadcasts
 * the bean and sets canExpand false, and the host replies by calling expandChild with the answered
 * bean, or with null. expandChild marks the row open, inserts the child row and closes other open
 * brands. Closing is done here by clearing the flag and removing the next row. Brands are found by
 * brand code, and modelId is passed through to every model row.
 */
package com.solnotix.adapter.brand_recover_quick;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solnotix.R;
import com.solnotix.adapter.brand.BaseViewHolder;
import com.solnotix.common.jsonbean.BrandBodyBean;
import com.solnotix.common.jsonbean.ModelBodyBean;

import java.util.List;

public class RecyclerAdapter_Brand_Recover_Quick extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Owned by the caller and edited in place by add and remove. Each bean's type decides its view
     * type.
     */
    private List<BrandBodyBean.BrlistBean> dataBeanList;
    /**
     * Gate for the expansion round trip: false from the broadcast until expandChild returns.
     */
    private boolean canExpand = true;
    /**
     * Stays empty when the two-argument constructor is used. It is passed unchanged to each model
     * row on bind.
     */
    private String modelId="";


    public RecyclerAdapter_Brand_Recover_Quick(Context context, List<BrandBodyBean.BrlistBean> dataBeanList) {
        this.context = context;
        this.dataBeanList = dataBeanList;

        mInflater = LayoutInflater.from(context);

    }
    public RecyclerAdapter_Brand_Recover_Quick(Context context, List<BrandBodyBean.BrlistBean> dataBeanList,String modelId) {
        this.context = context;
        this.dataBeanList = dataBeanList;
        mInflater = LayoutInflater.from(context);
        this.modelId = modelId;

    }


    /**
     * One instance shared by all brand rows. Opening goes out as a broadcast, while closing
     * changes rows directly.
     */
    private ItemClickListener_Recover_Quick itemClickListener = new ItemClickListener_Recover_Quick() {
        @Override
        public void onExpandChildren(BrandBodyBean.BrlistBean allTreeNodes) {

            // Only one request can be pending at a time; repeated taps before the reply are
            // ignored.
            if (canExpand) {
                canExpand = false;
                Intent intent = new Intent();
                intent.setAction("com.solnotix.activity.quick.recover.QuickRecoverSecondFragment.getModel");
                intent.putExtra("brandData", allTreeNodes);
                context.sendBroadcast(intent);
            }

        }

        @Override
        public void onHideChildren(BrandBodyBean.BrlistBean allTreeNodes) {

            // Expects the child row at position + 1. For example, with the parent at 0 and its
            // child at 1, remove(1) runs and the list scrolls to 0.
            int position = getCurrentPosition(allTreeNodes.getBrcode());

            ModelBodyBean modelBodyBean = allTreeNodes.getChildBean();
            // If the bean has no child data, no row is removed, even when its flag is set.
            if (modelBodyBean != null) {
                if (dataBeanList.get(position).isExpand()) {//如果该节点已经展开
                    dataBeanList.get(position).setExpand(false);
                    remove(position + 1);

                     if (mOnScrollListener != null)
                        mOnScrollListener.scrollTo(position);
                }
            }
        }
    };

    /**
     * Picks the holder class by view type: 1 gets the model-grid holder, while 0 and anything else
     * get a brand holder.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        BaseViewHolder viewHolder;
        switch (viewType) {
            //如果第一级item    父级item
            case 0:
                view = mInflater.inflate(R.layout.item_brand_parent, parent, false);
                viewHolder = new ParentViewHolder_Recover_Quick(context, view);
                break;
            //如果第二级item
            case 1:
                view = mInflater.inflate(R.layout.item_model_child, parent, false);
                viewHolder = new ChildViewHolder_Recover_Quick(context, view);
                break;
            default:
                view = mInflater.inflate(R.layout.item_brand_parent, parent, false);
                viewHolder = new ParentViewHolder_Recover_Quick(context, view);

                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Each cast matches the holder class created for the same type. Other types get no
        // binding.
        switch (getItemViewType(position)) {
            case 0:
                ParentViewHolder_Recover_Quick parentViewHolder = (ParentViewHolder_Recover_Quick) holder;
                parentViewHolder.bindView(dataBeanList.get(position), context,position, itemClickListener);
                break;
            case 1:
                ChildViewHolder_Recover_Quick childViewHolder = (ChildViewHolder_Recover_Quick) holder;
                childViewHolder.bindView(dataBeanList.get(position),modelId);
                break;
            default:

                break;
        }
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind is read straight from the bean's type field.
        return dataBeanList.get(position).getType();
    }

    /**
     * Called with the host's answer; null only reopens the gate. Otherwise the matching row, found
     * by brand code, is flagged open and takes the bean's child data. The bean itself is inserted
     * after that row, so its type must be 1 to render as a model grid.
     */
    public void expandChild(final BrandBodyBean.BrlistBean parentData) {
        if (parentData == null) {
            canExpand = true;
        } else {
            int position = getCurrentPosition(parentData.getBrcode());
            BrandBodyBean.BrlistBean parent = parentData;
            if (parent != null) {
                // A brand already flagged open is skipped, and canExpand is left as it was.
                if (!dataBeanList.get(position).isExpand()) {
                    dataBeanList.get(position).setExpand(true);

                    dataBeanList.get(position).setChildBean(parent.getChildBean());
                    //获取到当前父级item 并添加子级item
                    add(parent, position + 1);

                    // Scrolls only when the brand is the final row. For example, a brand at 2 in 3
                    // rows leaves size 4 after insertion, and 2 == 4 - 2, so the view scrolls to
                    // the new row at 3.
                    if (position == dataBeanList.size() - 2 && mOnScrollListener != null) {
                        mOnScrollListener.scrollTo(position + 1);
                    }
                    // Every other open brand is closed through onHideChildren, which removes its
                    // child row. Entries whose brand code equals the one at position are skipped.
                    for (int i = 0; i < dataBeanList.size(); i++) {
                        if (dataBeanList.get(i).isExpand()) {
                            if (dataBeanList.get(i).getBrcode().equals(dataBeanList.get(position).getBrcode()))
                                continue;
                            itemClickListener.onHideChildren(dataBeanList.get(i));//隐藏已经展开的子级item并回收
                            // Rebinds that brand so its arrow and divider show the closed state.
                            notifyItemChanged(i);
                        }
                    }
                    canExpand = true;
                }
            }
        }
    }

    /**
     * Keeps the list and RecyclerView in step by notifying the same index that was inserted.
     */
    public void add(BrandBodyBean.BrlistBean child, int position) {
        dataBeanList.add(position, child);
        notifyItemInserted(position);
    }

    protected void remove(int position) {
        dataBeanList.remove(position);
        notifyItemRemoved(position);
    }



    /**
     * Returns the index of the first row with this brand code, or -1 when none matches. uuid must
     * be non-null.
     */
    protected int getCurrentPosition(Long uuid) {
        for (int i = 0; i < dataBeanList.size(); i++) {
            if (uuid.equals(dataBeanList.get(i).getBrcode())) {
                return i;
            }
        }
        return -1;
    }

    private BrandBodyBean.BrlistBean getChildDataBean(BrandBodyBean.BrlistBean childData) {
        BrandBodyBean.BrlistBean brlistBean = new BrandBodyBean.BrlistBean();
        brlistBean.setType(1);
        brlistBean.setBrcode(childData.getBrcode());
        brlistBean.setBri(childData.getBri());
        brlistBean.setBrname(childData.getBrname());
        brlistBean.setChildBean(childData.getChildBean());
        return brlistBean;
    }


    /**
     * Optional. When set, it is told which position to scroll to after a row opens or closes.
     */
    private OnScrollListener mOnScrollListener;

    public void setOnScrollListener(OnScrollListener mOnScrollListener) {
        this.mOnScrollListener = mOnScrollListener;
    }

    public interface OnScrollListener {
        void scrollTo(int position);
    }
}
