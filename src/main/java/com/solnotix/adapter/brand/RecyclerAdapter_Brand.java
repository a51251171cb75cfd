/*
 * Shows brands as a flat list where an expanded brand row (type 0) is followed directly by one row
 * (type 1) holding its model grid. Tapping a closed brand does not change the list; instead it
 * sends a broadcast carrying the bean. Further requests are blocked with canExpand until the host
 * calls expandChild, either with the answered bean or with null. expandChild marks the brand open,
 * inserts its child row and closes other open brands. Closing happens locally by clearing the flag
 * and removing the row after the parent. Rows are located by brand code.
 */
package com.solnotix.adapter.brand;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solnotix.R;
import com.solnotix.common.jsonbean.BrandBodyBean;
import com.solnotix.common.jsonbean.ModelBodyBean;

import java.util.List;

public class RecyclerAdapter_Brand extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * The caller's list, changed in place by add and remove. Each bean's type field picks its view
     * type.
     */
    private List<BrandBodyBean.BrlistBean> dataBeanList;
    /**
     * True while no expansion request is pending. It is cleared when a broadcast goes out and set
     * again by expandChild.
     */
    private boolean canExpand = true;


    public RecyclerAdapter_Brand( Context context, List<BrandBodyBean.BrlistBean> dataBeanList) {
        this.context = context;
        this.dataBeanList = dataBeanList;

        mInflater = LayoutInflater.from(context);

    }


    /**
     * Shared by every brand row. Expanding asks the host through a broadcast, while hiding edits
     * the list right here.
     */
    private ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onExpandChildren(BrandBodyBean.BrlistBean allTreeNodes) {

            // Drops taps while a request is pending, so a second tap before the answer arrives
            // sends nothing.
            if (canExpand) {
                canExpand = false;
                Intent intent = new Intent();
                intent.setAction("com.solnotix.activity.home.recover.Recover||Repair+FirstFragment.getModel");
                intent.putExtra("brandData", allTreeNodes);
                context.sendBroadcast(intent);
            }

        }

        @Override
        public void onHideChildren(BrandBodyBean.BrlistBean allTreeNodes) {

            // Assumes the child row sits directly after its parent. For example, with the parent
            // at 2 and its child at 3, this clears the flag, calls remove(3), then scrolls to 2.
            int position = getCurrentPosition(allTreeNodes.getBrcode());

            ModelBodyBean modelBodyBean = allTreeNodes.getChildBean();
            // Without child data on the bean, nothing is removed even if its flag is set.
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
     * Type 0 and any unknown type get a brand row; type 1 gets a model-grid row.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        BaseViewHolder viewHolder;
        switch (viewType) {
            //如果第一级item    父级item
            case 0:
                view = mInflater.inflate(R.layout.item_brand_parent, parent, false);
                viewHolder = new ParentViewHolder(context, view);
                break;
            //如果第二级item
            case 1:
                view = mInflater.inflate(R.layout.item_model_child, parent, false);
                viewHolder = new ChildViewHolder(context, view);
                break;
            default:
                view = mInflater.inflate(R.layout.item_brand_parent, parent, false);
                viewHolder = new ParentViewHolder(context, view);

                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The casts rely on onCreateViewHolder having chosen the holder class from the same type.
        // Unknown types are left unbound.
        switch (getItemViewType(position)) {
            case 0:
                ParentViewHolder parentViewHolder = (ParentViewHolder) holder;
                parentViewHolder.bindView(dataBeanList.get(position), context,position, itemClickListener);
                break;
            case 1:
                ChildViewHolder childViewHolder = (ChildViewHolder) holder;
                childViewHolder.bindView(dataBeanList.get(position), position);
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
        // The row kind comes only from the bean's own type field.
        return dataBeanList.get(position).getType();
    }

    /**
     * Called by the host with the answered bean, while null just reopens the gate. The bean is
     * matched to its list row by brand code and gives that row its child data. The bean itself is
     * then inserted right after that row, so it needs type 1 to draw as a model grid.
     */
    public void expandChild(final BrandBodyBean.BrlistBean parentData) {
        if (parentData == null) {
            canExpand = true;
        } else {
            int position = getCurrentPosition(parentData.getBrcode());
            BrandBodyBean.BrlistBean parent = parentData;
            if (parent != null) {
                // A brand that is already open gets no second child row, and canExpand is not
                // reset on this path.
                if (!dataBeanList.get(position).isExpand()) {
                    dataBeanList.get(position).setExpand(true);

                    dataBeanList.get(position).setChildBean(parent.getChildBean());
                    //获取到当前父级item 并添加子级item
                    add(parent, position + 1);

                    // Scrolls only when the brand was the last row. For example, a brand at 4 in 5
                    // rows leaves size 6 after insertion, and 4 == 6 - 2, so the new row at 5 is
                    // brought into view.
                    if (position == dataBeanList.size() - 2 && mOnScrollListener != null) {
                        mOnScrollListener.scrollTo(position + 1);
                    }
                    // Closes every other open brand through onHideChildren, which also removes
                    // that brand's child row. Entries whose brand code equals the one at position
                    // are skipped.
                    for (int i = 0; i < dataBeanList.size(); i++) {
                        if (dataBeanList.get(i).isExpand()) {
                            if (dataBeanList.get(i).getBrcode().equals(dataBeanList.get(position).getBrcode()))
                                continue;
                            itemClickListener.onHideChildren(dataBeanList.get(i));//隐藏已经展开的子级item并回收
                            // Rebinds the closed brand so its arrow and divider redraw to the
                            // collapsed state.
                            notifyItemChanged(i);
                        }
                    }
                    canExpand = true;
                }
            }
        }
    }

    /**
     * Inserts and notifies together so RecyclerView's positions stay in line with the list.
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
     * Linear scan by brand code that returns the first match, or -1 when none matches. uuid must
     * not be null.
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
     * Optional. When set, it receives positions to scroll to after expanding or collapsing.
     */
    private OnScrollListener mOnScrollListener;

    public void setOnScrollListener(OnScrollListener mOnScrollListener) {
        this.mOnScrollListener = mOnScrollListener;
    }

    public interface OnScrollListener {
        void scrollTo(int position);
    }
}
