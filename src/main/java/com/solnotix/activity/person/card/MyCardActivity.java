/*
 * Shows the user's card list page by page in a pull-to-refresh RecyclerView and lets them add or
 * delete cards. Each refresh resets pageNum to 1 and calls getCardList. Its response either
 * rebuilds the adapter around the shared cardList (first page) or appends to that list (later
 * pages), and the adapter's load-more callback calls getCardList again with the advanced pageNum.
 * A broadcast receiver starts reloads or asks to confirm a card deletion; a confirmed deletion
 * posts a modify request and reloads on success. The right header button opens a popup to add a
 * card or toggle delete mode.
 */
package com.solnotix.activity.person.card;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.adapter.RecyclerAdapter_Card_LoadMore;
import com.solnotix.adapter.RecyclerAdapter_NetError;
import com.solnotix.adapter.loadmore.OnLoadMoreListener;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.GomeGJConfig;
import com.solnotix.common.jsonbean.BasicResultBean;
import com.solnotix.common.jsonbean.BasicResultBean_Msg;
import com.solnotix.common.jsonbean.CardListBodyBean;
import com.solnotix.common.requestbean.ModifyCardRequest;
import com.solnotix.utils.BaseUtil;
import com.solnotix.utils.GomeGJLog;
import com.solnotix.utils.RpcoUtil;
import com.solnotix.utils.SharedPreferencesUtil;
import com.solnotix.utils.okhttp.GomeGJCallBack_Crypt;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;
import com.solnotix.utils.okhttp.GomeNetUtil;
import com.solnotix.view.header.GomeHeader_GuanJia;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyCardActivity extends BaseActivity {

    @Bind(R.id.ptr_frame)
    PtrFrameLayout ptr_frame;

    @Bind(R.id.rv_card)
    RecyclerView rv_card;

    @Bind(R.id.linear_bindCard)
    LinearLayout linear_bindCard;

    @Bind(R.id.rel_right)
    RelativeLayout rel_right;
    /**
     * Replaced on each first-page or 404 response and null until one arrives, hence the null check
     * in onBackPressed.
     */
    RecyclerAdapter_Card_LoadMore adapter;
    /**
     * Built once in initView and shown as a drop-down under rel_right.
     */
    PopupWindow popupWindow_more;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_card);
    }

    @Override
    public void onBackPressed() {
        // In delete mode the first back press only leaves that mode and redraws the rows; a later
        // press finishes the activity.
        if (adapter != null && adapter.isDelMode()) {
            adapter.setDelMode(false);
            adapter.notifyDataSetChanged();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 sends type 2 to the person screen's receiver action and reloads the list
        // from page 1 after 150 ms, since autoRefresh goes through onRefreshBegin.
        if (resultCode == 1) {
            Intent intent = new Intent();
            intent.setAction("com.solnotix.activity.person.PersonFragment");
            intent.putExtra("type",2);
            sendBroadcast(intent);
            ptr_frame.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ptr_frame.autoRefresh(true);
                }
            }, 150);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.my_card));
        initBackBtn();
        // Stays disabled until a non-empty first page enables it in getCardList.
        rel_right.setEnabled(false);
        initPtr();
        rv_card.setLayoutManager(new LinearLayoutManager(this));
        initPopupWindows();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Receives broadcasts whose action matches this class name; their int extra "type" selects
        // the branch in broadcastReceiver.
        IntentFilter intentFilter = new IntentFilter("com.solnotix.activity.person.card.MyCardActivity");
        BaseUtil.registerAppReceiver(this, broadcastReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initListener.
        unregisterReceiver(broadcastReceiver);
    }

    private void initPopupWindows() {
        popupWindow_more = new PopupWindow(this);
        // One third of the screen width; height follows the inflated content.
        popupWindow_more.setWidth(BaseUtil.getScreenWidth(this) / 3);
        popupWindow_more.setHeight(LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(this).inflate(R.layout.popup_card_more, null);
        popupWindow_more.setContentView(view);
        popupWindow_more.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow_more.setOutsideTouchable(false);
        // Focusable so the popup takes focus and key events while shown.
        popupWindow_more.setFocusable(true);

        LinearLayout linear_add = (LinearLayout) view.findViewById(R.id.linear_add);
        LinearLayout linear_del = (LinearLayout) view.findViewById(R.id.linear_del);

        linear_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow_more.dismiss();
                Intent intent = new Intent(MyCardActivity.this, CardBindActivity.class);
                startActivity(intent);
            }
        });
        linear_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup first, then flips delete mode and redraws every row so they
                // show or hide delete controls.
                popupWindow_more.dismiss();
                adapter.setDelMode(!adapter.isDelMode());
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initPtr() {
        final GomeHeader_GuanJia header = new GomeHeader_GuanJia(this);
        // The header stays at least 1000 ms and closes over 1500 ms, however fast the response.
        ptr_frame.setLoadingMinTime(1000);
        ptr_frame.setDurationToCloseHeader(1500);
        ptr_frame.setHeaderView(header);
        ptr_frame.addPtrUIHandler(header);
        // The first load is a refresh posted 150 ms later, so it runs onRefreshBegin and
        // getCardList with page 1 like a manual pull.
        ptr_frame.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr_frame.autoRefresh(true);
            }
        }, 150);

        ptr_frame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                // A pull starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Every refresh restarts at page 1; getCardList reads pageNum both for the request
                // and when handling the response.
                pageNum = 1;
                getCardList();
            }
        });
    }

    @OnClick({R.id.rel_right, R.id.linear_bindCard})
    public void onClick(View view) {
        // Both ids are wired by the view binder; any other id does nothing.
        switch (view.getId()) {
            case R.id.rel_right:
                popupWindow_more.showAsDropDown(rel_right);
                break;
            case R.id.linear_bindCard:
                Intent intent = new Intent(MyCardActivity.this, CardBindActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private boolean isDelMode = false;

    private void getCardList() {
        Map<String, String> params = new HashMap<>();
        // "len" is the page size and "curpg" is pageNum at call time.
        params.put("len", GomeGJConfig.basicData.PAGE_COUNT + "");
        params.put("curpg", pageNum + "");
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_CARD_LIST,params, new GomeGJCallBack_Crypt() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a failed first page the list becomes the error adapter; on later pages the
                // rows already shown stay.
                if (pageNum == 1) {
                    rv_card.setAdapter(new RecyclerAdapter_NetError(MyCardActivity.this));
                }
                showNetworkSetDialog();
                // Ends the header animation whether the failure was on a pull or on load-more.
                ptr_frame.refreshComplete();
            }

            @Override
            public void onResponse(String response, int id) {
                GomeGJLog.e(MyCardActivity.class, response);
                BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                // rpco 200 is success; the body is itself a JSON string and is parsed a second
                // time.
                if (resultBean.getRpco() == 200) {
                    CardListBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), CardListBodyBean.class);
                    if (pageNum == 1) {
                        // An empty first page hides the bind row, clears the list, removes the
                        // more icon and disables the header action; no load-more listener is set.
                        if (bodyBean.getAclist() == null || bodyBean.getAclist().size() <= 0) {
                            linear_bindCard.setVisibility(View.GONE);
                            cardList.clear();
                            rv_card.setAdapter(adapter = new RecyclerAdapter_Card_LoadMore(MyCardActivity.this, cardList));
                            findViewById(R.id.iv_right).setBackgroundResource(0);
                            rel_right.setEnabled(false);
                        } else {
                            cardList.clear();
                            cardList.addAll(bodyBean.getAclist());
                            rv_card.setAdapter(adapter = new RecyclerAdapter_Card_LoadMore(MyCardActivity.this, cardList));
                            adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                                @Override
                                public void onLoadMore() {
                                    getCardList();
                                }
                            });
                            // Advanced only after a page is shown. Example: with PAGE_COUNT 10, a
                            // first page of 10 cards sets pageNum to 2 and keeps load-more on; a
                            // page of 7 also sets it to 2 but calls setLoadNoMore.
                            pageNum++;
                            // Any page whose size differs from PAGE_COUNT is treated as the last
                            // one.
                            if (bodyBean.getAclist() == null || bodyBean.getAclist().size() != GomeGJConfig.basicData.PAGE_COUNT) {
                                adapter.setLoadNoMore();
                            }
                            linear_bindCard.setVisibility(View.VISIBLE);
                            findViewById(R.id.iv_right).setBackgroundResource(R.drawable.icon_more);
                            rel_right.setEnabled(true);
                        }
                    } else {
                        // Later pages append to the same cardList the adapter holds, so
                        // notifyDataSetChanged shows them without a new adapter.
                        if (bodyBean.getAclist() != null) {
                            cardList.addAll(bodyBean.getAclist());
                        }
                        adapter.notifyDataSetChanged();
                        pageNum++;
                        if (bodyBean.getAclist() == null || bodyBean.getAclist().size() != GomeGJConfig.basicData.PAGE_COUNT) {
                            adapter.setLoadNoMore();
                        }
                    }
                } else if(resultBean.getRpco() == 404){
                    linear_bindCard.setVisibility(View.GONE);
                    cardList.clear();
                    rv_card.setAdapter(adapter = new RecyclerAdapter_Card_LoadMore(MyCardActivity.this, cardList));
                }else if (resultBean.getRpco() == 401 ||resultBean.getRpco() == 40199) {
                    // Stored "userData" is removed only while the "isFirst" preference is true,
                    // which is then set to false; 401 and 40199 then call LoginTimeOut, 412 calls
                    // LoginRemote.
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst",false)){
                        SharedPreferencesUtil.setPrefBoolean("isFirst",false);
                        SharedPreferencesUtil.removePreference("userData");
                    }
                    LoginTimeOut();
                }else if (resultBean.getRpco() == 412) {
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst",false)){
                        SharedPreferencesUtil.setPrefBoolean("isFirst",false);
                        SharedPreferencesUtil.removePreference("userData");
                    }
                    LoginRemote();
                } else {
                    // Any other code replaces the list with the error adapter, even for a later
                    // page.
                    rv_card.setAdapter(new RecyclerAdapter_NetError(MyCardActivity.this));
                }
                // Runs after every rpco branch so the header always closes.
                ptr_frame.refreshComplete();
            }
        });
    }

    /**
     * Next page to request; while it is 1 the next successful response replaces the list instead
     * of appending.
     */
    private Integer pageNum = 1;
    /**
     * One list instance handed to every adapter created in getCardList and updated in place.
     */
    private List<CardListBodyBean.AclistBean> cardList = new ArrayList<>();

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Type 1 reloads the list, type 2 asks to delete the card sent in "cardData"; a
            // missing type gives -1 and is ignored.
            switch (intent.getIntExtra("type",-1)) {
                case 1:
                    pageNum = 1;
                    ptr_frame.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ptr_frame.autoRefresh(true);
                        }
                    }, 150);
                    break;
                case 2:
                    // Nothing is sent to the server until the user confirms in the dialog.
                    final CardListBodyBean.AclistBean data = (CardListBodyBean.AclistBean) intent.getSerializableExtra("cardData");
                    AlertDialog.Builder builder = new AlertDialog.Builder(MyCardActivity.this);
                    builder.setMessage(getString(R.string.delCard_tip));
                    builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            removeCard(data);
                        }
                    });
                    // The null listener makes cancel simply close the dialog.
                    builder.setNegativeButton(getString(R.string.canel), null);
                    builder.show();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Builds a modify request from the card's type, number and tsup with state 3, posts it as JSON
     * and reloads the list on rpco 200.
     */
    private void removeCard(CardListBodyBean.AclistBean data)  {
        ModifyCardRequest request = new ModifyCardRequest();
        request.setActype(data.getActype());
        request.setAcnum(data.getAcnum());
        request.setTsup(data.getTsup());
        request.setState(3);
        // creatPostContent receives the same URL together with the serialized request to build the
        // post body.
        GomeGJOkhttpUtils.OkhttpUtils_PostJson(CommonURLPart.URL_CARD_MOD,GomeNetUtil.creatPostContent(CommonURLPart.URL_CARD_MOD,JSON.toJSONString(request)), new GomeGJCallBack_Crypt() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure shows the network dialog and leaves the list as it was.
                showNetworkSetDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                BasicResultBean_Msg resultBean_msg = JSON.parseObject(response, BasicResultBean_Msg.class);
                // On success a toast is shown and the list reloads from page 1 after 150 ms; other
                // codes are turned into a message by RpcoUtil.
                if (resultBean_msg.getRpco() == 200) {
                    showShortToast(getString(R.string.delCard_success));
                    ptr_frame.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ptr_frame.autoRefresh(true);
                        }
                    }, 150);
                } else {
                    showShortToast(RpcoUtil.messageByApi_MB_11(resultBean_msg.getRpco()));
                }
            }
        });
    }
}
