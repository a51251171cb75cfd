/*
 * Shows models as buttons and sends two broadcasts per tap, in a fixed order. The first uses its
 * own action and type 2. It carries the model code as a string, plus the brand and the model name
 * as separate extras instead of one combined product name. The second goes to another action with
 * type 4 and carries no model data, so a receiver learns only that a choice was made.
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

public class RecyclerAdapter_Model_MobilePad_Quick extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * The brand is the same for every row and is sent unchanged as brandName.
     */
    List<ModelBodyBean.MdlistBean> spuList;
    private Context context;
    private String brand;

    public RecyclerAdapter_Model_MobilePad_Quick(Context context, List<ModelBodyBean.MdlistBean> list, String brand) {
        inflater = LayoutInflater.from(context);
        this.spuList = list;
        this.context = context;
        this.brand = brand;
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    private int getCount() {//返回item的条数
        return spuList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The instanceof test skips only holders not made by this adapter, and onCreateViewHolder
        // makes no other kind.
        if (holder instanceof RecyclerAdapter_Model_MobilePad_Quick.ChildViewHolder) {
            RecyclerAdapter_Model_MobilePad_Quick.ChildViewHolder holder1 = (RecyclerAdapter_Model_MobilePad_Quick.ChildViewHolder) holder;
            holder1.btn_SpuName.setText(spuList.get(position).getMdname());
            holder1.btn_SpuName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //发送广播使用2号页卡切换到下一层
                    Intent intent = new Intent();
                    intent.setAction("com.solnotix.activity.quick.recover.QuickRecoverFragment");
                    // The code becomes a String by appending an empty string, as in the other
                    // model adapters.
                    intent.putExtra("modelId", spuList.get(position).getMdcode() + "");
                    intent.putExtra("brandName", brand);
                    intent.putExtra("modelName", spuList.get(position).getMdname());
                    intent.putExtra("type", 2);
                    context.sendBroadcast(intent);
                    //更新快修主页型号
                    Intent intent1 = new Intent();
                    intent1.setAction("com.solnotix.activity.quick.QuickFragment");
                    // This is sent after the first broadcast. That fixes only the order of the
                    // sendBroadcast calls, not the order in which receivers run.
                    intent1.putExtra("type", 4);
                    context.sendBroadcast(intent1);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_model_mobilepad, parent, false);
        return new RecyclerAdapter_Model_MobilePad_Quick.ChildViewHolder(view);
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
