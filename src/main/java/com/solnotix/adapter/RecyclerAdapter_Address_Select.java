/*
 * Shows saved addresses for picking one and marks the row that matches a given address. Each bind
 * sets the name, phone and joined address, and wires broadcasts to the address-list action,
 * limited to this app's package. The delete row sends type 1, the edit row type 3, and a tap on
 * the whole row type 2, each with that row's bean. A row counts as selected when its tsup equals
 * selectAddress's tsup; selected rows get red name and phone text and a ticked box. selectAddress
 * is fixed in the constructor, so showing a different pick needs a new adapter.
 */
package com.solnotix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solnotix.R;
import com.solnotix.common.jsonbean.AddressListBodyBean;

import java.io.Serializable;
import java.util.List;

public class RecyclerAdapter_Address_Select extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private List<AddressListBodyBean.AddlistBean> dataList;
    private Context context;
    /**
     * May be null, in which case no row is marked. Matching is by tsup only, so every row that
     * shares the selected tsup is marked.
     */
    private AddressListBodyBean.AddlistBean selectAddress;

    public RecyclerAdapter_Address_Select(Context context, List<AddressListBodyBean.AddlistBean> dataList, AddressListBodyBean.AddlistBean selectAddress) {
        inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.context = context;
        this.selectAddress = selectAddress;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final RecyclerAdapter_Address_Select.ChildViewHolder holder = (RecyclerAdapter_Address_Select.ChildViewHolder) viewHolder;
        holder.tv_addressName.setText(dataList.get(position).getCname());
        holder.tv_phoneNumber.setText(dataList.get(position).getCphone());
        // Region and address are joined with one space. Region "A" and address "B" show as "A B".
        holder.tv_address.setText(dataList.get(position).getRegion() + " " + dataList.get(position).getAddr());
        holder.linear_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction("com.solnotix.activity.person.address.AddressListActivity");
                intent.setPackage(context.getPackageName());
                intent.putExtra("type", 1);
                intent.putExtra("addressData", (Serializable) dataList.get(position));
                context.sendBroadcast(intent);
            }
        });
        holder.linear_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction("com.solnotix.activity.person.address.AddressListActivity");
                intent.setPackage(context.getPackageName());
                intent.putExtra("type", 3);
                intent.putExtra("addressData", (Serializable) dataList.get(position));
                context.sendBroadcast(intent);
            }
        });

        // Colors and check state are set in both branches because holders are reused. A row that
        // was marked before would otherwise keep its red text and ticked box.
        if (selectAddress != null && selectAddress.getTsup() == dataList.get(position).getTsup()) {
            holder.tv_addressName.setTextColor(context.getResources().getColor(R.color.redText));
            holder.tv_phoneNumber.setTextColor(context.getResources().getColor(R.color.redText));
            // The address line gets the same color in both branches. Only the name and phone
            // colors show the selection.
            holder.tv_address.setTextColor(context.getResources().getColor(R.color.darkText));
            holder.cb_select.setChecked(true);
            // Both branches attach the same type-2 listener, so tapping any row, marked or not,
            // sends that row as the pick.
            holder.linear_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setAction("com.solnotix.activity.person.address.AddressListActivity");
                    intent.setPackage(context.getPackageName());
                    intent.putExtra("type", 2);
                    intent.putExtra("addressData", (Serializable) dataList.get(position));
                    context.sendBroadcast(intent);
                }
            });
        } else {
            holder.tv_addressName.setTextColor(context.getResources().getColor(R.color.darkerText));
            holder.tv_phoneNumber.setTextColor(context.getResources().getColor(R.color.darkerText));
            holder.tv_address.setTextColor(context.getResources().getColor(R.color.darkText));
            holder.cb_select.setChecked(false);
            holder.linear_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setAction("com.solnotix.activity.person.address.AddressListActivity");
                    intent.setPackage(context.getPackageName());
                    intent.putExtra("type", 2);
                    intent.putExtra("addressData", (Serializable) dataList.get(position));
                    context.sendBroadcast(intent);
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // The second parameter is the view type and is ignored. Every row inflates
        // item_address_select.
        View item = inflater.inflate(R.layout.item_address_select, parent, false);
        RecyclerAdapter_Address_Select.ChildViewHolder holder = new RecyclerAdapter_Address_Select.ChildViewHolder(item);
        return holder;
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_addressName)
        public TextView tv_addressName;
        @Bind(R.id.tv_phoneNumber)
        public TextView tv_phoneNumber;
        @Bind(R.id.tv_address)
        public TextView tv_address;
        @Bind(R.id.linear_edit)
        public LinearLayout linear_edit;
        @Bind(R.id.linear_del)
        public LinearLayout linear_del;
        /**
         * These two fields are package-private, unlike the others, but are still filled by
         * ButterKnife.bind in the constructor.
         */
        @Bind(R.id.cb_select)
        CheckBox cb_select;
        @Bind(R.id.linear_all)
        LinearLayout linear_all;

        public ChildViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }


}
