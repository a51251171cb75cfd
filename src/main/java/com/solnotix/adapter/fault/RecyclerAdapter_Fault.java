/*
 * Shows fault categories as one flat list in which a parent row can be followed by one child row
 * holding its sub-items. Tapping a parent calls the inner itemClickListener, which inserts a child
 * bean right after the parent or removes it. Both paths go through add or remove, so every row is
 * rebound. getItemViewType reads the type stored on each bean, so dataList itself records which
 * rows are children. An optional OnScrollListener is asked to scroll so the changed rows stay
 * visible.
 */
package com.solnotix.adapter.fault;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solnotix.R;
import com.solnotix.adapter.RecyclerAdapter_Fault_Select;
import com.solnotix.common.jsonbean.FaultBodyBean;

import java.util.List;

public class RecyclerAdapter_Fault extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 父级Item类型
     */
    public static final int ITEM_TYPE_PARENT = 65537;
    /**
     * 子级Item类型
     */
    public static final int ITEM_TYPE_CHILD = 65538;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Changed in place by add and remove; holds parent and child beans mixed in display order.
     */
    private List<FaultBodyBean.MlfsBean> dataList;

    public RecyclerAdapter_Fault(Context context, List<FaultBodyBean.MlfsBean> dataList) {
        this.inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof RecyclerAdapter_Fault.ViewHolder) {
            ViewHolder tmpHolder = (RecyclerAdapter_Fault.ViewHolder) holder;
            tmpHolder.tv_faultName.setText(dataList.get(position).getMlfnm());

            // Counts the checked sub-items: with 2 of 5 checked the label is txt1 + "2" + txt2,
            // and with none checked it is empty.
            int count = 0;

            for (int i = 0; i < dataList.get(position).getSubs().size(); i++) {
                if (dataList.get(position).getSubs().get(i).isChecked()) {
                    count++;
                }
            }
            if (count == 0) {
                tmpHolder.tv_checkedCount.setText("");
            } else
                tmpHolder.tv_checkedCount.setText(context.getString(R.string.RecyclerAdapter_Fault_txt1) + count + context.getString(R.string.RecyclerAdapter_Fault_txt2));
            // The listener keeps the position from this bind; it stays right because add and
            // remove rebind every row.
            tmpHolder.linear_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The bean's expand flag picks which callback runs and is flipped only after
                    // that callback returns.
                    if (dataList.get(position).isExpand()) {
                        itemClickListener.onHideChildren(dataList.get(position));
                        dataList.get(position).setExpand(false);
                    } else {
                        itemClickListener.onExpandChildren(dataList.get(position));
                        dataList.get(position).setExpand(true);
                    }

                }
            });
        } else {

            // Any row that is not a parent is a child row, and its nested list shows the child
            // bean's sub-items through RecyclerAdapter_Fault_Select.
            ChildViewHolder tmpHolder = (RecyclerAdapter_Fault.ChildViewHolder) holder;
            tmpHolder.rv_defaultSelect.setAdapter(new RecyclerAdapter_Fault_Select(context, dataList.get(position).getSubs()));

        }
    }


    /**
     * Inserts at index, then marks all rows changed so each row is rebound and each click listener
     * gets its new position.
     */
    public void add(FaultBodyBean.MlfsBean bean, int index) {
        this.dataList.add(index, bean);
        this.notifyItemInserted(index);
        this.notifyItemRangeChanged(0, dataList.size());
    }

    protected void remove(int index) {
        dataList.remove(index);
        this.notifyItemRemoved(index);
        this.notifyItemRangeChanged(0, dataList.size());
    }

    /**
     * Returns the first row whose mlfid equals atc, or -1 if none does; a child copies its
     * parent's mlfid but sits after it, so the parent is found first. atc must not be null.
     */
    protected int getCurrentPosition(Long atc) {
        for (int position = 0; position < dataList.size(); position++) {
            if (atc.equals(dataList.get(position).getMlfid())) {
                return position;
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Only ITEM_TYPE_PARENT gets the parent layout; every other type code gets the child
        // layout.
        if (viewType == ITEM_TYPE_PARENT) {
            View view = inflater.inflate(R.layout.item_fault_parent, parent, false);
            holder = new ViewHolder(view);

        } else {
            View view = inflater.inflate(R.layout.item_fault_children, parent, false);
            holder = new ChildViewHolder(view);
        }
        return holder;
    }


    /**
     * 父Item折叠点击事件
     */
    private ItemClickListener_Fault itemClickListener = new ItemClickListener_Fault() {
        // Builds a child bean with the parent's id, name, multi flag and sub-items, typed
        // ITEM_TYPE_CHILD, and inserts it just below the parent.
        @Override
        public void onExpandChildren(FaultBodyBean.MlfsBean bean) {
            int pPosition = getCurrentPosition(bean.getMlfid());
            FaultBodyBean.MlfsBean children = new FaultBodyBean.MlfsBean();
            children.setMlfid(bean.getMlfid());
            children.setMlfnm(bean.getMlfnm());
            children.setMulti(bean.isMulti());
            children.setSubs(bean.getSubs());
            children.setType(ITEM_TYPE_CHILD);
            children.setChildren(true);
            dataList.get(pPosition).setExpand(true);
            add(children, pPosition + 1);
            //如果点击的parent条目在dataList中位于倒数第二个，添加children后就需要进行一次滚动，滚动到
            //对应位置，使其显示全。
            if (pPosition == dataList.size() - 2) {
                // With 4 rows and the parent last at 3, the size becomes 5, 3 == 5 - 2 holds, and
                // the list scrolls to the new child at 4.
                if (mOnScrollListener != null) mOnScrollListener.scrollTo(pPosition + 1);
            }
        }

        @Override
        public void onHideChildren(FaultBodyBean.MlfsBean bean) {
            int pPosition = getCurrentPosition(bean.getMlfid());
            //判断要收缩的列表是否有子列表，有的话就移除。
            if (dataList.get(pPosition + 1).getType() == ITEM_TYPE_CHILD) {
                dataList.get(pPosition).setExpand(false);
                remove(pPosition + 1);
                // The parent keeps its position, since only the row below it was removed.
                if (mOnScrollListener != null) mOnScrollListener.scrollTo(pPosition);
            }
        }
    };


    /**
     * 父级Item,显示故障名称和已选数量
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_faultName)
        public TextView tv_faultName;

        @Bind(R.id.tv_checkedCount)
        public TextView tv_checkedCount;

        @Bind(R.id.linear_all)
        LinearLayout linear_all;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * ChildItem
     */
    class ChildViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rv_defaultSelect)
        RecyclerView rv_defaultSelect;

        /**
         * Inner, not static, so it can use the adapter's context for its layout manager.
         */
        public ChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            // Auto-measure lets the nested list size itself to its content inside the outer list.
            layoutManager.setAutoMeasureEnabled(true);
            rv_defaultSelect.setLayoutManager(layoutManager);
        }
    }

    /**
     * Optional; when null, expand and collapse skip scrolling.
     */
    private OnScrollListener mOnScrollListener;

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    /**
     * 滚动监听器
     */
    public interface OnScrollListener {
        void scrollTo(int position);
    }

}
