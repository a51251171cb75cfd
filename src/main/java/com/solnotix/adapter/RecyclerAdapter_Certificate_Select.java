/*
 * Shows certificate types by name in a RecyclerView, with one item_certificate_type row per entry
 * of the supplied list. A tap on a row broadcasts that entry with the type 1 extra. The screen
 * that listens for the action picks up the choice, and the adapter keeps no reference to it.
 */
package com.solnotix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnotix.R;
import com.solnotix.common.commonbean.ConfigDataBean_Certificates;

import java.io.Serializable;
import java.util.List;

/**
 * Certificate type list. A tap broadcasts the chosen type to CertificateTypeSelectActivity
 * (type 1, "certificateData").
 */
public class RecyclerAdapter_Certificate_Select extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held as the same list the caller passed in. Changes to it appear once the adapter is
     * notified.
     */
    private List<ConfigDataBean_Certificates> dataList;

    public RecyclerAdapter_Certificate_Select(Context context, List<ConfigDataBean_Certificates> dataList) {
        inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast relies on onCreateViewHolder returning only ChildViewHolder, the single view
        // type here.
        ChildViewHolder holder = (ChildViewHolder) viewHolder;
        holder.tv_certificateType.setText(dataList.get(position).getIdna());
        // Set again on every bind, so a recycled holder never keeps the click target of its old
        // position.
        holder.linear_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction("com.solnotix.activity.person.safe.certificates.CertificateTypeSelectActivity");
                // Restricting the broadcast to this app's package keeps the chosen entry from
                // reaching other apps.
                intent.setPackage(context.getPackageName());
                intent.putExtra("type", 1);
                // ConfigDataBean_Certificates must be Serializable for this cast. The entry is
                // looked up at tap time with the position captured at bind time.
                intent.putExtra("certificateData", (Serializable) dataList.get(position));
                context.sendBroadcast(intent);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_certificate_type, viewGroup, false);
        return new ChildViewHolder(view);
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout linear_all;
        public TextView tv_certificateType;

        /**
         * Looks up the container and the label once, when the holder is created, so each bind only
         * sets text and a listener.
         */
        public ChildViewHolder(View view) {
            super(view);
            linear_all = (LinearLayout) view.findViewById(R.id.linear_all);
            tv_certificateType = (TextView) view.findViewById(R.id.tv_certificateType);
        }
    }
}
