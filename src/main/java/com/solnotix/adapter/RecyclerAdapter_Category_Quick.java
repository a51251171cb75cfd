/*
 * Lists repair categories in a RecyclerView, one row per entry with no footer, each showing a name
 * and a remote image. Tapping a row opens no screen; it sends two broadcasts, one with the quick
 * fragment action and one with the quick repair fragment action. Both carry the category id and
 * name, so receivers registered for those actions can react. The list is the caller's own
 * reference, so changes to it need a notify call before rows reflect them.
 */
package com.solnotix.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.solnotix.common.jsonbean.RepairCategoryBodyBean;

import java.util.List;

public class RecyclerAdapter_Category_Quick extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<RepairCategoryBodyBean.EacatgsBean> categoryList;

    public RecyclerAdapter_Category_Quick(Context context, List<RepairCategoryBodyBean.EacatgsBean> categoryList) {
        this.inflater = LayoutInflater.from(context);
        this.categoryList = categoryList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    /**
     * Row count equals the list size, so an empty list shows no rows.
     */
    private int getCount() {
        int count = categoryList.size();
        return count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ChildViewHolder) {
            ChildViewHolder viewHolder = (ChildViewHolder) holder;
            viewHolder.tv_categoryName.setText(categoryList.get(position).getEacnm());
            // The image address is built from the category id plus .png, with a white placeholder
            // while loading and a default picture on failure.
            Glide.with(context).load("http://img.imagehost.example/app/wap/eacimg2/" + categoryList.get(position).getEacid() + ".png").placeholder(R.color.whiteColor).error(R.drawable.icon_pic_normal).into(viewHolder.iv_category);
            // Rebuilt on each bind; the handler reads the list at the position passed to this bind
            // call.
            viewHolder.linear_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The two named categories send type 8 to the first receiver and other
                    // categories send type 2. The second broadcast carries type 1 in both
                    // branches, so only the first broadcast differs.
                    if (categoryList.get(position).getEacnm().equals("手机") || categoryList.get(position).getEacnm().equals("平板")) {
                        Intent intent = new Intent();
                        intent.setAction("com.solnotix.activity.quick.QuickFragment"); //设置intent的Action属性
                        intent.putExtra("type", 8);
                        intent.putExtra("categoryId", categoryList.get(position).getEacid());
                        intent.putExtra("categoryName", categoryList.get(position).getEacnm());
                        // The two broadcasts are sent one after the other from the same click.
                        context.sendBroadcast(intent);

                        Intent intent2 = new Intent();
                        intent2.setAction("com.solnotix.activity.quick.repair.QuickRepairFragment"); //设置intent的Action属性
                        intent2.putExtra("type", 1);
                        intent2.putExtra("categoryId", categoryList.get(position).getEacid());
                        intent2.putExtra("categoryName", categoryList.get(position).getEacnm());
                        context.sendBroadcast(intent2);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction("com.solnotix.activity.quick.QuickFragment"); //设置intent的Action属性
                        intent.putExtra("type", 2);
                        intent.putExtra("categoryId", categoryList.get(position).getEacid());
                        intent.putExtra("categoryName", categoryList.get(position).getEacnm());
                        context.sendBroadcast(intent);

                        Intent intent2 = new Intent();
                        intent2.setAction("com.solnotix.activity.quick.repair.QuickRepairFragment"); //设置intent的Action属性
                        intent2.putExtra("type", 1);
                        intent2.putExtra("categoryId", categoryList.get(position).getEacid());
                        intent2.putExtra("categoryName", categoryList.get(position).getEacnm());
                        context.sendBroadcast(intent2);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is not consulted.
        View view = inflater.inflate(R.layout.item_category_quick, parent, false);
        RecyclerView.ViewHolder holder = new ChildViewHolder(view);

        return holder;
    }

    /**
     * ButterKnife.bind fills the fields in the constructor, before onBindViewHolder touches them.
     */
    class ChildViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_categoryName)
        TextView tv_categoryName;
        @Bind(R.id.iv_category)
        ImageView iv_category;
        @Bind(R.id.linear_all)
        LinearLayout linear_all;

        public ChildViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
