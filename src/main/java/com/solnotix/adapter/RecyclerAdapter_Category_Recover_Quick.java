/*
 * Shows a list of CglistBean categories as tiles, one row per list entry, each with a name and an
 * image. onCreateViewHolder always inflates item_category_quick into a ChildViewHolder, whose
 * fields ButterKnife fills. onBindViewHolder sets the name, loads an image keyed by the category
 * code through Glide, and attaches a click listener. A click sends two broadcasts carrying the
 * category's code and name: one to the QuickFragment action and one to the QuickRecoverFragment
 * action. The adapter reads the caller's list directly rather than keeping its own copy.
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
import com.solnotix.common.jsonbean.CategoryBodyBean;

import java.util.List;

public class RecyclerAdapter_Category_Recover_Quick extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private LayoutInflater inflater;
	private Context context;
	private List<CategoryBodyBean.CglistBean> categoryList;

	public RecyclerAdapter_Category_Recover_Quick(Context context,
                                                  List<CategoryBodyBean.CglistBean> categoryList) {
		inflater = LayoutInflater.from(context);
		this.categoryList = categoryList;
		this.context = context;
	}

	@Override
	public int getItemCount() {
		return getCount();
	}

	private int getCount() {
		// A null categoryList throws a NullPointerException here; an empty list gives zero rows.
		return categoryList.size();
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder,
								 final int position) {
		// onCreateViewHolder only ever returns ChildViewHolder, so this check passes for every
		// row.
		if (viewHolder instanceof ChildViewHolder) {
			ChildViewHolder holder = (ChildViewHolder) viewHolder;
			holder.tv_categoryName.setText(categoryList.get(position).getCgname());
			// The image path ends in the row's code followed by ".png". The white placeholder
			// shows while the image loads, and icon_pic_normal shows if the load fails.
			Glide.with(context).load("http://img.media.example/appgj/wap/eacimg2/" + categoryList.get(position).getCgcode() +".png")
					.placeholder(R.color.whiteColor)
					.error(R.drawable.icon_pic_normal)
					.into(holder.iv_category);
			// The listener keeps the position passed to this bind call and reads the list at that
			// index when clicked.
			holder.linear_all.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								// Phone or tablet send type 10 to QuickFragment, and every other
								// name sends type 6. Both branches then send type 1 to
								// QuickRecoverFragment. A null name throws on equals.
								if(categoryList.get(position).getCgname().equals("手机") || categoryList.get(position).getCgname().equals("平板") ) {
									Intent intent = new Intent();
									intent.setAction("com.solnotix.activity.quick.QuickFragment");
									intent.putExtra("type", 10);
									intent.putExtra("categoryId",categoryList.get(position).getCgcode());
									intent.putExtra("categoryName",categoryList.get(position).getCgname());
									// QuickFragment's broadcast is sent before
									// QuickRecoverFragment's in both branches.
									context.sendBroadcast(intent);
									Intent intent2 = new Intent();
									intent2.setAction("com.solnotix.activity.quick.recover.QuickRecoverFragment");
									intent2.putExtra("type", 1);
									intent2.putExtra("categoryId",categoryList.get(position).getCgcode());
									intent2.putExtra("categoryName",categoryList.get(position).getCgname());
									context.sendBroadcast(intent2);
								}else{
									Intent intent = new Intent();
									intent.setAction("com.solnotix.activity.quick.QuickFragment");
									intent.putExtra("type", 6);
									intent.putExtra("categoryId",categoryList.get(position).getCgcode());
									intent.putExtra("categoryName",categoryList.get(position).getCgname());
									context.sendBroadcast(intent);
									Intent intent2 = new Intent();
									intent2.setAction("com.solnotix.activity.quick.recover.QuickRecoverFragment");
									intent2.putExtra("type", 1);
									intent2.putExtra("categoryId",categoryList.get(position).getCgcode());
									intent2.putExtra("categoryName",categoryList.get(position).getCgname());
									context.sendBroadcast(intent2);
								}
							}
						});
		}

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		  // Passing parent with attachToRoot false applies the parent's layout params without
		  // adding the view; RecyclerView adds it itself.
		  View view = inflater.inflate(R.layout.item_category_quick, parent, false);
		  ChildViewHolder childViewHolder = new ChildViewHolder(view);
		  return childViewHolder;
	}

	/**
	 * Inner, non-static class, so each holder keeps a reference to its adapter.
	 */
	class ChildViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.tv_categoryName)
		TextView tv_categoryName;
		@Bind(R.id.iv_category)
		ImageView iv_category;
		@Bind(R.id.linear_all)
		LinearLayout linear_all;

		public ChildViewHolder(View view) {
			super(view);
			// Fills the three @Bind fields from view; each id must exist in the inflated layout.
			ButterKnife.bind(this, view);
		}

	}
}
