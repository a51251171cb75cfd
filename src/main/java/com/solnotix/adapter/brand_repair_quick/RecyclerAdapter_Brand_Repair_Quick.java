/*
 * Drives an expandable brand list in which a model-grid row can be inserted right after a brand
 * row. Tapping a collapsed brand only sends a broadcast carrying the brand bean. The list grows
 * later, when expandChild is called with that brand's loaded child data, and the canExpand flag
 * drops further expand taps until then. Collapsing removes the row after the parent and may ask
 * the OnScrollListener to scroll. Each bean's getType picks the row kind: 0 for a brand row, 1 for
 * a model grid.
 */
package com.solnotix.adapter.brand_repair_quick;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solnotix.R;
import com.solnotix.adapter.brand.BaseViewHolder;
import com.solnotix.common.jsonbean.BrandBodyBean;
import com.solnotix.common.jsonbean.RepairBrandBodyBean;
import com.solnotix.common.jsonbean.RepairModelBodyBean;

import java.util.List;

public class RecyclerAdapter_Brand_Repair_Quick extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Cleared when an expand broadcast goes out and set again by expandChild, so taps made while a
     * request is pending send nothing.
     */
    private boolean canExpand = true;
    private Context context;
    private List<RepairBrandBodyBean.BrandsBean> dataBeanList;
    private LayoutInflater mInflater;
    private OnScrollListener mOnScrollListener;
    private Long propId;

    public RecyclerAdapter_Brand_Repair_Quick(Context context, List<RepairBrandBodyBean.BrandsBean> dataBeanList) {
        this.propId = -1l;
        this.context = context;
        this.dataBeanList = dataBeanList;
        mInflater = LayoutInflater.from(context);
    }

    public RecyclerAdapter_Brand_Repair_Quick(Context context, List<RepairBrandBodyBean.BrandsBean> dataBeanList, Long propId) {
        this.propId = -1l;
        this.context = context;
        this.dataBeanList = dataBeanList;
        mInflater = LayoutInflater.from(context);
        this.propId = propId;
    }

    private ItemClickListener_Repair_Quick itemClickListener = new ItemClickListener_Repair_Quick() {
        @Override
        public void onExpandChildren(RepairBrandBodyBean.BrandsBean bean) {
            if (canExpand) {
                canExpand = false;
                Intent intent = new Intent();
                intent.setAction("com.solnotix.activity.quick.repair.QuickRepairSecondFragment.getModel");
                intent.putExtra("brandData", bean);
                context.sendBroadcast(intent);
            }
        }

        @Override
        public void onHideChildren(RepairBrandBodyBean.BrandsBean bean) {
            // The lookup returns the first row with this brand id. That row is the parent, because
            // its child row comes right after it with the same id.
            int position = getCurrentPosition(bean.getBrdid());
            RepairModelBodyBean childBeanList = bean.getChildBean();
            if (childBeanList != null) {
                // Only a brand that has child data and is marked expanded gets collapsed. Its
                // child row is taken to sit directly after it, at position + 1.
                if (dataBeanList.get(position).isExpand()) {
                    dataBeanList.get(position).setExpand(false);
                    remove(position + 1);
                    if (mOnScrollListener != null) {
                        mOnScrollListener.scrollTo(position);
                    }
                }
            }
        }

    };

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        BaseViewHolder holder;

        // Type 0 and any unknown type get the brand layout, and type 1 gets the model-grid layout.
        switch (viewType) {
            case 0:
                view = mInflater.inflate(R.layout.item_brand_parent, parent, false);
                holder = new ParentViewHolder_Repair_Quick(context, view);
                break;
            case 1:
                view = mInflater.inflate(R.layout.item_model_child, parent, false);
                holder = new ChildViewHolder_Repair_Quick(context, view);
                break;
            default:
                view = mInflater.inflate(R.layout.item_brand_parent, parent, false);
                holder = new ParentViewHolder_Repair_Quick(context, view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                ParentViewHolder_Repair_Quick parentViewHolder = (ParentViewHolder_Repair_Quick) holder;
                parentViewHolder.bindView(dataBeanList.get(position), context, position, itemClickListener);
                break;
            case 1:
                ChildViewHolder_Repair_Quick childViewHolder = (ChildViewHolder_Repair_Quick) holder;
                // A child row binds its own bean, whose child data feeds the model grid.
                childViewHolder.bindView(dataBeanList.get(position), propId);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return dataBeanList.get(position).getType();
    }

    /**
     * Called with the brand bean once its child data is loaded; null only re-enables expand taps.
     * Otherwise, if that brand is collapsed, this marks it expanded, copies the child data onto
     * the parent, inserts the bean itself as the next row and collapses every other expanded
     * brand.
     */
    public void expandChild(RepairBrandBodyBean.BrandsBean data) {
        if (data == null) {
            canExpand = true;
        } else {
            int position = getCurrentPosition(data.getBrdid());
            RepairBrandBodyBean.BrandsBean childBeanList = data;
            if (childBeanList != null) {
                if (!dataBeanList.get(position).isExpand()) {
                    dataBeanList.get(position).setExpand(true);
                    dataBeanList.get(position).setChildBean(data.getChildBean());
                    add(data, position + 1);
                    //如果点击的是倒数第二个，滚动到展开的子项
                    if (position == dataBeanList.size() - 2) {
                        if (mOnScrollListener != null) {
                            mOnScrollListener.scrollTo(position + 1);
                        }
                    }
                    for (int i = 0; i < dataBeanList.size(); i++) {
                        if (dataBeanList.get(i).isExpand()) {
                            // Comparing brand ids skips both the brand just expanded and its new
                            // child row, since they share that id.
                            if (!dataBeanList.get(i).getBrdid().equals(dataBeanList.get(position).getBrdid())) {
                                itemClickListener.onHideChildren(dataBeanList.get(i));
                                // Rebinds the collapsed brand so its arrow and dashed line return
                                // to the collapsed state.
                                notifyItemChanged(i);
                            }
                        }
                    }
                    canExpand = true;
                }
            }
        }
    }

    public void add(RepairBrandBodyBean.BrandsBean dataBean, int position) {
        dataBeanList.add(position, dataBean);
        notifyItemInserted(position);
    }

    protected void remove(int position) {
        dataBeanList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Linear search by brand id. Returns -1 when no row matches.
     */
    protected int getCurrentPosition(Long uuid) {
        for (int i = 0; i < dataBeanList.size(); i++) {
            if (uuid.equals(dataBeanList.get(i).getBrdid())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Acts like tapping an expanded brand: it collapses the brand only if it is expanded and has
     * child data.
     */
    public void closeViewByData(RepairBrandBodyBean.BrandsBean parentData) {
        //如果已展开则收起
        if (itemClickListener != null) {
            itemClickListener.onHideChildren(parentData);
        }
    }

    /**
     * Builds a type 1 copy of a brand bean, carrying over brcode, bri, brname and the child bean.
     */
    private BrandBodyBean.BrlistBean getChildDataBean(BrandBodyBean.BrlistBean bean) {
        BrandBodyBean.BrlistBean mChild = new BrandBodyBean.BrlistBean();
        mChild.setType(1);
        mChild.setBrcode(bean.getBrcode());
        mChild.setBri(bean.getBri());
        mChild.setBrname(bean.getBrname());
        mChild.setChildBean(bean.getChildBean());
        return mChild;
    }

    /*协助列表滚动*/
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.mOnScrollListener = onScrollListener;
    }

    /**
     * Lets the host scroll the list to a row after an expand or collapse changes it.
     */
    public interface OnScrollListener {
        void scrollTo(int position);
    }
}
