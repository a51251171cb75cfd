/*
 * Shows repair categories as rows, followed by one footer row of fixed promotional images.
 * getItemCount adds mBottomCount to the list size. getItemViewType marks the trailing positions as
 * footer, and onCreateViewHolder inflates item_category or item_repair_category_bottom to match.
 * onBindViewHolder fills a category row with its name, image and intro, or loads the footer's nine
 * images. Clicking a category row starts RepairStepActivity with that category's id and name.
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
import com.solnotix.activity.home.repair.RepairStepActivity;
import com.solnotix.common.jsonbean.RepairCategoryBodyBean;

import java.util.List;

public class RecyclerAdapter_Category_Repair extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private LayoutInflater inflater;
	private Context context;
	private List<RepairCategoryBodyBean.EacatgsBean> categoryList;
	/**
	 * The two view-type values returned by getItemViewType and compared in onCreateViewHolder; any
	 * other type falls to the category layout.
	 */
	public static final int ITEM_TYPE_CONTENT = 0x10002;
	public static final int ITEM_TYPE_BOTTOM = 0x10003;
	/**
	 * Number of footer rows placed after the categories; 0 removes the footer entirely.
	 */
	private int mBottomCount = 1;

	public RecyclerAdapter_Category_Repair(Context context,
                                           List<RepairCategoryBodyBean.EacatgsBean> categoryList) {
		inflater = LayoutInflater.from(context);
		this.categoryList = categoryList;
		this.context = context;
	}

	@Override
	public int getItemCount() {
		return getCount();
	}

	private int getCount() {
		// For example, 9 categories plus 1 footer gives 10 rows.
		return categoryList.size() + mBottomCount;
	}

	/**
	 * position must index a category (below categoryList.size()); the footer's index throws
	 * IndexOutOfBoundsException from List.remove. The footer then moves up one position.
	 */
	public void removeData(int position) {
		categoryList.remove(position);
		notifyItemRemoved(position);
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder,
								 final int position) {
		if (viewHolder instanceof ChildViewHolder) {
			ChildViewHolder holder = (ChildViewHolder) viewHolder;
			// Category rows occupy positions 0 to size-1, so position indexes the list directly
			// here.
			holder.tv_categoryName.setText(categoryList.get(position).getEacnm());
			Glide.with(context).load("http://img.media.example/appgj/wap/eacimg/" + categoryList.get(position).getEacid() +".png")
					.placeholder(R.color.whiteColor)
					.error(R.drawable.icon_pic_normal)
					.into(holder.iv_category);
			// A switch on a null String throws NullPointerException. Nine known names get tip
			// strings 1 to 9. Any other name gets an empty intro, which also clears text left on a
			// recycled row.
			switch (categoryList.get(position).getEacnm()){
				case "手机":
					holder.tv_categoryIntro.setText(context.getString(R.string.repair_intro_tip1));
					break;
				case "平板":
					holder.tv_categoryIntro.setText(context.getString(R.string.repair_intro_tip2));
					break;
				case "电脑":
					holder.tv_categoryIntro.setText(context.getString(R.string.repair_intro_tip3));
					break;
				case "电视":
					holder.tv_categoryIntro.setText(context.getString(R.string.repair_intro_tip4));
					break;
				case "空调":
					holder.tv_categoryIntro.setText(context.getString(R.string.repair_intro_tip5));
					break;
				case "洗衣机":
					holder.tv_categoryIntro.setText(context.getString(R.string.repair_intro_tip6));
					break;
				case "冰箱":
					holder.tv_categoryIntro.setText(context.getString(R.string.repair_intro_tip7));
					break;
				case "油烟机":
					holder.tv_categoryIntro.setText(context.getString(R.string.repair_intro_tip8));
					break;
				case "热水器":
					holder.tv_categoryIntro.setText(context.getString(R.string.repair_intro_tip9));
					break;
				default:
					holder.tv_categoryIntro.setText("");
						break;
			}
			// On click the list is read again at the holder's current adapter position. Phone and tablet open
			// RepairStepActivity with type 1, all others with type 2. No new-task flag is set, so
			// context should be an Activity.
			holder.linear_all.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								int pos = viewHolder.getAdapterPosition();
								// getAdapterPosition returns NO_POSITION (-1) once the holder is
								// removed or its layout is pending; returning here avoids reading
								// index -1.
								if (pos == RecyclerView.NO_POSITION) {
									return;
								}
								if(categoryList.get(pos).getEacnm().equals("手机") || categoryList.get(pos).getEacnm().equals("平板")) {
									Intent intent = new Intent(context, RepairStepActivity.class);
									intent.putExtra("type", 1);
									intent.putExtra("categoryId",categoryList.get(pos).getEacid());
									intent.putExtra("categoryName",categoryList.get(pos).getEacnm());
									context.startActivity(intent);
								}else{
									Intent intent = new Intent(context, RepairStepActivity.class);
									intent.putExtra("type", 2);
									intent.putExtra("categoryId",categoryList.get(pos).getEacid());
									intent.putExtra("categoryName",categoryList.get(pos).getEacnm());
									context.startActivity(intent);
								}
							}
						});
		}else if (viewHolder instanceof BottomViewHolder){
			// Each bind reloads all nine footer images from fixed addresses. The six main images
			// fall back to icon_default_750_360_normal on error, and the three commitment images
			// fall back to icon_pic_normal.
			BottomViewHolder holder = (BottomViewHolder) viewHolder;
			Glide.with(context).load("http://gfs13.media.example/T1vThTBXxb1RCvBVdK")
					.placeholder(R.color.whiteColor)
					.error(R.drawable.icon_default_750_360_normal)
					.into(holder.iv_image1);
			Glide.with(context).load("http://gfs6.media.example/T1rTDTBKZQ1RCvBVdK")
					.placeholder(R.color.whiteColor)
					.error(R.drawable.icon_default_750_360_normal)
					.into(holder.iv_image2);
			Glide.with(context).load("http://gfs11.media.example/T1GSbTB4Dv1RCvBVdK")
					.placeholder(R.color.whiteColor)
					.error(R.drawable.icon_default_750_360_normal)
					.into(holder.iv_image3);
			Glide.with(context).load("http://gfs12.media.example/T1eS_TBjLv1RCvBVdK")
					.placeholder(R.color.whiteColor)
					.error(R.drawable.icon_default_750_360_normal)
					.into(holder.iv_image4);
			Glide.with(context).load("http://gfs6.media.example/T1aT_TBj_v1RCvBVdK")
					.placeholder(R.color.whiteColor)
					.error(R.drawable.icon_default_750_360_normal)
					.into(holder.iv_image5);
			Glide.with(context).load("http://gfs12.media.example/T1nSDTBXJQ1RCvBVdK")
					.placeholder(R.color.whiteColor)
					.error(R.drawable.icon_default_750_360_normal)
					.into(holder.iv_image6);
			Glide
					.with(context)
					.load("http://gfs10.media.example/T1vebTBgAT1RCvBVdK")
					.placeholder(R.color.whiteColor)
					.error(R.drawable.icon_pic_normal)
					.into(holder.iv_commitment_img1);
			Glide
					.with(context)
					.load("http://gfs6.media.example/T1DSZTB_WQ1RCvBVdK")
					.placeholder(R.color.whiteColor)
					.error(R.drawable.icon_pic_normal)
					.into(holder.iv_commitment_img2);
			Glide
					.with(context)
					.load("http://gfs11.media.example/T1VS_TB5Ev1RCvBVdK")
					.placeholder(R.color.whiteColor)
					.error(R.drawable.icon_pic_normal)
					.into(holder.iv_commitment_img3);
		}

	}

	@Override
	public int getItemViewType(int position) {
		// With 9 categories, getCount is 10 and dataItemCount is 9. The test below becomes
		// position > 8, so only position 9 is the footer.
		int dataItemCount = getCount() - 1;

		// positions past the category items show the bottom footer
		if (mBottomCount != 0 && position > dataItemCount - mBottomCount) {
			return ITEM_TYPE_BOTTOM;
		}

		return ITEM_TYPE_CONTENT;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		  RecyclerView.ViewHolder holder;
		  // Only ITEM_TYPE_BOTTOM gets the footer layout.
		  if (viewType == ITEM_TYPE_BOTTOM) {
			  holder = new BottomViewHolder(inflater.inflate(R.layout.item_repair_category_bottom, parent, false));
		  } else {
			  View view = inflater.inflate(R.layout.item_category, parent, false);
			  holder = new ChildViewHolder(view);
		  }
		return holder;
	}

	/**
	 * Holder for a category row; linear_all is the row that takes clicks.
	 */
	class ChildViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.tv_categoryName)TextView tv_categoryName;
		@Bind(R.id.tv_categoryIntro)TextView tv_categoryIntro;
		@Bind(R.id.iv_category)ImageView iv_category;
		@Bind(R.id.linear_all)LinearLayout linear_all;

		public ChildViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}

	}

	/**
	 * Holder for the single footer row, with six main images and three commitment images.
	 */
	class BottomViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.iv_image1) ImageView iv_image1;
		@Bind(R.id.iv_image2) ImageView iv_image2;
		@Bind(R.id.iv_image3) ImageView iv_image3;
		@Bind(R.id.iv_image4) ImageView iv_image4;
		@Bind(R.id.iv_image5) ImageView iv_image5;
		@Bind(R.id.iv_image6) ImageView iv_image6;
		@Bind(R.id.iv_commitment_img1) ImageView iv_commitment_img1;
		@Bind(R.id.iv_commitment_img2) ImageView iv_commitment_img2;
		@Bind(R.id.iv_commitment_img3) ImageView iv_commitment_img3;

		public BottomViewHolder(View view) {
			super(view);
			// Fills all nine @Bind fields; the footer layout must contain every id.
			ButterKnife.bind(this, view);
		}

	}
}
