/*
 * Lists models as one button per row and broadcasts the tapped model together with its brand. The
 * message matches RecyclerAdapter_Model's: the same action, type 1, a modelId string and a "brand
 * model" product name. Here the row shows a Button instead of a check box, and the holder's type
 * is checked before binding.
 */
package com.solnotix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solnotix.R;
import com.solnotix.common.jsonbean.ModelBodyBean;

import java.util.List;

public class RecyclerAdapter_Model_MobilePad extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * This field is package-visible, unlike the others, so classes in this package can reach the
     * list directly.
     */
    List<ModelBodyBean.MdlistBean> spuList;
    private Context context;
    private String brand;

    public RecyclerAdapter_Model_MobilePad(Context context, List<ModelBodyBean.MdlistBean> list, String brand) {
        inflater = LayoutInflater.from(context);
        this.spuList = list;
        this.context = context;
        this.brand = brand;
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    /**
     * This is the only source of the item count; an empty list gives zero rows and no bind calls.
     */
    private int getCount() {//返回item的条数
        return spuList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every holder comes from onCreateViewHolder, so this check passes for each row here.
        if (holder instanceof RecyclerAdapter_Model_MobilePad.ChildViewHolder) {
            RecyclerAdapter_Model_MobilePad.ChildViewHolder holder1 = (RecyclerAdapter_Model_MobilePad.ChildViewHolder) holder;
            holder1.btn_SpuName.setText(spuList.get(position).getMdname());
            holder1.btn_SpuName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction("com.solnotix.activity.home.recover.Recover||Repair+SecondFragment.getAttr");
                    // position is final and captured by the listener, so a tap reports the entry
                    // at the position the row was bound with.
                    intent.putExtra("modelId",spuList.get(position).getMdcode() + "");
                    intent.putExtra("productName", brand + " " + spuList.get(position).getMdname());
                    intent.putExtra("type", 1);
                    context.sendBroadcast(intent);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_model_mobilepad, parent, false);
        return new RecyclerAdapter_Model_MobilePad.ChildViewHolder(view);
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.btn_SpuName)
        Button btn_SpuName;

        public ChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
