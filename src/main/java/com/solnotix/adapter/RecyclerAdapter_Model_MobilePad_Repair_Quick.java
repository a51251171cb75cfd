/*
 * Shows a list of models where each parent row is a button with the model name, and a click
 * inserts or removes a child row just below it holding a two-column grid of that model's first
 * attribute group. Expansion lives in the shared spuList itself: child rows are extra ModelsBean
 * copies typed ITEM_TYPE_CHILD, and getItemViewType reads each entry's type to pick the holder.
 * Expanding one model collapses the others still flagged expanded, and an optional
 * OnScrollListener is told which row to scroll to. The constructors first stamp every attribute
 * with its model id, model name and group id.
 */
package com.solnotix.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solnotix.R;
import com.solnotix.adapter.repair_mobilepad_quick.ItemClickListener_Mobilepad_quick;
import com.solnotix.adapter.repair_mobilepad_quick.RecyclerAdapter_Prop_Check_Quick;
import com.solnotix.common.jsonbean.RepairBrandBodyBean;
import com.solnotix.common.jsonbean.RepairModelBodyBean;

import java.util.List;

public class RecyclerAdapter_Model_MobilePad_Repair_Quick extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * onCreateViewHolder gives a button row only to ITEM_TYPE_PARENT; any other type value gets
     * the child grid layout.
     */
    public static final int ITEM_TYPE_PARENT = 0x10001;
    public static final int ITEM_TYPE_CHILD = 0x10002;
    /**
     * The caller's list is stored by reference, so add and remove change that same list.
     */
    List<RepairModelBodyBean.ModelsBean> spuList;
    private Context context;
    private LayoutInflater inflater;
    private String brand;
    private RepairBrandBodyBean.BrandsBean bean;
    /**
     * Stays -1 when the four-argument constructor is used; either way it is handed to every child
     * grid adapter.
     */
    private Long propId = -1L;
    private OnScrollListener mOnScrollListener;
    private ItemClickListener_Mobilepad_quick itemClickListener = new ItemClickListener_Mobilepad_quick() {

        @Override
        public void onExpandChildren(RepairModelBodyBean.ModelsBean spuBean) {
            // The child copy shares the parent's mdld but sits after it, so this search finds the
            // parent row first.
            int position = getCurrentPosition(spuBean.getMdld());
            RepairModelBodyBean.ModelsBean childBean = new RepairModelBodyBean.ModelsBean();
            childBean.setMdnm(spuBean.getMdnm());
            // The child reuses the parent's attribute group list rather than its own copy.
            childBean.setAttrgrps(spuBean.getAttrgrps());
            childBean.setMdld(spuBean.getMdld());
            childBean.setType(ITEM_TYPE_CHILD);
            childBean.setChildren(true);
            spuList.get(position).setExpand(true);
            add(childBean, position + 1);
            // Scrolls only when the parent was the last row before the insert: with 5 rows and the
            // parent at 4, the size becomes 6, 4 == 6 - 2, so it scrolls to the new child at 5.
            if (position==spuList.size() - 2&&mOnScrollListener != null) {
                mOnScrollListener.scrollTo(position + 1);
            }
            // Any other parent still flagged expanded is collapsed through onHideChildren, which
            // removes its child row.
            for (int i = 0; i < spuList.size(); i++) {
                if (spuList.get(i).isExpand() && spuList.get(i).getMdld() != spuList.get(position).getMdld()) {
                    itemClickListener.onHideChildren(spuList.get(i));
                }
            }
        }

        @Override
        public void onHideChildren(RepairModelBodyBean.ModelsBean spuBean) {
            int position = getCurrentPosition(spuBean.getMdld());
            // Needs a row after the parent; the flag is cleared and a row removed only when that
            // next row is a child.
            if (spuList.get(position + 1).getType() == ITEM_TYPE_CHILD) {
                spuList.get(position).setExpand(false);
                remove(position + 1);
                // After removal the parent sits at the same index, so the list scrolls back to it.
                if (mOnScrollListener != null) {
                    mOnScrollListener.scrollTo(position);
                }
            }
        }
    };

    public RecyclerAdapter_Model_MobilePad_Repair_Quick(Context context, List<RepairModelBodyBean.ModelsBean> spuList, String brand, RepairBrandBodyBean.BrandsBean bean) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.spuList = spuList;
        //把型号id、型号名和属性组id写入每个属性
        for (int i = 0; i < this.spuList.size(); i++) {
            // Every model needs a non-null attrgrps list and every group a non-null attrs list,
            // since the loops call size on them.
            for (int j = 0; j < this.spuList.get(i).getAttrgrps().size(); j++) {
                for (int k = 0; k < this.spuList.get(i).getAttrgrps().get(j).getAttrs().size(); k++) {
                    this.spuList.get(i).getAttrgrps().get(j).getAttrs().get(k).setMdld(this.spuList.get(i).getMdld());
                    this.spuList.get(i).getAttrgrps().get(j).getAttrs().get(k).setMdnm(this.spuList.get(i).getMdnm());
                    this.spuList.get(i).getAttrgrps().get(j).getAttrs().get(k).setAttrgrpid(this.spuList.get(i).getAttrgrps().get(j).getAttrgrpid());
                }
            }
        }
        this.context = context;
        this.brand = brand;
        this.bean = bean;
    }

    /**
     * Same stamping as the other constructor; the extra propId is passed on to each child grid.
     */
    public RecyclerAdapter_Model_MobilePad_Repair_Quick(Context context, List<RepairModelBodyBean.ModelsBean> spuList, String brand, RepairBrandBodyBean.BrandsBean bean, Long propId) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.spuList = spuList;
        //把型号id、型号名和属性组id写入每个属性
        for (int i = 0; i < this.spuList.size(); i++) {
            for (int j = 0; j < this.spuList.get(i).getAttrgrps().size(); j++) {
                for (int k = 0; k < this.spuList.get(i).getAttrgrps().get(j).getAttrs().size(); k++) {
                    this.spuList.get(i).getAttrgrps().get(j).getAttrs().get(k).setMdld(this.spuList.get(i).getMdld());
                    this.spuList.get(i).getAttrgrps().get(j).getAttrs().get(k).setMdnm(this.spuList.get(i).getMdnm());
                    this.spuList.get(i).getAttrgrps().get(j).getAttrs().get(k).setAttrgrpid(this.spuList.get(i).getAttrgrps().get(j).getAttrgrpid());
                }
            }
        }
        this.context = context;
        this.brand = brand;
        this.bean = bean;
        this.propId = propId;
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    private int getCount() {
        return spuList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            holder.btn_SpuName.setText(spuList.get(position).getMdnm());
            // The listener captures the position at bind time; add and remove rebind every row, so
            // the captured value is refreshed after each insert or removal.
            holder.btn_SpuName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (spuList.get(position).isExpand()) {
                        itemClickListener.onHideChildren(spuList.get(position));
                        spuList.get(position).setExpand(false);
                    } else {
                        itemClickListener.onExpandChildren(spuList.get(position));
                        spuList.get(position).setExpand(true);
                    }
                }
            });
        } else if (viewHolder instanceof ChildViewHolder) {
            ChildViewHolder holder = (ChildViewHolder) viewHolder;
            // Only the group at index 0 is shown, so a model with an empty attrgrps list would
            // fail here.
            holder.rv_prop.setAdapter(new RecyclerAdapter_Prop_Check_Quick(context, spuList.get(position).getAttrgrps().get(0).getAttrs(), bean, brand, propId));
        }
    }

    public void add(RepairModelBodyBean.ModelsBean bean, int position) {
        spuList.add(position, bean);
        // notifyItemInserted animates the new row; the following full-range change rebinds every
        // row so click handlers pick up the shifted positions.
        notifyItemInserted(position);
        notifyItemRangeChanged(0, spuList.size());
    }

    protected void remove(int position) {
        spuList.remove(position);
        // Same pattern as add: animate the removal, then rebind all rows so captured positions
        // match the list again.
        notifyItemRemoved(position);
        notifyItemRangeChanged(0, spuList.size());
    }

    protected int getCurrentPosition(Integer mdld) {
        for (int i = 0; i < spuList.size(); i++) {
            if (mdld.equals(spuList.get(i).getMdld())) {
                return i;
            }
        }
        // Callers use the result directly as an index.
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        return spuList.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        if (viewType == ITEM_TYPE_PARENT) {
            View view = inflater.inflate(R.layout.item_model_mobilepad, parent, false);
            holder = new ViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_prop_check_quick, parent, false);
            holder = new ChildViewHolder(view);
        }
        return holder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.btn_SpuName)
        Button btn_SpuName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rv_prop)
        RecyclerView rv_prop;

        public ChildViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Two columns; auto-measure lets the nested grid size itself to its content inside the
            // parent list.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
            layoutManager.setAutoMeasureEnabled(true);
            rv_prop.setLayoutManager(layoutManager);
        }
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    /**
     * Implemented by the host to move its list to a given adapter position after rows are added or
     * removed.
     */
    public interface OnScrollListener {
        void scrollTo(int position);
    }
}
