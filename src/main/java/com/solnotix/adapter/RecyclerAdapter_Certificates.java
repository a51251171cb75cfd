/*
 * Shows certificate records in a RecyclerView, one row per record. The constructor first writes an
 * icon URL and type name into every record, taken from a built-in JSON table of certificate types
 * and matched on the type code. onBindViewHolder then fills each row from those fields and loads
 * the icon with Glide. While delete mode is on, it also shows a per-row button that broadcasts the
 * chosen record within the app. Rows use ChildViewHolder, whose views ButterKnife binds.
 */
package com.solnotix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.solnotix.R;
import com.solnotix.common.commonbean.ConfigDataBean_Certificates;
import com.solnotix.common.jsonbean.CertListBodyBean;

import java.io.Serializable;
import java.util.List;

public class RecyclerAdapter_Certificates extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Kept by reference, not copied, so the caller's own records are the ones the constructor
     * modifies and the rows display.
     */
    private List<CertListBodyBean.CelistBean> dataList;
    private Context context;
    /**
     * Read on every bind, so changing it only affects rows bound afterwards; the caller must
     * trigger a rebind for visible rows to switch.
     */
    private boolean delMode = false;

    public RecyclerAdapter_Certificates(Context context, List<CertListBodyBean.CelistBean> dataList) {
        inflater = LayoutInflater.from(context);
        this.dataList = dataList;

        // Each entry maps a type code idct to a display name idna and an icon URL iuri; idlg and
        // regl are parsed into the bean but not read here.
        String certificate = "[\n" +
                "    {\n" +
                "        \"idct\": 1,\n" +
                "        \"idna\": \"身份证\",\n" +
                "        \"idlg\": 0,\n" +
                "        \"regl\": \"\",\n" +
                "        \"iuri\": \"http://img.certapp.example/appres/icon/id/1/1.png\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"idct\": 2,\n" +
                "        \"idna\": \"户口簿\",\n" +
                "        \"idlg\": 0,\n" +
                "        \"regl\": \"\",\n" +
                "        \"iuri\": \"http://img.certapp.example/appres/icon/id/2/2.png\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"idct\": 3,\n" +
                "        \"idna\": \"护照\",\n" +
                "        \"idlg\": 0,\n" +
                "        \"regl\": \"\",\n" +
                "        \"iuri\": \"http://img.certapp.example/appres/icon/id/3/3.png\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"idct\": 4,\n" +
                "        \"idna\": \"军官证\",\n" +
                "        \"idlg\": 0,\n" +
                "        \"regl\": \"\",\n" +
                "        \"iuri\": \"http://img.certapp.example/appres/icon/id/4/4.png\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"idct\": 5,\n" +
                "        \"idna\": \"士兵证\",\n" +
                "        \"idlg\": 0,\n" +
                "        \"regl\": \"\",\n" +
                "        \"iuri\": \"http://img.certapp.example/appres/icon/id/5/5.png\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"idct\": 10,\n" +
                "        \"idna\": \"警官证\",\n" +
                "        \"idlg\": 0,\n" +
                "        \"regl\": \"\",\n" +
                "        \"iuri\": \"http://img.certapp.example/appres/icon/id/7/7.png\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"idct\": 8,\n" +
                "        \"idna\": \"临时身份证\",\n" +
                "        \"idlg\": 0,\n" +
                "        \"regl\": \"\",\n" +
                "        \"iuri\": \"http://img.certapp.example/appres/icon/id/9/9.png\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"idct\": 9,\n" +
                "        \"idna\": \"外国人居留证\",\n" +
                "        \"idlg\": 0,\n" +
                "        \"regl\": \"\",\n" +
                "        \"iuri\": \"http://img.certapp.example/appres/icon/id/6/6.png\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"idct\": 6,\n" +
                "        \"idna\": \"港澳居民来往内地通行证\",\n" +
                "        \"idlg\": 0,\n" +
                "        \"regl\": \"\",\n" +
                "        \"iuri\": \"http://img.certapp.example/appres/icon/id/10/10.png\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"idct\": 7,\n" +
                "        \"idna\": \"台湾同胞来往内地通行证\",\n" +
                "        \"idlg\": 0,\n" +
                "        \"regl\": \"\",\n" +
                "        \"iuri\": \"http://img.certapp.example/appres/icon/id/8/8.png\"\n" +
                "    }\n" +
                "]";

        // Fill in each certificate's icon and type name from the matching type config
        List<ConfigDataBean_Certificates> certificatesList = JSON.parseArray(certificate, ConfigDataBean_Certificates.class);
        // Every record scans the whole table. A record whose cetp matches no idct keeps its
        // previous imgUrl and ceTypeName, and if two entries shared a code the later one would
        // win. Example: a record with cetp 3 matches the third entry and takes its name and icon
        // URL.
        for (int i = 0; i < this.dataList.size(); i++) {
            for (int j = 0; j < certificatesList.size(); j++) {
                if (this.dataList.get(i).getCetp() == certificatesList.get(j).getIdct()) {
                    this.dataList.get(i).setImgUrl(certificatesList.get(j).getIuri());
                    this.dataList.get(i).setCeTypeName(certificatesList.get(j).getIdna());
                }
            }
        }

        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The count follows the list directly, so later additions or removals only appear once the
        // adapter is notified.
        return dataList.size();
    }

    public void setDelMode(boolean delMode) {
        this.delMode = delMode;
    }

    public boolean isDelMode() {
        return delMode;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder builds a ChildViewHolder for every view type.
        ChildViewHolder childViewHolder = (ChildViewHolder) holder;

        // Uses the imgUrl set in the constructor; a white placeholder shows while loading and the
        // default picture replaces it if the load fails.
        Glide.with(context).load(dataList.get(position).getImgUrl())
                .placeholder(R.color.whiteColor)
                .error(R.drawable.icon_pic_normal)
                .into(childViewHolder.iv_certificates);

        childViewHolder.tv_certificateType.setText(dataList.get(position).getCeTypeName());
        childViewHolder.tv_name.setText(dataList.get(position).getOname());
        childViewHolder.tv_certificateNum.setText(dataList.get(position).getCeno());

        // Both branches set visibility because holders are recycled; without the else, a row last
        // bound in delete mode would keep showing its button.
        if (delMode) {
            childViewHolder.iv_mode.setVisibility(View.VISIBLE);
            // The listener captures this bind's position; each bind in delete mode replaces the
            // previous listener.
            childViewHolder.iv_mode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // setPackage limits delivery to receivers inside this app's own package that
                    // listen for this action.
                    intent.setAction("com.solnotix.activity.person.safe.certificates.CertListActivity");
                    intent.setPackage(context.getPackageName());
                    // The extras carry type 1 and the record at the captured position, passed as a
                    // Serializable.
                    intent.putExtra("type", 1);
                    intent.putExtra("certificateData", (Serializable) dataList.get(position));
                    context.sendBroadcast(intent);
                }
            });

        } else {
            childViewHolder.iv_mode.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = inflater.inflate(R.layout.item_certificates, parent, false);
        return new ChildViewHolder(view);
    }

    /**
     * The fields are non-private so the generated binder can assign them directly.
     */
    class ChildViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_certificates)
        public ImageView iv_certificates;
        @Bind(R.id.tv_certificateType)
        TextView tv_certificateType;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_certificateNum)
        TextView tv_certificateNum;
        @Bind(R.id.iv_mode)
        ImageView iv_mode;

        public ChildViewHolder(View itemView) {
            super(itemView);
            // Runs the generated ViewBinder, which throws if any of the five ids is missing from
            // item_certificates.
            ButterKnife.bind(this, itemView);
        }
    }
}
