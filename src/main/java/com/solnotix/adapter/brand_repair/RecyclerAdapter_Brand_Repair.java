/*
 * Shows repair brands as a flat list in which an expanded brand's models occupy one extra row.
 * That row has type 1 and sits directly after the brand's type-0 row. Tapping a collapsed brand
 * broadcasts the brand bean so its models can be fetched. The caller is then expected to call
 * expandChild, with the loaded bean or with null. expandChild inserts the child row and closes any
 * other open brand. Hiding a brand removes the row after it. canExpand blocks further expand
 * requests until expandChild runs. Rows are located by brand id because insertions and removals
 * shift their positions.
 */
package com.solnotix.adapter.brand_repair;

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

public class RecyclerAdapter_Brand_Repair extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Optional, so every use checks it for null first.
     */
    private OnScrollListener mOnScrollListener;
    /**
     * Held by reference and changed in place by add and remove, so the caller's list changes too.
     */
    private List<RepairBrandBodyBean.BrandsBean> dataBeanList;
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Cleared when an expand request is broadcast and set again by expandChild, which makes taps
     * while a request is pending do nothing.
     */
    private boolean canExpand = true;

    public RecyclerAdapter_Brand_Repair(Context context, List<RepairBrandBodyBean.BrandsBean> dataBeanList) {
        this.context = context;
        this.dataBeanList = dataBeanList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        BaseViewHolder holder;
        // The view type comes from the bean's getType: 0 gives a brand row, 1 a model row, and any
        // other value falls back to a brand row.
        switch (viewType) {
            case 0:
                view = mInflater.inflate(R.layout.item_brand_parent, parent, false);
                holder = new ParentViewHolder_Repair(context, view);
                break;
            case 1:
                view = mInflater.inflate(R.layout.item_model_child, parent, false);
                holder = new ChildViewHolder_Repair(context, view);
                break;
            default:
                view = mInflater.inflate(R.layout.item_brand_parent, parent, false);
                holder = new ParentViewHolder_Repair(context, view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                ParentViewHolder_Repair parentViewHolder = (ParentViewHolder_Repair) holder;
                // Passes the adapter's own listener, so brand row taps come back to
                // onExpandChildren and onHideChildren below.
                parentViewHolder.bindView(dataBeanList.get(position), context, position, itemClickListener);
                break;
            case 1:
                ChildViewHolder_Repair childViewHolder = (ChildViewHolder_Repair) holder;
                // A child row holds a brand bean whose child data the nested model grid reads.
                childViewHolder.bindView(dataBeanList.get(position), position);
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

    private ItemClickListener_Repair itemClickListener = new ItemClickListener_Repair() {
        @Override
        public void onExpandChildren(RepairBrandBodyBean.BrandsBean listBean) {
            if (canExpand) {
                canExpand = false;
                Intent intent = new Intent();
                // The brand bean travels as an extra, which putExtra allows only for Serializable
                // or Parcelable values.
                intent.setAction("com.solnotix.activity.home.recover.Recover||Repair+FirstFragment.getModel");
                intent.putExtra("brandData", listBean);
                context.sendBroadcast(intent);
            }
        }

        @Override
        public void onHideChildren(RepairBrandBodyBean.BrandsBean listBean) {
            // Looks the brand up by id rather than by adapter position, since earlier inserts or
            // removals may have moved it.
            int pos = getCurrentPosition(listBean.getBrdid());
            RepairModelBodyBean childBean = listBean.getChildBean();
            // Without loaded child data, nothing is removed and the row stays expanded.
            if (childBean != null) {
                if (dataBeanList.get(pos).isExpand()) {
                    dataBeanList.get(pos).setExpand(false);
                    // The child row always sits directly after its brand row, so pos + 1 is the
                    // row to drop.
                    RecyclerAdapter_Brand_Repair.this.remove(pos + 1);
                    if (mOnScrollListener != null) {
                        mOnScrollListener.scrollTo(pos);
                    }
                }
            }
        }
    };

    /**
     * 展开子视图
     *
     * @param parentListItem 父布局
     */
    public void expandChild(RepairBrandBodyBean.BrandsBean parentListItem) {
        // A null bean means no models arrived; expand requests are re-enabled and the list is left
        // as it was.
        if (parentListItem == null) {
            canExpand = true;
        } else {
            int pos = getCurrentPosition(parentListItem.getBrdid());
            RepairBrandBodyBean.BrandsBean listBeansChild = parentListItem;
            if (listBeansChild != null) {
                if (!dataBeanList.get(pos).isExpand()) {
                    dataBeanList.get(pos).setExpand(true);
                    // Copies the loaded models onto the brand row's bean, so a later
                    // onHideChildren finds a childBean and can remove the inserted row.
                    dataBeanList.get(pos).setChildBean(listBeansChild.getChildBean());
                    add(listBeansChild, pos + 1);
                    // The new row is scrolled to only when the brand was last: with 5 brands,
                    // expanding pos 4 makes the size 6, and 4 == 6 - 2, so the list scrolls to 5.
                    if (pos == dataBeanList.size() - 2 && mOnScrollListener != null) {
                        mOnScrollListener.scrollTo(pos + 1);
                    }
                    // Closes every other open brand and rebinds its row, so its arrow and dashed
                    // line show it closed. Each close removes one row, which moves the rows after
                    // it up by one.
                    for (int i = 0; i < dataBeanList.size(); i++) {
                        if (dataBeanList.get(i).isExpand() && !dataBeanList.get(i).getBrdid().equals(dataBeanList.get(pos).getBrdid())) {
                            itemClickListener.onHideChildren(dataBeanList.get(i));
                            notifyItemChanged(i);
                        }
                    }
                    canExpand = true;
                }
            }
        }
    }

    /**
     * 视图插入一行数据
     *
     * @param data 数据bean
     * @param pos  插入位置
     */
    public void add(RepairBrandBodyBean.BrandsBean data, int pos) {
        // Inserts into the backing list and then notifies, so the RecyclerView sees the new count
        // when it asks.
        dataBeanList.add(pos, data);
        notifyItemInserted(pos);
    }

    /**
     * 视图删除一行数据
     *
     * @param pos 删除数据的position
     */
    protected void remove(int pos) {
        // The list is changed before notifying, for the same reason as in add.
        dataBeanList.remove(pos);
        notifyItemRemoved(pos);
    }

    /**
     * 收起指定品牌的子布局
     *
     * @param parentListItem 品牌布局
     */
    public void closeViewByData(RepairBrandBodyBean.BrandsBean parentListItem) {
        // Lets outside code close a brand through the same path a tap on an expanded row takes.
        if (itemClickListener != null) {
            itemClickListener.onHideChildren(parentListItem);
        }
    }

    /**
     * 获取position
     *
     * @param uuid 品牌id
     * @return 所在位置，找不到时为-1
     */
    protected int getCurrentPosition(Long uuid) {
        for (int i = 0; i < dataBeanList.size(); i++) {
            // uuid must be non-null because equals is called on it; the first row with a matching
            // id wins, and a child row shares its brand's id only if its bean carries the same
            // brdid.
            if (uuid.equals(dataBeanList.get(i).getBrdid()))
                return i;
        }
        return -1;
    }

    /**
     * Builds a type-1 copy of a BrlistBean carrying its code, name, getBri value and child data,
     * leaving the original unchanged.
     */
    private BrandBodyBean.BrlistBean getChildDataBean(BrandBodyBean.BrlistBean dataBean) {
        BrandBodyBean.BrlistBean childDataBean = new BrandBodyBean.BrlistBean();
        childDataBean.setType(1);
        childDataBean.setBrcode(dataBean.getBrcode());
        childDataBean.setBri(dataBean.getBri());
        childDataBean.setBrname(dataBean.getBrname());
        childDataBean.setChildBean(dataBean.getChildBean());
        return childDataBean;
    }

    /**
     * 滑动监听器
     */
    public interface OnScrollListener {
        /**
         *  滑动至指定位置
         *
         * @param pos 位置
         */
        void scrollTo(int pos);
    }

    /**
     * Passing null removes scrolling; hide and expand then skip their scrollTo calls.
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }
}
