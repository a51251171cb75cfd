/*
 * Lists payment methods as one item_paystyle row per PayStyleData entry, with no header or footer.
 * Each bind copies the name and description, picks an icon from the entry's id, and draws a
 * checked or unchecked circle from the entry's isSelect flag. The selection shown therefore
 * follows the list data each time a row is rebound.
 */
package com.solnotix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solnotix.R;
import com.solnotix.common.commonbean.PayStyleData;

import java.util.List;

/*支付*/
public class RecyclerAdapter_PayStyle extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private List<PayStyleData> dataList;
    private Context context;

    public RecyclerAdapter_PayStyle(Context context, List<PayStyleData> dataList) {
        this.inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list passed to the constructor, which the adapter
        // keeps by reference.
        return dataList.size();
    }


    /**
     * Every holder is a ChildViewHolder because onCreateViewHolder makes no other kind, so the
     * casts hold. Every view is set on each bind because recycled holders keep their old content.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((ChildViewHolder) viewHolder).tv_payStyleTitle.setText(dataList.get(position).getName());
        ((ChildViewHolder) viewHolder).tv_payStyleDesc.setText(dataList.get(position).getDesc());
        // Only ids 21 (Alipay icon) and 2 (WeChat icon) set an icon; any other id clears it.
        switch (dataList.get(position).getId()) {
            case 21:
                ((ChildViewHolder) viewHolder).iv_payStyle.setBackgroundResource(R.drawable.icon_pay_alipay);
                break;
            case 2:
                ((ChildViewHolder) viewHolder).iv_payStyle.setBackgroundResource(R.drawable.icon_pay_weixin);
                break;
            // Resource id 0 removes any background, so a recycled row does not keep a previous
            // method's icon.
            default:
                ((ChildViewHolder) viewHolder).iv_payStyle.setBackgroundResource(0);
                break;
        }
        ((ChildViewHolder) viewHolder).iv_checked.setBackgroundResource(dataList.get(position).isSelect() ? R.drawable.icon_checked_circle : R.drawable.icon_default_unchecked);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent still
        // supplies the layout params.
        View childView = inflater.inflate(R.layout.item_paystyle, parent, false);
        return new ChildViewHolder(childView);
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_payStyle)
        public ImageView iv_payStyle;//图标
        @Bind(R.id.tv_payStyleTitle)
        TextView tv_payStyleTitle;//名称
        @Bind(R.id.tv_payStyleDesc)
        TextView tv_payStyleDesc;//描述
        @Bind(R.id.iv_checked)
        ImageView iv_checked;//选中

        public ChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
