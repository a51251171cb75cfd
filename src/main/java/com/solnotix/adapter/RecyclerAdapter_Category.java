/*
 * Shows a list of categories followed by one fixed footer row in a RecyclerView. getItemViewType
 * marks the positions after the categories as footer, and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder then fills either a category row (name, remote image, intro text chosen
 * by name, click handler) or the footer's six banner images. The adapter keeps the caller's list
 * reference, so removeData and outside changes act on the same data; outside changes still need a
 * notify call to reach the view.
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
import com.solnotix.activity.home.recover.RecoverStepActivity;
import com.solnotix.common.jsonbean.CategoryBodyBean;

import java.util.List;

public class RecyclerAdapter_Category extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder.
     */
    public static final int ITEM_TYPE_CONTENT = 0x00010002;
    public static final int ITEM_TYPE_BOTTOM = 0x00010003;

    /**
     * Footer rows after the categories; getCount adds it to the list size, and at 0
     * getItemViewType never reports a footer.
     */
    private int mBottomCount = 1;

    private LayoutInflater inflater;
    private Context context;
    private List<CategoryBodyBean.CglistBean> categoryList;

    public RecyclerAdapter_Category(Context context, List<CategoryBodyBean.CglistBean> categoryList) {
        this.inflater = LayoutInflater.from(context);
        this.categoryList = categoryList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    /**
     * With n categories and one footer this returns n + 1, so an empty list still yields one row,
     * the footer.
     */
    private int getCount() {
        int count = categoryList.size() + mBottomCount;
        return count;
    }

    /**
     * position must be a category index, because the footer row has no list entry. Rows after it,
     * footer included, shift up without being rebound, which is why the click handler reads
     * getAdapterPosition.
     */
    public void removeData(int position) {
        categoryList.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ChildViewHolder) {
            final ChildViewHolder viewHolder = (ChildViewHolder) holder;
            // position doubles as a list index because the only extra row is the footer, and it
            // comes last.
            viewHolder.tv_categoryName.setText(categoryList.get(position).getCgname());
            // The image address ends in the category code plus .png. The white placeholder shows
            // while loading, the default picture on failure.
            Glide.with(context).load("http://img.imagehost.example/app/wap/eacimg/" + categoryList.get(position).getCgcode() + ".png").placeholder(R.color.whiteColor).error(R.drawable.icon_pic_normal).into(viewHolder.iv_category);
            // Six fixed names get an intro string. Any other name gets empty text, so a recycled
            // row never keeps a previous row's intro.
            switch (categoryList.get(position).getCgname()) {
                case "手机":
                    viewHolder.tv_categoryIntro.setText(context.getString(R.string.recover_intro_tip1));
                    break;
                case "电脑":
                    viewHolder.tv_categoryIntro.setText(context.getString(R.string.recover_intro_tip2));
                    break;
                case "电视":
                    viewHolder.tv_categoryIntro.setText(context.getString(R.string.recover_intro_tip3));
                    break;
                case "空调":
                    viewHolder.tv_categoryIntro.setText(context.getString(R.string.recover_intro_tip4));
                    break;
                case "洗衣机":
                    viewHolder.tv_categoryIntro.setText(context.getString(R.string.recover_intro_tip5));
                    break;
                case "冰箱":
                    viewHolder.tv_categoryIntro.setText(context.getString(R.string.recover_intro_tip6));
                    break;
                default:
                    viewHolder.tv_categoryIntro.setText("");
                    break;
            }
            // A new listener replaces the previous one on every bind.
            viewHolder.linear_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at click time so a row moved by removeData opens the category it now
                    // shows. NO_POSITION means the row is being removed or layout is pending, so
                    // the click is ignored.
                    int pos = viewHolder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Two named categories start the step screen with type 1, all others with type
                    // 2. Both branches pass the category code and the name with the
                    // R.string.recover text appended.
                    if (categoryList.get(pos).getCgname().equals("手机") || categoryList.get(pos).getCgname().equals("平板")) {
                        Intent intent = new Intent(context, RecoverStepActivity.class); //启动下一Activity
                        intent.putExtra("type", 1);
                        intent.putExtra("categoryId", categoryList.get(pos).getCgcode());
                        intent.putExtra("categoryName", categoryList.get(pos).getCgname() + context.getString(R.string.recover));
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, RecoverStepActivity.class); //启动下一Activity
                        intent.putExtra("type", 2);
                        intent.putExtra("categoryId", categoryList.get(pos).getCgcode());
                        intent.putExtra("categoryName", categoryList.get(pos).getCgname() + context.getString(R.string.recover));
                        context.startActivity(intent);
                    }
                }
            });
        } else if (holder instanceof BottomViewHolder) {
            // The footer always loads the same six fixed images, one per slot, each falling back
            // to one default drawable.
            BottomViewHolder viewHolder = (BottomViewHolder) holder;
            Glide.with(context).load("http://gfs13.imagehost.example/T1jUCvB5Z_1RCvBVdK.png").placeholder(R.color.whiteColor).error(R.drawable.icon_default_750_360_normal).into(viewHolder.iv_image1);
            Glide.with(context).load("http://gfs13.imagehost.example/T156xvBQAj1RCvBVdK.png").placeholder(R.color.whiteColor).error(R.drawable.icon_default_750_360_normal).into(viewHolder.iv_image2);
            Glide.with(context).load("http://gfs12.imagehost.example/T1tcdvB4LQ1RCvBVdK.png").placeholder(R.color.whiteColor).error(R.drawable.icon_default_750_360_normal).into(viewHolder.iv_image3);
            Glide.with(context).load("http://gfs13.imagehost.example/T1McDvBgJj1RCvBVdK.png").placeholder(R.color.whiteColor).error(R.drawable.icon_default_750_360_normal).into(viewHolder.iv_image4);
            Glide.with(context).load("http://gfs11.imagehost.example/T1C6CvBXJ_1RCvBVdK.png").placeholder(R.color.whiteColor).error(R.drawable.icon_default_750_360_normal).into(viewHolder.iv_image5);
            Glide.with(context).load("http://gfs13.imagehost.example/T1PUKvBjAv1RCvBVdK.png").placeholder(R.color.whiteColor).error(R.drawable.icon_default_750_360_normal).into(viewHolder.iv_image6);
        }
    }

    @Override
    public int getItemViewType(int position) {
        int dataItemCount = getCount();
        // Example: 6 categories give dataItemCount 7 and a threshold of 7 - 1 - 1 = 5. So position
        // 6 is the footer and 0 to 5 are content.
        if (mBottomCount != 0 && position > (dataItemCount - 1 - mBottomCount)) {
            //底部view
            return ITEM_TYPE_BOTTOM;
        }
        return ITEM_TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == ITEM_TYPE_BOTTOM) {
            holder = new BottomViewHolder(inflater.inflate(R.layout.item_category_bottom, parent, false));
        } else {
            View view = inflater.inflate(R.layout.item_category, parent, false);
            holder = new ChildViewHolder(view);
        }
        return holder;
    }

    /**
     * ButterKnife.bind fills the fields in the constructor, so they are ready before
     * onBindViewHolder reads them.
     */
    class ChildViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_categoryName)
        TextView tv_categoryName;
        @Bind(R.id.tv_categoryIntro)
        TextView tv_categoryIntro;
        @Bind(R.id.iv_category)
        ImageView iv_category;
        @Bind(R.id.linear_all)
        LinearLayout linear_all;

        public ChildViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class BottomViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_image1)
        ImageView iv_image1;
        @Bind(R.id.iv_image2)
        ImageView iv_image2;
        @Bind(R.id.iv_image3)
        ImageView iv_image3;
        @Bind(R.id.iv_image4)
        ImageView iv_image4;
        @Bind(R.id.iv_image5)
        ImageView iv_image5;
        @Bind(R.id.iv_image6)
        ImageView iv_image6;

        public BottomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
