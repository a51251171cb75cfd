/*
 * Lists assets, or a single no-data placeholder when there are none. The constructor decides
 * which: a null body or empty list sets mHeaderCount to 1 with an empty list, otherwise the list
 * and display mode come from the body. getItemViewType and onCreateViewHolder turn that into a
 * placeholder or content rows, and onBindViewHolder fills each content row with image, name,
 * brand, model and a warranty badge, then shows the controls for the current mode. Row actions go
 * out as broadcasts carrying the asset number and a type code, while tapping the whole row opens
 * AssetsDetailActivity.
 */
package com.solnotix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.solnotix.R;
import com.solnotix.activity.person.assets.AssetsDetailActivity;
import com.solnotix.adapter.header.NoDataViewHolder;
import com.solnotix.common.jsonbean.AssetsListBodyBean;
import com.solnotix.view.AutoSplitTextView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter_Assets extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 头布局
    public static final int ITEM_TYPE_HEADER = 0X00010001;
    // 内容
    public static final int ITEM_TYPE_CONTENT = 0X00010002;
    /**
     * Set to 1 only when the body is null or its list is empty; the list is then empty, so the
     * placeholder and content rows never appear together.
     */
    private int mHeaderCount = 0;
    private LayoutInflater inflater;
    private List<AssetsListBodyBean.AslistBean> dataList;
    private Context context;
    private Integer mode = 0;//模式  0：默认模式  1：编辑模式  2：删除模式

    public RecyclerAdapter_Assets(Context context, AssetsListBodyBean data) {

        inflater = LayoutInflater.from(context);
        // The null check comes first so getAslist is not called on a null body; a non-empty list
        // is kept as given, and only then is mode read from the body.
        if (data == null || data.getAslist().size() == 0) {
            mHeaderCount = 1;
            dataList = new ArrayList<>();
        } else {
            dataList = data.getAslist();
            mHeaderCount = 0;
            mode = data.getAssetsMode();//模式  0：默认模式  1：编辑模式  2：删除模式
        }
        this.context = context;
    }


    //===================================条目数目=========================================
    @Override
    public int getItemCount() {
        return getCount();
    }

    private int getCount() {

        // Empty case: 0 + 1 = 1 row, the placeholder; with five assets it is 5 + 0 = 5.
        return dataList.size() + mHeaderCount;
    }

    //=====================================条目绑定=======================================
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ChildViewHolder) {

            final ChildViewHolder childViewHolder = (ChildViewHolder) holder;
            // Glide shows the white placeholder colour while loading and the default picture if
            // the load fails.
            Glide.with(context).load(dataList.get(position).getAsimgu()).placeholder(R.color.whiteColor).error(R.drawable.icon_pic_normal).into(childViewHolder.iv_assets);
            childViewHolder.tv_assetsName.setText(dataList.get(position).getAsname());
            // The read-only label and the edit box both get the name, so a row switched into
            // editing starts from the current value.
            childViewHolder.et_assetsName.setText(dataList.get(position).getAsname());
            childViewHolder.tv_assetsBrand.setText(context.getString(R.string.brand_) + dataList.get(position).getBrdnm());
            // A null model name shows just the model_ label, so the text never ends in null.
            childViewHolder.tv_assetsModel.setText(dataList.get(position).getMdnm() == null ? context.getString(R.string.model_) : context.getString(R.string.model_) + dataList.get(position).getMdnm());
            // Only 0 and 3 get the gray background; every other value takes the isSave text with
            // the green background.
            switch (dataList.get(position).getAswaew()) {
                case 0:
                    //未知
                    childViewHolder.btn_assetsState.setText(context.getString(R.string.unknown));
                    childViewHolder.btn_assetsState.setBackgroundResource(R.drawable.btn_assets_gray);
                    break;
                case 3:
                    //过保
                    childViewHolder.btn_assetsState.setText(context.getString(R.string.overSave));
                    childViewHolder.btn_assetsState.setBackgroundResource(R.drawable.btn_assets_gray);
                    break;
                default:
                    //在保
                    childViewHolder.btn_assetsState.setText(context.getString(R.string.isSave));
                    childViewHolder.btn_assetsState.setBackgroundResource(R.drawable.btn_assets_green);
                    break;
            }


            // Each case resets both name layouts and the icon, because a recycled holder may carry
            // another row's state; mode 0 hides the icon, so a listener left on it from an earlier
            // bind cannot be tapped.
            switch (mode) {

                //模式  0：默认模式  1：编辑模式  2：删除模式
                case 0:
                    childViewHolder.linear_assetsName_normal.setVisibility(View.VISIBLE);
                    childViewHolder.linear_assetsName_edit.setVisibility(View.GONE);
                    childViewHolder.iv_mode.setVisibility(View.GONE);
                    break;
                case 1:
                    childViewHolder.linear_assetsName_normal.setVisibility(View.VISIBLE);
                    childViewHolder.linear_assetsName_edit.setVisibility(View.GONE);
                    childViewHolder.iv_mode.setVisibility(View.VISIBLE);
                    childViewHolder.iv_mode.setBackgroundResource(R.drawable.icon_assets_edit);


                    // The listener captures position from this bind, and the broadcast carries
                    // only the asset number with type 1, the edit action.
                    childViewHolder.iv_mode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //编辑资产名称
                            Intent intent = new Intent();
                            intent.setAction("com.solnotix.activity.person.assets.RealAssetsActivity");
                            intent.putExtra("assetsId", dataList.get(position).getAsnum());
                            intent.putExtra("type", 1);
                            context.sendBroadcast(intent);
                        }
                    });

                    break;
                case 2:
                    childViewHolder.linear_assetsName_normal.setVisibility(View.VISIBLE);
                    childViewHolder.linear_assetsName_edit.setVisibility(View.GONE);
                    childViewHolder.iv_mode.setVisibility(View.VISIBLE);

                    childViewHolder.iv_mode.setBackgroundResource(R.drawable.icon_assets_del);

                    // Delete sends type 3 and, unlike the edit action, also the asset name.
                    childViewHolder.iv_mode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //删除
                            Intent intent = new Intent();
                            intent.setAction("com.solnotix.activity.person.assets.RealAssetsActivity");
                            intent.putExtra("assetsId", dataList.get(position).getAsnum());
                            intent.putExtra("assetsName", dataList.get(position).getAsname());
                            intent.putExtra("type", 3);
                            context.sendBroadcast(intent);
                        }
                    });


                    break;
            }

            // Runs after the mode switch so a row flagged isEdit overrides it: the edit layout
            // replaces the normal one whatever the mode.
            if (dataList.get(position).isEdit()) {
                childViewHolder.linear_assetsName_normal.setVisibility(View.GONE);
                childViewHolder.linear_assetsName_edit.setVisibility(View.VISIBLE);


                childViewHolder.btn_save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //保存

                        Intent intent = new Intent();
                        intent.setAction("com.solnotix.activity.person.assets.RealAssetsActivity");
                        intent.putExtra("assetsId", dataList.get(position).getAsnum());
                        // The name is read from the EditText when save is tapped, trimmed of
                        // surrounding whitespace, and sent with type 2.
                        intent.putExtra("assetsName", childViewHolder.et_assetsName.getText().toString().trim());
                        intent.putExtra("type", 2);
                        context.sendBroadcast(intent);

                    }
                });
            } else {
                // Rows not being edited restore the normal layout, undoing an edit layout left on
                // a recycled holder.
                childViewHolder.linear_assetsName_normal.setVisibility(View.VISIBLE);
                childViewHolder.linear_assetsName_edit.setVisibility(View.GONE);

            }


            // Tapping anywhere in the row opens the detail screen directly with the asset number
            // and name, without a broadcast.
            childViewHolder.linear_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AssetsDetailActivity.class);
                    intent.putExtra("assetsId", dataList.get(position).getAsnum());
                    intent.putExtra("assetsName", dataList.get(position).getAsname());
                    context.startActivity(intent);
                }
            });


        } else if (holder instanceof NoDataViewHolder) {
            //头布局的初始化，如果需要的话


        }

    }

    /**
     * Position 0 is the header only when mHeaderCount is 1, which happens just for the empty list,
     * so every position of a non-empty list is content.
     */
    @Override
    public int getItemViewType(int position) {

        //判断position的值是在头布局之内还是之外
        if (mHeaderCount != 0 && position < mHeaderCount) {
            //头
            return ITEM_TYPE_HEADER;
        } else {
            //内容
            return ITEM_TYPE_CONTENT;
        }

    }

    //============================条目视图=========================================
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The placeholder uses the shared NoDataViewHolder, which onBindViewHolder leaves
        // untouched.
        if (viewType == ITEM_TYPE_HEADER) {

            //加载没有数据的页面
            View contentView = inflater.inflate(R.layout.layout_nodata_assets, parent, false);
            return new NoDataViewHolder(contentView);

        } else {
            View contentView1 = inflater.inflate(R.layout.item_assets, parent, false);
            ChildViewHolder childViewHolder = new ChildViewHolder(contentView1);
            return childViewHolder;

        }

    }

    //==============================绑定控件================================
    class ChildViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_assets)
        public ImageView iv_assets;
        @Bind(R.id.tv_assetsName)
        public AutoSplitTextView tv_assetsName;
        @Bind(R.id.tv_assetsBrand)
        public TextView tv_assetsBrand;
        @Bind(R.id.tv_assetsModel)
        public TextView tv_assetsModel;
        @Bind(R.id.btn_assetsState)
        public Button btn_assetsState;
        @Bind(R.id.et_assetsName)
        EditText et_assetsName;
        @Bind(R.id.btn_save)
        Button btn_save;
        @Bind(R.id.linear_assetsName_edit)
        LinearLayout linear_assetsName_edit;
        @Bind(R.id.iv_mode)
        ImageView iv_mode;
        @Bind(R.id.linear_assetsName_normal)
        LinearLayout linear_assetsName_normal;
        @Bind(R.id.linear_all)
        LinearLayout linear_all;

        public ChildViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
