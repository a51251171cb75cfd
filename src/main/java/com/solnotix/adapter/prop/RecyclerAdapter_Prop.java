/*
 * Shows a flat list of attribute beans in which a parent row can expand into a child row holding a
 * nested two-column grid of value options. Each bean's type field picks its row kind. Clicking a
 * parent goes through the internal ItemClickListener_Prop, which inserts or removes a child bean
 * directly after that parent and notifies the adapter. The data list and the map of chosen values
 * are shared by reference with the caller and with the nested adapters, and an optional
 * OnScrollListener is told which row to show after each change.
 */
package com.solnotix.adapter.prop;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solnotix.R;
import com.solnotix.adapter.RecyclerAdapter_Prop_Check;
import com.solnotix.adapter.RecyclerAdapter_Prop_Check_More;
import com.solnotix.common.jsonbean.AttrBodyBean;
import com.solnotix.common.jsonbean.AttrBodyBean.AtlBean;

import java.util.List;
import java.util.Map;

public class RecyclerAdapter_Prop extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private LayoutInflater inflater;
	private Context context;
	private List<AttrBodyBean.AtlBean> dataList;
	/**
	 * Chosen values per attribute, keyed by atc; a missing key or an empty list means nothing has
	 * been chosen yet.
	 */
	private Map<Long,List<AtlBean.AtvlBean>> propCheckMap;
	/**
	 * onCreateViewHolder inflates the parent layout only for ITEM_TYPE_PARENT and uses the child
	 * layout for any other type.
	 */
	public final static int ITEM_TYPE_PARENT = 0x00010001;
	public final static int ITEM_TYPE_CHILD = 0x00010002;
	private OnScrollListener mOnScrollListener;

	/**
	 * The list and map are stored, not copied, so this adapter's inserts and removals change the
	 * caller's list.
	 */
	public RecyclerAdapter_Prop(Context context,List<AttrBodyBean.AtlBean> datalist,Map<Long,List<AtlBean.AtvlBean>> propCheckMap) {
		inflater = LayoutInflater.from(context);
		this.dataList = datalist;
		this.context=context;
		this.propCheckMap=propCheckMap;
	}

	@Override
	public int getItemCount() {
		return dataList.size();
	}
	
	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

		if(viewHolder instanceof ViewHolder) {

			ViewHolder holder=(ViewHolder)viewHolder;
			int count=0;
			// Row numbers skip child rows: for rows [parent, child, parent], position 2 has one
			// child before it, so it is labelled "2." plus the name.
			for (int i = 0; i <position;i++) {
				if (dataList.get(i).isChildren()){
					count++;
				}
			}
			holder.tv_propName.setText((position+1-count)+"."+ dataList.get(position).getAtn());

			// The update marker shows only on a collapsed parent that already has at least one
			// chosen value.
			if (dataList.get(position).isExpand()||propCheckMap.get(dataList.get(position).getAtc())==null||propCheckMap.get(dataList.get(position).getAtc()).size()==0) {
				holder.tv_update.setVisibility(View.INVISIBLE);
			}else {
				holder.tv_update.setVisibility(View.VISIBLE);
			}
			// Type 0 shows the first chosen value after a full-width colon, and type 1 shows fixed
			// multi-select texts instead.
			if (dataList.get(position).getAtct()==0l) {
				holder.tv_grayTxt.setText("");
				if (propCheckMap.get(dataList.get(position).getAtc())!=null&&propCheckMap.get(dataList.get(position).getAtc()).size()>0) {
					holder.tv_propVal.setText("："+propCheckMap.get(dataList.get(position).getAtc()).get(0).getAtvn());
				}else {
					holder.tv_propVal.setText("");
				}
			}else if (dataList.get(position).getAtct()==1l) {
				holder.tv_propVal.setText(context.getString(R.string.multiSelect));
				holder.tv_grayTxt.setText(context.getString(R.string.noProblem_toNext));
			}

			holder.linear_all.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if (dataList.get(position).isExpand()) {
						itemClickListener.onHideChildren(dataList.get(position));
						holder.tv_update.setVisibility(View.VISIBLE);
						dataList.get(position).setExpand(false);
					} else {
						itemClickListener.onExpandChildren(dataList.get(position));
						holder.tv_update.setVisibility(View.INVISIBLE);
						dataList.get(position).setExpand(true);
					}
				}
			});
			
		}else {
			ChildViewHolder holder=(ChildViewHolder)viewHolder;
			// A new nested adapter is built on every bind from the attribute's value list, its atc
			// and its chosen values, and the grid that does not match the type is hidden.
			if (dataList.get(position).getAtct()==0l) {
				holder.rv_prop_check.setVisibility(View.GONE);
				holder.rv_prop.setVisibility(View.VISIBLE);
				holder.rv_prop.setAdapter(new RecyclerAdapter_Prop_Check(context,dataList.get(position).getAtvl(),dataList.get(position).getAtc(),propCheckMap.get(dataList.get(position).getAtc())));
			}else if (dataList.get(position).getAtct()==1l) {
				holder.rv_prop.setVisibility(View.GONE);
				holder.rv_prop_check.setVisibility(View.VISIBLE);
				holder.rv_prop_check.setAdapter(new RecyclerAdapter_Prop_Check_More(context,dataList.get(position).getAtvl(),dataList.get(position).getAtc(),propCheckMap.get(dataList.get(position).getAtc())));
			}

		}
	}

	public void expandViewByData(AtlBean data){
		if (itemClickListener != null) {
			itemClickListener.onExpandChildren(data);
		}
	}
	public void closeViewByData(AtlBean data){
		if (itemClickListener != null) {
			itemClickListener.onHideChildren(data);
		}
	}

	/**
	 * Besides the insert or remove notice, every row is marked changed so that parent numbering
	 * and the positions captured by click handlers are rebound.
	 */
	public void add(AtlBean data,int position){
		dataList.add(position, data);
		notifyItemInserted(position);
		notifyItemRangeChanged(0, dataList.size());
	}

	protected void remove(int position){
		dataList.remove(position);
		notifyItemRemoved(position);
		notifyItemRangeChanged(0, dataList.size());
	}
	
	/**
	 * Linear search returning the first bean with a matching atc, or -1 when none matches; the
	 * parent shares its atc with its child and sits before it.
	 */
	protected int getCurrentPosition(Long atc){
		int position=-1;
		for (int i = 0; i < dataList.size(); i++) {
			if (atc.equals(dataList.get(i).getAtc())) {
				position=i;
				break;
			}
		}
		return position;
	}

	private ItemClickListener_Prop itemClickListener = new ItemClickListener_Prop() {

		@Override
		public void onExpandChildren(final AtlBean parent) {

			// The child copies the parent's atc, value list and atct and is flagged as a child so
			// that numbering skips it.
			int pos = getCurrentPosition(parent.getAtc());
			AtlBean childrenData = new AtlBean();
			childrenData.setAtc(parent.getAtc());
			childrenData.setAtvl(parent.getAtvl());
			childrenData.setAtct(parent.getAtct());
			childrenData.setType(ITEM_TYPE_CHILD);
			childrenData.setChildren(true);
			dataList.get(pos).setExpand(true);
			add(childrenData, pos+1);
			// This holds when the parent was the last row: with five rows and the parent at 4, the
			// size becomes 6 and the list scrolls to the child at 5.
			if (pos == dataList.size() -2) {
				if (mOnScrollListener != null) {
					mOnScrollListener.scrollTo(pos+1);
				}
			}
		}

		@Override
		public void onHideChildren(AtlBean parent) {

			int pos = getCurrentPosition(parent.getAtc());
			// Only a child-type row directly below the parent is removed, so hiding an already
			// collapsed parent changes nothing.
			if (dataList.get(pos+1).getType()==ITEM_TYPE_CHILD) {
				dataList.get(pos).setExpand(false);
				remove(pos+1);
				if (mOnScrollListener != null) {
					mOnScrollListener.scrollTo(pos);
				}
			}

		}

	};

	@Override
	public int getItemViewType(int position){
		return dataList.get(position).getType();
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		
		RecyclerView.ViewHolder holder = null;
		if (viewType == ITEM_TYPE_PARENT) {
			View view = inflater.inflate(R.layout.item_prop,viewGroup, false);
			holder = new ViewHolder(view);
		} else {
			View view = inflater.inflate(R.layout.item_prop_check,viewGroup, false);
			holder = new ChildViewHolder(view);
		}
		return holder;
	}

	class ChildViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rv_prop)
        RecyclerView rv_prop;
		@Bind(R.id.rv_prop_check)
		RecyclerView rv_prop_check;

		public ChildViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			// Each nested grid has two columns and auto-measure turned on so it takes its
			// content's height inside the row.
			GridLayoutManager gridLayoutManager=new GridLayoutManager(context,2);
			gridLayoutManager.setAutoMeasureEnabled(true);;
			rv_prop.setLayoutManager(gridLayoutManager);
			GridLayoutManager gridLayoutManager2=new GridLayoutManager(context,2);
			gridLayoutManager2.setAutoMeasureEnabled(true);;
			rv_prop_check.setLayoutManager(gridLayoutManager2);
		}

	}

	class ViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.tv_propName)
		public TextView tv_propName;
		@Bind(R.id.tv_propVal)
		public TextView tv_propVal;
		@Bind(R.id.tv_grayTxt)
		TextView tv_grayTxt;
		@Bind(R.id.tv_update)
		public TextView tv_update;
		@Bind(R.id.linear_all)
		LinearLayout linear_all;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);

		}

	}


	/**
	 * Optional; when none is set, expanding and collapsing skip the scroll.
	 */
	public void setOnScrollListener(OnScrollListener onScrollListener) {
		mOnScrollListener = onScrollListener;
	}

	public interface OnScrollListener {
		void scrollTo(int pos);
	}

	
    
}
