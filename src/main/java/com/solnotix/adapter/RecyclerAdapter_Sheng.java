/*
 * Lists regions as tappable names in a dialog item layout. Tapping a row broadcasts the region id
 * and short name on a home-screen region action. The broadcast also carries the type given to the
 * constructor, so callers can be told apart by that value.
 */
package com.solnotix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnotix.R;
import com.solnotix.common.jsonbean.RegionBodyBean;

import java.util.List;

public class RecyclerAdapter_Sheng extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<RegionBodyBean.DataBean> dataList;
    /**
     * Being an Integer rather than int, this makes putExtra pick its Serializable overload, so a
     * null type is sent as null instead of failing on unboxing.
     */
    private Integer type;

    public RecyclerAdapter_Sheng(Context context, List<RegionBodyBean.DataBean> dataList, Integer type) {
        inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.context = context;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ChildViewHolder_Sheng holder = (ChildViewHolder_Sheng) viewHolder;
        // getShortX supplies both the shown text and the regionName extra, so the broadcast
        // carries exactly what the row displayed.
        holder.tv_addressName.setText( dataList.get(position).getShortX());
        holder.tv_addressName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction("com.solnotix.activity.home.HomeFragment.region");
                intent.putExtra("type", type);
                intent.putExtra("regionId", dataList.get(position).getRgid());
                intent.putExtra("regionName", dataList.get(position).getShortX());
                context.sendBroadcast(intent);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_tv_dialog, viewGroup, false);
        RecyclerView.ViewHolder holder = new ChildViewHolder_Sheng(view);
        return holder;
    }

    class ChildViewHolder_Sheng extends RecyclerView.ViewHolder {
        public TextView tv_addressName;

        public ChildViewHolder_Sheng(View view) {
            super(view);
            // Looked up directly with findViewById rather than through a binder. If the layout
            // lacks tv_addressName this stays null, and the first bind throws.
            tv_addressName = (TextView) view.findViewById(R.id.tv_addressName);
        }
    }
}
