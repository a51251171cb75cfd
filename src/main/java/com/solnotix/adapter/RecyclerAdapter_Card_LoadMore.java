/*
 * Lists a user's member cards with a load-more footer. If the list is empty when the adapter is
 * built, it shows a single empty-state row instead, whose button opens the card binding screen.
 * getItemViewType maps each position to header, content or bottom, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it. Card type names and icons come from a fixed JSON
 * table parsed once in the constructor and copied onto each item as it is bound. The caller drives
 * the footer through setLoadError and setLoadNoMore and the delete icons through setDelMode. None
 * of these redraw anything themselves, and delete taps come back to the caller as a broadcast.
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

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.solnotix.R;
import com.solnotix.activity.person.card.CardBindActivity;
import com.solnotix.adapter.loadmore.LoadMoreViewHolder;
import com.solnotix.adapter.loadmore.OnLoadMoreListener;
import com.solnotix.common.commonbean.ConfigDataBean_Card;
import com.solnotix.common.jsonbean.CardListBodyBean;

import java.io.Serializable;
import java.util.List;

public class RecyclerAdapter_Card_LoadMore extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * The three view-type ids only need to differ from each other. onCreateViewHolder treats any
     * value other than BOTTOM or HEADER as content.
     */
    public static final int ITEM_TYPE_HEADER = 0x00010001;
    public static final int ITEM_TYPE_CONTENT = 0x00010002;
    public static final int ITEM_TYPE_BOTTOM = 0x00010003;

    /**
     * Footer state read in onBindViewHolder: 0 shows the loading view and asks for more data, 1
     * shows the retry view, and 2 shows the end-of-list view. It is boxed and is unboxed by the
     * switch.
     */
    private Integer loadState = 0;  //底部加载状态
    /**
     * Each count is 0 or 1 and is added to the data size in getCount. The constructor sets exactly
     * one of them to 1.
     */
    private int mBottomCount = 1;
    private int mHeaderCount = 0;

    /**
     * The default listener does nothing, so until setOnLoadMoreListener is called, the loading
     * state and retry taps request nothing.
     */
    protected OnLoadMoreListener loadMoreListener = new OnLoadMoreListener()
    {
        @Override
        public void onLoadMore()
        {
        }
    };

    private Context context;
    private LayoutInflater inflater;
    private List<CardListBodyBean.AclistBean> dataList;
    private boolean delMode;    //是否为删除模式
    /**
     * Card-type table whose entries are matched to items by mbct in onBindViewHolder.
     */
    private List<ConfigDataBean_Card> cardList;

    public RecyclerAdapter_Card_LoadMore(Context context, List<CardListBodyBean.AclistBean> dataList)
    {
        this.inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        /** 获取配置表中的会员卡类型 */
        String configData = "[\n" +
                "    {\n" +
                "        \"mbct\": 1,\n" +
                "        \"mbna\": \"恒远会员卡\",\n" +
                "        \"mblg\": 0,\n" +
                "        \"regl\": \"\",\n" +
                "        \"iuri\": \"http://img.iconcdn.example/appres/icon/mbcd/1/1.png\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"mbct\": 2,\n" +
                "        \"mbna\": \"嘉禾会员卡\",\n" +
                "        \"mblg\": 0,\n" +
                "        \"regl\": \"\",\n" +
                "        \"iuri\": \"http://img.iconcdn.example/appres/icon/mbcd/2/2.png\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"mbct\": 3,\n" +
                "        \"mbna\": \"瑞丰会员卡\",\n" +
                "        \"mblg\": 0,\n" +
                "        \"regl\": \"\",\n" +
                "        \"iuri\": \"http://img.iconcdn.example/appres/icon/mbcd/3/3.png\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"mbct\": 6,\n" +
                "        \"mbna\": \"极信恒远卡\",\n" +
                "        \"mblg\": 0,\n" +
                "        \"regl\": \"\",\n" +
                "        \"iuri\": \"http://img.iconcdn.example/appres/icon/mbcd/6/6.png\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"mbct\": 7,\n" +
                "        \"mbna\": \"极信瑞丰卡\",\n" +
                "        \"mblg\": 0,\n" +
                "        \"regl\": \"\",\n" +
                "        \"iuri\": \"http://img.iconcdn.example/appres/icon/mbcd/7/7.png\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"mbct\": 8,\n" +
                "        \"mbna\": \"极信嘉禾卡\",\n" +
                "        \"mblg\": 0,\n" +
                "        \"regl\": \"\",\n" +
                "        \"iuri\": \"http://img.iconcdn.example/appres/icon/mbcd/8/8.png\"\n" +
                "    }\n" +
                "]";
        // parseArray turns the fixed JSON into six entries with mbct 1, 2, 3, 6, 7 and 8. Of their
        // fields, this class reads only mbct, mbna and iuri.
        cardList = JSON.parseArray(configData, ConfigDataBean_Card.class);

        /** 判断头部 */
        if (dataList.size() == 0)
        {
            // An empty list at construction gives one header row and no footer, so getCount is 1.
            // Nothing else in this class changes mHeaderCount.
            mBottomCount = 0;
            mHeaderCount = 1;
        }
        else
        {
            // With data, the footer starts in state 0, so its first bind calls onLoadMore. For
            // example, 5 items give 6 rows with the footer at position 5.
            mBottomCount = 1;
            mHeaderCount = 0;
        }

        this.context = context;
        // Delete icons start hidden.
        this.delMode = false;
    }

    @Override
    public int getItemCount()
    {
        return getCount();
    }

    private int getCount()
    {
        // The total is the data items plus the footer or header row. An empty list gives 0 + 0 + 1
        // = 1.
        return dataList.size() + mBottomCount + mHeaderCount;
    }

    /**
     * 设置加载失败后的底部状态
     */
    public void setLoadError()
    {
        // Only fields change here. The footer shows the retry view the next time it is bound, for
        // example after the caller notifies the adapter.
        mBottomCount = 1;
        loadState = 1;
    }

    /**
     * 设置加载完成后的底部状态
     */
    public void setLoadNoMore()
    {
        // Like setLoadError, this only sets fields. In state 2 the footer shows the end view and
        // no longer calls onLoadMore when bound.
        mBottomCount = 1;
        loadState = 2;
    }

    /**
     * 设置加载更多监听
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener)
    {
        // Replaces the no-op default. The listener is called from the footer bind in state 0 and
        // from the retry button in state 1.
        this.loadMoreListener = onLoadMoreListener;
    }


    /**
     * 设置删除模式
     */
    public void setDelMode(boolean delMode)
    {
        // Rows already on screen keep their icon visibility until they are bound again, so the
        // change shows only after the adapter is notified.
        this.delMode = delMode;
    }
    public boolean isDelMode()
    {
        return delMode;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        // Content rows set the delete icon's visibility in both modes, because a recycled holder
        // keeps whatever the last bind left.
        if(holder instanceof ChildViewHolder)
        {
            // A data item whose actype equals an entry's mbct takes that entry's mbna and iuri,
            // on every page. For example, actype 6 takes the fourth entry. Items with no match
            // keep their own values. The caller's items are changed in place.
            for (int j=0; j<cardList.size(); j++)
            {
                // The loop does not stop at a match, so a later entry with the same mbct would
                // win. The table above has no repeated mbct.
                if (dataList.get(position).getActype() == cardList.get(j).getMbct())
                {
                    dataList.get(position).setCardTypeName(cardList.get(j).getMbna());
                    dataList.get(position).setImgUrl(cardList.get(j).getIuri());
                }
            }
            // Image and name are read after the overwrite above, so matched items show the table's
            // icon and type name. A failed image load shows a default picture.
            Glide.with(context)
                    .load(dataList.get(position).getImgUrl())
                    .placeholder(R.color.whiteColor)
                    .error(R.drawable.icon_pic_normal)
                    .into(((ChildViewHolder)holder).iv_card);
            ((ChildViewHolder)holder).tv_cardType.setText(dataList.get(position).getCardTypeName());
            ((ChildViewHolder)holder).tv_cardNum.setText(dataList.get(position).getAcnum());

            /** 删除模式 */
            if(delMode)
            {
                ((ChildViewHolder)holder).iv_mode.setVisibility(View.VISIBLE);
                ((ChildViewHolder)holder).iv_mode.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        Intent intent = new Intent();
                        // Receivers of this action get type 2 with the item at the position
                        // captured at bind time. The cast throws ClassCastException if the item's
                        // class is not Serializable.
                        intent.setAction("com.solnotix.activity.person.card.MyCardActivity");
                        intent.putExtra("type", 2);
                        intent.putExtra("cardData", (Serializable) dataList.get(position));
                        context.sendBroadcast(intent);
                    }
                });
            }
            else
            {
                ((ChildViewHolder)holder).iv_mode.setVisibility(View.GONE);
            }
        }

        /** 加载更多 */
        else if (holder instanceof LoadMoreViewHolder)
        {
            LoadMoreViewHolder loadMoreViewHolder = ((LoadMoreViewHolder) holder);
            // Binding the footer in state 0 starts a load, so scrolling the footer into view is
            // what requests more data. Each later bind in state 0 calls onLoadMore again.
            switch (loadState)
            {
                case 0: /** 加载中状态 */
                    loadMoreViewHolder.vf_loadmore_flipper.setDisplayedChild(0);
                    loadMoreListener.onLoadMore();
                    break;

                case 1: /** 失败状态 */
                    loadMoreViewHolder.vf_loadmore_flipper.setDisplayedChild(1);
                    // A fresh click listener replaces the old one on each bind. Retry calls the
                    // listener but leaves loadState at 1, so the retry view stays until the caller
                    // changes the state and the footer is bound again.
                    loadMoreViewHolder.tv_loadmore_retry.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            loadMoreListener.onLoadMore();
                        }
                    });
                    break;

                case 2: /** 加载完成无更多状态 */
                    loadMoreViewHolder.vf_loadmore_flipper.setDisplayedChild(2);
                    break;
            }
        }

        else if (holder instanceof NoDataViewHolder)
        {
            NoDataViewHolder nodataviewholder = ((NoDataViewHolder) holder);
            // The empty-state button opens CardBindActivity with an explicit intent.
            nodataviewholder.linear_bindVIP.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(context, CardBindActivity.class);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        // The bottom test runs first, so while mBottomCount is nonzero, any position past the last
        // data index is the footer. With 5 items, positions 0 to 4 are CONTENT and position 5 is
        // BOTTOM. With an empty list and no footer, position 0 is HEADER.
        int dataItemCount = dataList.size();
        /** 底部或头部视图 */
        if (mBottomCount != 0 && (position > dataItemCount - 1))
        {
            return ITEM_TYPE_BOTTOM;
        }
        else if (mHeaderCount != 0 && position < mHeaderCount)
        {
            return ITEM_TYPE_HEADER;
        }
        else
        {
            return ITEM_TYPE_CONTENT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder;

        /** 底部加载更多视图 */
        if(viewType == ITEM_TYPE_BOTTOM)
        {
            // All three layouts are inflated without attaching, because RecyclerView adds item
            // views itself.
            holder = new LoadMoreViewHolder(inflater.inflate(R.layout.layout_load_more, parent, false));
        }
        /** 视图为头部视图或无数据视图 */
        else if (viewType == ITEM_TYPE_HEADER)
        {
            holder = new NoDataViewHolder(inflater.inflate(R.layout.layout_nodata_card, parent, false));
        }
        /** 普通内容视图 */
        else
        {
            View view = this.inflater.inflate(R.layout.item_card, parent, false);
            holder = new ChildViewHolder(view);
        }

        return holder;
    }

    class ChildViewHolder extends RecyclerView.ViewHolder
    {
        @Bind(R.id.iv_card)
        ImageView iv_card;
        @Bind(R.id.tv_cardType)
        TextView tv_cardType;
        @Bind(R.id.tv_cardNum)
        TextView tv_cardNum;
        @Bind(R.id.iv_mode)
        ImageView iv_mode;

        public ChildViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the empty-state row, of which only the bind button is used.
     */
    class NoDataViewHolder extends RecyclerView.ViewHolder
    {
        @Bind(R.id.linear_bindVIP)
        LinearLayout linear_bindVIP;

        public NoDataViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
