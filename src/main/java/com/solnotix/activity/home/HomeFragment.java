/*
 * Home screen fragment that shows a banner, a set of recommendation tiles and a location picker,
 * each fed by HTTP requests whose results are cached in shared preferences. initView sizes the
 * tile rows from measured widths and sets up the banner. initData warns when offline, then starts
 * the version check, the saved-location check, and the banner and recommendation requests. The
 * location dialog walks three levels of regions: initAddress fills allRegData, a broadcast
 * received while the fragment is resumed carries each pick, the next level is filtered out of
 * allRegData, and the header slides right. The last pick is saved and shown in tv_locationName.
 */
package com.solnotix.activity.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.solnotix.R;
import com.solnotix.activity.BaseFragment;
import com.solnotix.activity.WebViewActivity_Act;
import com.solnotix.activity.home.clean.CleanDetailActivity;
import com.solnotix.activity.home.clean.CleanMainActivity;
import com.solnotix.activity.home.recover.RecoverMainActivity;
import com.solnotix.activity.home.repair.RepairMainActivity;
import com.solnotix.adapter.RecyclerAdapter_Sheng;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.jsonbean.AdBodyBean;
import com.solnotix.common.jsonbean.BasicResultBean;
import com.solnotix.common.jsonbean.RegionBodyBean;
import com.solnotix.common.jsonbean.UpdateVerBodyBean;
import com.solnotix.utils.BaseUtil;
import com.solnotix.utils.GlideImageLoader;
import com.solnotix.utils.SharedPreferencesUtil;
import com.solnotix.utils.okhttp.GomeGJCallBack;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;
import com.solnotix.view.ObservableScrollView;
import com.solnotix.view.ScrollViewListener;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnCancelListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class HomeFragment extends BaseFragment{
    @Bind(R.id.linear_service)
    LinearLayout linear_service;
    @Bind(R.id.iv_service_recover)
    ImageView iv_service_recover;
    @Bind(R.id.linear_recommend_top)
    LinearLayout linear_recommend_top;
    @Bind(R.id.iv_recommend_topLeft)
    ImageView iv_recommend_topLeft;
    @Bind(R.id.linear_recommend_bottom)
    LinearLayout linear_recommend_bottom;
    @Bind(R.id.iv_recommend_bottomLeft)
    ImageView iv_recommend_bottomLeft;
    @Bind(R.id.tv_locationName)
    TextView tv_locationName;
    @Bind(R.id.iv_region_down)
    ImageView iv_region_down;
    @Bind(R.id.linear_region)
    LinearLayout linear_region;
    @Bind(R.id.sv_all)
    ObservableScrollView sv_all;
    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.iv_recommend_right1)
    ImageView iv_recommend_right1;
    @Bind(R.id.iv_recommend_right2)
    ImageView iv_recommend_right2;
    @Bind(R.id.iv_recommend_right3)
    ImageView iv_recommend_right3;

    /**
     * Names picked at each of the three dialog levels; an empty string means nothing is picked at
     * that level, which the tv_choose1 and tv_choose2 click handlers test before resetting.
     */
    private String address_Sheng = "";
    private String address_Shi = "";
    private String address_Qu = "";
    /**
     * Ids picked at each level, with -1 meaning none; ShengId and ShiId are the parent ids that
     * filter the next level, and QuId is the value saved as locationId.
     */
    private Long ShengId = -1L;
    private Long ShiId = -1L;
    private Long QuId = -1L;
    /**
     * The dialog views below are looked up again each time showAdderssDialog builds a new dialog,
     * so they stay null until it first runs; the broadcast receiver and the region loaders all
     * write to them.
     */
    private DialogPlus dialog_address;
    private RelativeLayout rel_close;
    private TextView tv_choose;
    private TextView tv_choose1;
    private TextView tv_choose2;
    private TextView tv_choose3;
    private ProgressBar progressView_address;
    private RecyclerView rv_address;
    /**
     * Reassigned with a fresh adapter for every level, so it always refers to whichever list is
     * currently shown.
     */
    private RecyclerAdapter_Sheng shengAdapter;
    private View v_line;
    private RelativeLayout rel_netError_Address;
    /**
     * Shared by the arrow's open and close rotations; setRotateAnimation or setRotateBackAnimation
     * replaces it just before each startAnimation.
     */
    RotateAnimation animation;

    /**
     * Flat list of every region returned by initAddress. The first level is the entries with lvl
     * 2, and the next two levels are the entries whose prgid equals the picked parent id.
     */
    List<RegionBodyBean.DataBean> allRegData = new ArrayList<>();
    private List<RegionBodyBean.DataBean> shengData = new ArrayList<>();
    private List<RegionBodyBean.DataBean> shiData = new ArrayList<>();
    private List<RegionBodyBean.DataBean> quData = new ArrayList<>();
    /**
     * Banner items in display order; the banner click position indexes straight into this list.
     */
    List<AdBodyBean.FramesBean.RessBean> adList = new ArrayList<>();
    /**
     * Large top-left tile, taken from the response entry with rsid 23; stays null until loaded
     * from the network or the cache.
     */
    AdBodyBean.FramesBean.RessBean mainRcommend = null;
    /**
     * Smaller tiles taken from entries with rsid 24, in response order; indices 0 to 3 map to
     * right1, right2, bottomLeft and right3.
     */
    List<AdBodyBean.FramesBean.RessBean> recommendList = new ArrayList<>();

    /**
     * Dispatches on the int extra type. Types 1 and 2 record the pick, build the next level and
     * slide the header and underline right, revealing the picked name when the slide ends. Type 3
     * saves the pick and, after its slide, closes the dialog and updates the home label. Any other
     * type, including a missing extra (-1), is ignored.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getIntExtra("type",-1)){
                case 1:
                    tv_choose1.setText(intent.getStringExtra("regionName"));
                    address_Sheng = intent.getStringExtra("regionName");
                    AnimatorListenerAdapter adapter = new AnimatorListenerAdapter(){
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            tv_choose1.setVisibility(View.VISIBLE);
                        }
                    };
                    // The id must be stored before initAddress_Shi runs, because that call filters
                    // allRegData by it; tv_choose2 later reuses ShengId to rebuild this same list.
                    ShengId = intent.getLongExtra("regionId",-1L);
                    initAddress_Shi(ShengId);
                    // The listener is attached to the header slide only, so the picked name
                    // appears once, when that 500 ms animation ends.
                    AnimatorToRight(tv_choose,adapter);
                    AnimatorToRight(v_line,null);
                    // The header text changes at once while the slide is still running, so it now
                    // names the level being chosen.
                    tv_choose.setText(getString(R.string.city));
                    break;
                case 2:
                    tv_choose2.setText(intent.getStringExtra("regionName"));
                    address_Shi = intent.getStringExtra("regionName");
                    AnimatorListenerAdapter adapter2 = new AnimatorListenerAdapter(){
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            tv_choose2.setVisibility(View.VISIBLE);
                        }
                    };
                    ShiId = intent.getLongExtra("regionId",-1L);
                    initAddress_Qu(ShiId);
                    AnimatorToRight(tv_choose,adapter2);
                    AnimatorToRight(v_line,null);
                    tv_choose.setText(getString(R.string.area));
                    break;
                case 3:
                    tv_choose3.setText(intent.getStringExtra("regionName"));
                    address_Qu = intent.getStringExtra("regionName");
                    AnimatorListenerAdapter adapter3 = new AnimatorListenerAdapter(){
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            tv_choose3.setVisibility(View.VISIBLE);
                            // The dialog closes only after the final slide finishes, so the user
                            // sees the third name appear first.
                            dialog_address.dismiss();
                            tv_locationName.setText(address_Qu);//刷新主界面地名
                        }
                    };
                    QuId = intent.getLongExtra("regionId",-1L);
                    // With both keys written, setLocation skips the prompt on the next start and
                    // restores this name and id.
                    SharedPreferencesUtil.setPrefLong("locationId",QuId);
                    SharedPreferencesUtil.setPrefString("location",address_Qu);
                    tv_choose.setText(getString(R.string.complete));
                    AnimatorToRight(tv_choose,adapter3);
                    AnimatorToRight(v_line,null);
                    break;
            }
        }
    };

    @Override
    protected View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view's layout params come from the fragment
        // container when it is attached.
        View view = inflater.inflate(R.layout.fragment_home,null);
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        // drawView runs first so the pre-draw sizing listeners are in place before the first
        // frame.
        drawView();
        banner.setImageLoader(new GlideImageLoader());
        // The banner advances every 5000 ms once loadBanner starts it.
        banner.setDelayTime(5000);
    }

    @Override
    protected void initData() {
        super.initData();
        //检查网络
        if (!BaseUtil.isNetworkAvailable(getActivity())){
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getString(R.string.noNet_tip));
            builder.setPositiveButton(getString(R.string.setting), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // This action string opens the system wireless settings screen.
                    startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
                }
            });
            builder.setNegativeButton(getString(R.string.canel), null);
            builder.show();
        }
        // The four requests are independent and asynchronous, so their callbacks can arrive in any
        // order.
        updateVersion();
        //地区弹窗
        setLocation();
        //首页广告
        getHomeAd();
        //首页推荐
        getHomeRecommend();
    }

    @Override
    protected void initListener() {
        super.initListener();
        sv_all.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Scroll offset is used directly as the background alpha, clamped to 0..255: y -20
                // gives 0, y 120 gives 120, y 400 gives 255, so the bar fades in over the first
                // 255 px of scroll.
                if (y < 0){
                    linear_region.getBackground().setAlpha(0);
                }else if (y > 255){
                    linear_region.getBackground().setAlpha(255);
                }else {
                    linear_region.getBackground().setAlpha(y);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //注册广播，刷新位置弹窗地址
        IntentFilter filter = new IntentFilter("com.solnotix.activity.home.HomeFragment.region");
        BaseUtil.registerAppReceiver(getActivity(), broadcastReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        //解注册广播
        getActivity().unregisterReceiver(broadcastReceiver);
    }


    @OnClick({R.id.iv_service_recover,R.id.iv_service_repair,R.id.iv_service_clean
    ,R.id.iv_recommend_topLeft,R.id.iv_recommend_right1,R.id.iv_recommend_right2,R.id.iv_recommend_right3
    ,R.id.iv_recommend_bottomLeft,R.id.linear_region,R.id.iv_service})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_service_recover:
                Intent intent_recover = new Intent(getActivity(), RecoverMainActivity.class);
                startActivity(intent_recover);
                break;
            case R.id.iv_service_repair:
                Intent intent_repair = new Intent(getActivity(), RepairMainActivity.class);
                startActivity(intent_repair);
                break;
            case R.id.iv_service_clean:
                Intent intent_clean = new Intent(getActivity(), CleanMainActivity.class);
                startActivity(intent_clean);
                break;
            case R.id.iv_recommend_topLeft:
                // Routing rule shared by every tile: a furi containing "cleandetail" opens
                // CleanDetailActivity, with cleanId parsed as a long from the URL's cgcode value;
                // one containing the fixed host string opens a web view titled as an activity
                // detail page; any other furi does nothing.
                if (mainRcommend != null){
                    if (mainRcommend.getFuri().contains("cleandetail")){
                        Intent intent = new Intent(getActivity(), CleanDetailActivity.class);
                        intent.putExtra("cleanId", Long.parseLong(BaseUtil.getValueByName(mainRcommend.getFuri(),"cgcode")));
                        intent.putExtra("cleanIntro","");
                        startActivity(intent);
                    }else if (mainRcommend.getFuri().contains("gome.com.cn")){
                        Intent intent = new Intent(getActivity(), WebViewActivity_Act.class);
                        intent.putExtra("title","活动详情");
                        intent.putExtra("url",mainRcommend.getFuri());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.iv_recommend_right1:
                // The size check keeps each tile tied to its list index: with two entries loaded,
                // right1 and right2 respond, while bottomLeft (index 2) and right3 (index 3) do
                // nothing.
                if (recommendList.size() > 0){
                    if (recommendList.get(0).getFuri().contains("cleandetail")){
                        Intent intent = new Intent(getActivity(), CleanDetailActivity.class);
                        intent.putExtra("cleanId", Long.parseLong(BaseUtil.getValueByName(recommendList.get(0).getFuri(),"cgcode")));
                        intent.putExtra("cleanIntro","");
                        startActivity(intent);
                    }else if (recommendList.get(0).getFuri().contains("gome.com.cn")){
                        Intent intent = new Intent(getActivity(), WebViewActivity_Act.class);
                        intent.putExtra("title","活动详情");
                        intent.putExtra("url",recommendList.get(0).getFuri());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.iv_recommend_right2:
                if (recommendList.size() > 1){
                    if (recommendList.get(1).getFuri().contains("cleandetail")){
                        Intent intent = new Intent(getActivity(), CleanDetailActivity.class);
                        intent.putExtra("cleanId", Long.parseLong(BaseUtil.getValueByName(recommendList.get(1).getFuri(),"cgcode")));
                        intent.putExtra("cleanIntro","");
                        startActivity(intent);
                    }else if (recommendList.get(1).getFuri().contains("gome.com.cn")){
                        Intent intent = new Intent(getActivity(), WebViewActivity_Act.class);
                        intent.putExtra("title","活动详情");
                        intent.putExtra("url",recommendList.get(1).getFuri());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.iv_recommend_bottomLeft:
                if (recommendList.size() > 2){
                    if (recommendList.get(2).getFuri().contains("cleandetail")){
                        Intent intent = new Intent(getActivity(), CleanDetailActivity.class);
                        intent.putExtra("cleanId", Long.parseLong(BaseUtil.getValueByName(recommendList.get(2).getFuri(),"cgcode")));
                        intent.putExtra("cleanIntro","");
                        startActivity(intent);
                    }else if (recommendList.get(2).getFuri().contains("gome.com.cn")){
                        Intent intent = new Intent(getActivity(), WebViewActivity_Act.class);
                        intent.putExtra("title","活动详情");
                        intent.putExtra("url",recommendList.get(2).getFuri());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.iv_recommend_right3:
                if (recommendList.size() > 3){
                    if (recommendList.get(3).getFuri().contains("cleandetail")){
                        Intent intent = new Intent(getActivity(), CleanDetailActivity.class);
                        intent.putExtra("cleanId", Long.parseLong(BaseUtil.getValueByName(recommendList.get(3).getFuri(),"cgcode")));
                        intent.putExtra("cleanIntro","");
                        startActivity(intent);
                    }else if (recommendList.get(3).getFuri().contains("gome.com.cn")){
                        Intent intent = new Intent(getActivity(), WebViewActivity_Act.class);
                        intent.putExtra("title","活动详情");
                        intent.putExtra("url",recommendList.get(3).getFuri());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.linear_region:
                //弹窗选择地区
                showAdderssDialog();
                break;
        }
    }

    private void drawView(){
        // The region bar starts fully transparent; the scroll listener in initListener raises its
        // alpha afterwards.
        linear_region.getBackground().setAlpha(0);

        ViewTreeObserver vto = linear_service.getViewTreeObserver();
        // Pre-draw listeners run before every frame and are never removed, so the heights keep
        // following the measured widths; returning true lets each frame draw.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int width = iv_service_recover.getMeasuredWidth();
                ViewGroup.LayoutParams para = linear_service.getLayoutParams();

                // Row height equals the first icon's width, so a row of equal-width icons shows
                // them as squares, for example 240 px wide and 240 px tall.
                para.height = width;
                linear_service.setLayoutParams(para);

                return true;
            }
        });

        ViewTreeObserver vto2 = linear_recommend_top.getViewTreeObserver();
        vto2.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int width = iv_recommend_topLeft.getMeasuredWidth();
                ViewGroup.LayoutParams para = linear_recommend_top.getLayoutParams();
                // Height is width × 30 / 34 in integer math, so a 340 px image gives a 300 px row
                // and 341 px gives 10230 / 34 = 300 as well.
                para.height = width * 30 / 34 ;

                linear_recommend_top.setLayoutParams(para);
                return true;
            }
        });

        ViewTreeObserver vto3 = linear_recommend_bottom.getViewTreeObserver();
        vto3.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int width = iv_recommend_bottomLeft.getMeasuredWidth();
                ViewGroup.LayoutParams para = linear_recommend_bottom.getLayoutParams();
                // Half the top row's ratio: 340 × 30 / 2 / 34 = 150, so two bottom rows stacked
                // match one top row.
                para.height = width * 30 / 2 / 34 ;

                linear_recommend_bottom.setLayoutParams(para);
                return true;
            }
        });
    }

    /**
     * 首页广告
     */
    private void getHomeAd() {
        // The request asks for boxids 1 to 4, but only box 1 is read from the response; its frames
        // and their ress entries are flattened into adList, skipping null frames lists, null ress
        // lists and null entries.
        Map<String,String> params = new HashMap<>();
        params.put("boxid","1,2,3,4");
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_HOME_AD, params, new GomeGJCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error, the cached list from the last success replaces adList; with
                // no cache the banner is never filled.
                if (SharedPreferencesUtil.getPrefString("advertList",null) != null){
                    adList.clear();
                    adList = JSON.parseArray(SharedPreferencesUtil.getPrefString("advertList",null), AdBodyBean.FramesBean.RessBean.class);
                    loadBanner();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                BasicResultBean resultBean = JSON.parseObject(response,BasicResultBean.class);
                // rpco 200 is the only status treated as success; any other value takes the cache
                // path below.
                if (resultBean.getRpco() == 200){
                    List<AdBodyBean> adBodyBeanList = JSON.parseArray(resultBean.getBody(), AdBodyBean.class);
                    for (int i = 0; i < adBodyBeanList.size(); i++) {
                        if (adBodyBeanList.get(i).getBoxid() == 1){//首页广告
                            if (adBodyBeanList.get(i).getFrames() != null){
                                for (int j = 0; j < adBodyBeanList.get(i).getFrames().size(); j++) {
                                    if (adBodyBeanList.get(i).getFrames().get(j).getRess() != null){
                                        for (int k = 0; k < adBodyBeanList.get(i).getFrames().get(j).getRess().size(); k++) {
                                            if (adBodyBeanList.get(i).getFrames().get(j).getRess().get(k) != null){
                                                adList.add(adBodyBeanList.get(i).getFrames().get(j).getRess().get(k));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The cache is rewritten after each successful response, so the error paths
                    // replay the last good list.
                    SharedPreferencesUtil.setPrefString("advertList",JSON.toJSONString(adList));
                    loadBanner();
                }else {//如果服务器错误就用缓存
                    if (SharedPreferencesUtil.getPrefString("advertList",null) != null){
                        adList.clear();
                        adList = JSON.parseArray(SharedPreferencesUtil.getPrefString("advertList",null), AdBodyBean.FramesBean.RessBean.class);
                        loadBanner();
                    }
                }
            }
        });
    }

    /**
     * 首页推荐位
     */
    private void getHomeRecommend() {
        // Fills mainRcommend from rsid 23 and recommendList from rsid 24 in box 10. If several
        // entries carry rsid 23, the last one wins. Each success is cached under recommendMain and
        // recommendList, and both failure paths reload from those keys.
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_HOME_RECOMMEND, null, new GomeGJCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (SharedPreferencesUtil.getPrefString("recommendList",null) != null){
                    recommendList.clear();
                    recommendList = JSON.parseArray(SharedPreferencesUtil.getPrefString("recommendList",null), AdBodyBean.FramesBean.RessBean.class);
                }
                if (SharedPreferencesUtil.getPrefString("recommendMain",null) != null){
                    mainRcommend = JSON.parseObject(SharedPreferencesUtil.getPrefString("recommendMain",null),AdBodyBean.FramesBean.RessBean.class);
                }
                // loadRecommend runs even with no cache, drawing whatever is already in memory.
                loadRecommend();
            }

            @Override
            public void onResponse(String response, int id) {
                BasicResultBean resultBean = JSON.parseObject(response,BasicResultBean.class);
                if (resultBean.getRpco() == 200){
                    // Cleared before refilling so a repeat request does not stack entries on the
                    // earlier results.
                    recommendList.clear();
                    List<AdBodyBean> adBodyBeanList = JSON.parseArray(resultBean.getBody(), AdBodyBean.class);
                    for (int i = 0; i < adBodyBeanList.size(); i++) {
                        if (adBodyBeanList.get(i).getBoxid() == 10){//首页推荐
                            if (adBodyBeanList.get(i).getFrames() != null){
                                for (int j = 0; j < adBodyBeanList.get(i).getFrames().size(); j++) {
                                    if (adBodyBeanList.get(i).getFrames().get(j).getRess() != null){
                                        for (int k = 0; k < adBodyBeanList.get(i).getFrames().get(j).getRess().size(); k++) {
                                            if (adBodyBeanList.get(i).getFrames().get(j).getRess().get(k) != null && adBodyBeanList.get(i).getFrames().get(j).getRess().get(k).getRsid() == 23){
                                                mainRcommend = adBodyBeanList.get(i).getFrames().get(j).getRess().get(k);
                                            }else if (adBodyBeanList.get(i).getFrames().get(j).getRess().get(k) != null && adBodyBeanList.get(i).getFrames().get(j).getRess().get(k).getRsid() == 24){
                                                recommendList.add(adBodyBeanList.get(i).getFrames().get(j).getRess().get(k));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    SharedPreferencesUtil.setPrefString("recommendList",JSON.toJSONString(recommendList));
                    SharedPreferencesUtil.setPrefString("recommendMain",JSON.toJSONString(mainRcommend));
                    loadRecommend();
                }else {//如果服务器错误就用缓存
                    if (SharedPreferencesUtil.getPrefString("recommendList",null) != null){
                        recommendList.clear();
                        recommendList = JSON.parseArray(SharedPreferencesUtil.getPrefString("recommendList",null), AdBodyBean.FramesBean.RessBean.class);
                    }
                    if (SharedPreferencesUtil.getPrefString("recommendMain",null) != null){
                        mainRcommend = JSON.parseObject(SharedPreferencesUtil.getPrefString("recommendMain",null),AdBodyBean.FramesBean.RessBean.class);
                    }
                    loadRecommend();
                }
            }
        });
    }

    /**
     * Draws the tiles with Picasso, showing white while loading and on failure. Only indices 0 to
     * 3 of recommendList are used. A shorter list or a null entry leaves the remaining tiles as
     * they were.
     */
    private void loadRecommend() {
        if (mainRcommend != null){
            Picasso.with(getActivity()).load(mainRcommend.getRuri())
                    .placeholder(R.color.whiteColor)
                    .error(R.color.whiteColor).into(iv_recommend_topLeft);
        }

        for (int i = 0; i < recommendList.size(); i++) {
            switch (i){
                case 0:
                    if (recommendList.get(i) != null){
                        Picasso.with(getActivity()).load(recommendList.get(i).getRuri())
                                .placeholder(R.color.whiteColor)
                                .error(R.color.whiteColor).into(iv_recommend_right1);
                    }

                    break;
                case 1:
                    if (recommendList.get(i) != null){
                        Picasso.with(getActivity()).load(recommendList.get(i).getRuri())
                                .placeholder(R.color.whiteColor)
                                .error(R.color.whiteColor).into(iv_recommend_right2);
                    }
                    break;
                case 2:
                    if (recommendList.get(i) != null){
                        Picasso.with(getActivity()).load(recommendList.get(i).getRuri())
                                .placeholder(R.color.whiteColor)
                                .error(R.color.whiteColor).into(iv_recommend_bottomLeft);
                    }
                    break;
                case 3:
                    if (recommendList.get(i) != null){
                        Picasso.with(getActivity()).load(recommendList.get(i).getRuri())
                                .placeholder(R.color.whiteColor)
                                .error(R.color.whiteColor).into(iv_recommend_right3);
                    }
                    break;
            }
        }

    }

    /**
     * 广告策略
     */
    private void loadBanner() {
        // Image URLs are built in adList order, so banner position n matches adList.get(n) in the
        // click handler.
        List<String> images = new ArrayList<>();
        for (int i = 0; i < adList.size(); i++) {
            images.add(adList.get(i).getRuri());
        }
        banner.setImages(images);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A furi containing "gmgjmob" is treated as an in-app link. Its lowercased text is
                // tested for "fix", then "recover", then "clean", and the first match wins: a link
                // containing both fix and clean opens the repair screen. Any other non-empty furi
                // opens the web view, and a null or empty furi does nothing.
                if (adList.get(position).getFuri() != null && adList.get(position).getFuri().contains("gmgjmob")){
                    if (adList.get(position).getFuri().toLowerCase().contains("fix")){
                        //维修
                        Intent intent = new Intent(getActivity(), RepairMainActivity.class);
                        startActivity(intent);
                    }else if (adList.get(position).getFuri().toLowerCase().contains("recover")){
                        //回收
                        Intent intent = new Intent(getActivity(), RecoverMainActivity.class);
                        startActivity(intent);
                    }else if (adList.get(position).getFuri().toLowerCase().contains("recover")){
                        //回收
                        Intent intent = new Intent(getActivity(), RecoverMainActivity.class);
                        startActivity(intent);
                    }else if (adList.get(position).getFuri().toLowerCase().contains("clean")){
                        //清洗
                        Intent intent = new Intent(getActivity(), CleanMainActivity.class);
                        startActivity(intent);
                    }
                }else if(adList.get(position).getFuri() != null && !adList.get(position).getFuri().equals("")){
                    Intent intent = new Intent(getActivity(), WebViewActivity_Act.class);
                    intent.putExtra("title","活动详情");
                    intent.putExtra("url",adList.get(position).getFuri());
                    startActivity(intent);
                }
            }
        });
        // Started only after the image list and click listener are set, so the first page shown is
        // already clickable.
        banner.start();
    }

    /**
     * 更新版本
     */
    private void updateVersion() {
        // Sends fixed query values plus the app's version code as dver. Only data[0] of a 200
        // response is read. A fcus of 1 shows a dialog that back and outside taps cannot dismiss;
        // a fcus of 2 shows a cancelable one whose update button opens updl in a viewer. Other
        // fcus values, network errors and JSON parse errors show nothing.
        Map<String,String> params = new HashMap<>();
        params.put("aver","0");
        params.put("aptp","1112102");
        params.put("amod","100");
        params.put("dttp","0");
        // The version code is concatenated with an empty string because the params map holds only
        // strings.
        params.put("dver",BaseUtil.getAppVersionCode()+"");
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_UPDATE_VERSION, params, new GomeGJCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try{
                    BasicResultBean resultBean = JSON.parseObject(response,BasicResultBean.class);
                    if (resultBean.getRpco() == 200){
                        final UpdateVerBodyBean bodyBean = JSON.parseObject(resultBean.getBody(),UpdateVerBodyBean.class);
                        if (bodyBean.getData() != null &&  bodyBean.getData().size() > 0){
                            if (bodyBean.getData().get(0).getFcus() == 1){
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setCancelable(false);
                                builder.setMessage(getString(R.string.find_new_version)+bodyBean.getData().get(0).getUver());
                                builder.setPositiveButton(getString(R.string.update), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                    }
                                });
                                builder.show();
                            }else if(bodyBean.getData().get(0).getFcus() == 2){
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setMessage(getString(R.string.find_new_version)+bodyBean.getData().get(0).getUver());
                                builder.setPositiveButton(getString(R.string.update), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        if (bodyBean.getData().get(0).getUpdl() != null){
                                            Intent intent = new Intent();
                                            intent.setAction("android.intent.action.VIEW");
                                            // updl is checked for null first, since Uri.parse
                                            // would fail on it; the ACTION_VIEW intent then opens
                                            // it in whatever app handles that URI.
                                            Uri content_url = Uri.parse(bodyBean.getData().get(0).getUpdl());
                                            intent.setData(content_url);
                                            startActivity(intent);
                                        }
                                    }
                                });
                                builder.setNegativeButton(getString(R.string.canel), null);
                                builder.show();
                            }
                        }
                    }
                }catch (JSONException e){

                }
            }
        });
    }

    /**
     * 设置首页位置
     */
    private void setLocation() {
        // Both keys must be present; a saved name with locationId still -1 also counts as unset
        // and triggers the prompt.
        if (SharedPreferencesUtil.getPrefString("location",null) == null || SharedPreferencesUtil.getPrefLong("locationId",-1L) == -1L){
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getString(R.string.select_area_tip));
            builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    showAdderssDialog();
                }
            });
            builder.setNegativeButton(getString(R.string.canel), null);
            builder.show();
        }else {
            // Restores QuId and the name so the label matches the last completed pick; the first
            // two levels start empty.
            QuId = SharedPreferencesUtil.getPrefLong("locationId",-1L);
            address_Qu = SharedPreferencesUtil.getPrefString("location","");
            tv_locationName.setText(address_Qu);
        }
    }

    //弹窗选择地区
    private void showAdderssDialog() {
        // A new dialog is built on every call, and every dialog view field is rebound to it.
        // Cancelling the dialog rotates the arrow back. The close button rotates the arrow and
        // dismisses the dialog. tv_choose1 resets all three levels and tv_choose2 resets the
        // second and third. The region list loads 500 ms after the dialog shows.
        dialog_address  = DialogPlus.newDialog(getActivity())
                .setContentHolder(new ViewHolder(R.layout.dialog_address))
                .setGravity(Gravity.BOTTOM)
                .setExpanded(false)
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel(DialogPlus dialog) {
                        setRotateBackAnimation();
                        iv_region_down.startAnimation(animation);
                    }
                })
                .create();
        rel_close = (RelativeLayout) dialog_address.findViewById(R.id.rel_close);
        tv_choose = (TextView) dialog_address.findViewById(R.id.tv_choose);
        tv_choose1 = (TextView) dialog_address.findViewById(R.id.tv_choose1);
        tv_choose2 = (TextView) dialog_address.findViewById(R.id.tv_choose2);
        tv_choose3 = (TextView) dialog_address.findViewById(R.id.tv_choose3);
        progressView_address = (ProgressBar) dialog_address.findViewById(R.id.progress_view);
        rv_address = (RecyclerView) dialog_address.findViewById(R.id.rv_address);
        v_line = dialog_address.findViewById(R.id.v_line);
        rel_netError_Address = (RelativeLayout) dialog_address.findViewById(R.id.rel_netError);

        rel_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setRotateBackAnimation();
                iv_region_down.startAnimation(animation);
                dialog_address.dismiss();
            }
        });

        tv_choose1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only after a first-level pick: it reloads the first level through the
                // network, clears all three labels and slides the underline and header back to
                // their start; AnimatorToReset also sets the header text back to the province
                // string.
                if (!address_Sheng.equals("")){
                    address_Sheng = "";
                    address_Shi = "";
                    address_Qu = "";
                    initAddress();
                    tv_choose1.setText("");
                    tv_choose2.setText("");
                    tv_choose3.setText("");
                    tv_choose1.setVisibility(View.GONE);
                    AnimatorToReset(v_line);
                    AnimatorToReset(tv_choose);
                }
            }
        });
        tv_choose2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps back one level: it clears the second and third picks, rebuilds the
                // second-level list from ShengId without a request, and slides the header 60 units
                // left to undo one AnimatorToRight.
                if (!address_Shi.equals("")){
                    address_Shi = "";
                    ShiId = -1L;
                    address_Qu = "";
                    QuId = -1L;
                    initAddress_Shi(ShengId);
                    tv_choose2.setText("");
                    tv_choose2.setVisibility(View.GONE);
                    tv_choose3.setText("");
                    tv_choose.setText(getString(R.string.city));
                    AnimatorToLeft(v_line,null);
                    AnimatorToLeft(tv_choose,null);
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_address.setLayoutManager(linearLayoutManager);
        rv_address.setItemAnimator(new DefaultItemAnimator());

        // The arrow rotates to 180° as the dialog opens; fillAfter keeps it pointing that way
        // until a back rotation replaces it.
        setRotateAnimation();
        iv_region_down.startAnimation(animation);
        dialog_address.show();
        // The region request starts 500 ms after the dialog shows, the same length as the arrow
        // rotation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initAddress();
            }
        },500);
    }

    private void initAddress() {
        // The spinner shows while the list and the error panel are hidden; the callbacks below
        // choose which one replaces it.
        rel_netError_Address.setVisibility(View.GONE);
        rv_address.setVisibility(View.INVISIBLE);
        progressView_address.setVisibility(View.VISIBLE);
        Map<String,String> paramsMap = new HashMap<>();
        // The cached version is sent only when the region data itself is also cached; otherwise
        // "1" is sent, so the server treats the client as holding no current data.
        if (SharedPreferencesUtil.getPrefString("locationVersion",null) != null && SharedPreferencesUtil.getPrefString("locationData",null) != null){
            paramsMap.put("dver", SharedPreferencesUtil.getPrefString("locationVersion","1"));
        }else {
            paramsMap.put("dver", "1");
        }
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_REGION_DATA, paramsMap, new GomeGJCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                //显示无网络
                rel_netError_Address.setVisibility(View.VISIBLE);
                progressView_address.setVisibility(View.INVISIBLE);
                rv_address.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onResponse(String response, int id) {
                BasicResultBean resultBean = JSON.parseObject(response,BasicResultBean.class);
                if (resultBean.getRpco() == 200){
                    progressView_address.setVisibility(View.GONE);//去除菊花
                    RegionBodyBean bodyBean = JSON.parseObject(resultBean.getBody(),RegionBodyBean.class);
                    // A null data field means the cached copy is current, so the list is parsed
                    // from locationData; the "[]" default turns a missing cache into an empty list
                    // instead of a parse failure.
                    if (bodyBean.getData() == null){//服务端没数据，说明本地数据是最新的
                        List<RegionBodyBean.DataBean> dataBeanList = JSON.parseArray(SharedPreferencesUtil.getPrefString("locationData","[]"),RegionBodyBean.DataBean.class);
                        allRegData.clear();
                        allRegData.addAll(dataBeanList);
                        shengData.clear();
                        for (int i = 0; i < allRegData.size(); i++) {
                            if (allRegData.get(i).getLvl() == 2){
                                shengData.add(allRegData.get(i));
                            }
                        }

                        rv_address.setAdapter(shengAdapter = new RecyclerAdapter_Sheng(getActivity(),shengData,1));
                        rv_address.setVisibility(View.VISIBLE);
                    }else {//服务端有数据，刷新数据
                        // The new version and data are saved together, keeping the condition in
                        // the request above consistent on the next call.
                        SharedPreferencesUtil.setPrefString("locationVersion",""+bodyBean.getDver());
                        SharedPreferencesUtil.setPrefString("locationData",JSON.toJSONString(bodyBean.getData()));
                        allRegData.clear();
                        allRegData.addAll(bodyBean.getData());
                        shengData.clear();
                        for (int i = 0; i < allRegData.size(); i++) {
                            // Only lvl 2 entries form the first list; deeper levels come from
                            // prgid filtering in initAddress_Shi and initAddress_Qu.
                            if (allRegData.get(i).getLvl() == 2){
                                shengData.add(allRegData.get(i));
                            }
                        }

                        // Adapter level 1 matches broadcast type 1, which the receiver uses to
                        // move to the second list.
                        rv_address.setAdapter(shengAdapter = new RecyclerAdapter_Sheng(getActivity(),shengData,1));
                        rv_address.setVisibility(View.VISIBLE);
                    }
                }else {
                    //显示无网络
                    rel_netError_Address.setVisibility(View.VISIBLE);
                    progressView_address.setVisibility(View.INVISIBLE);
                    rv_address.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Builds the second-level list with no network request, filtering allRegData by prgid; if
     * initAddress has not filled allRegData, the list is empty. The spinner is shown and hidden
     * within the same call.
     */
    private void initAddress_Shi(Long region_id) {
        rv_address.setVisibility(View.INVISIBLE);
        progressView_address.setVisibility(View.VISIBLE);
        shiData.clear();
        for (int i = 0; i < allRegData.size(); i++) {
            if (allRegData.get(i).getPrgid().equals(region_id)){
                shiData.add(allRegData.get(i));
            }
        }

        // Level 2 here matches broadcast type 2 in the receiver, which then calls initAddress_Qu.
        rv_address.setAdapter(shengAdapter = new RecyclerAdapter_Sheng(getActivity(),shiData,2));
        rv_address.setVisibility(View.VISIBLE);
        progressView_address.setVisibility(View.GONE);
    }

    /**
     * Same filter as initAddress_Shi, keyed by the second-level id, and it feeds quData.
     */
    private void initAddress_Qu(Long region_id) {
        rv_address.setVisibility(View.INVISIBLE);
        progressView_address.setVisibility(View.VISIBLE);
        quData.clear();
        for (int i = 0; i < allRegData.size(); i++) {
            if (allRegData.get(i).getPrgid().equals(region_id)){
                quData.add(allRegData.get(i));
            }
        }

        // Level 3 matches broadcast type 3, the step that saves the location and closes the
        // dialog.
        rv_address.setAdapter(shengAdapter = new RecyclerAdapter_Sheng(getActivity(),quData,3));
        rv_address.setVisibility(View.VISIBLE);
        progressView_address.setVisibility(View.GONE);
    }

    /**
     * 箭头旋转动画
     */
    private void setRotateAnimation(){
        // Rotates 0 to 180° about the view's centre (0.5 of its width and height) over 500 ms at a
        // constant rate.
        animation = new RotateAnimation(0,180, Animation.RELATIVE_TO_SELF,0.5f,
                Animation.RELATIVE_TO_SELF,0.5f);
        animation.setDuration(500);
        animation.setRepeatCount(0);
        animation.setFillAfter(true);

        animation.setInterpolator(new LinearInterpolator());
    }

    private void setRotateBackAnimation(){
        // Starts at 180°, where fillAfter left the opening rotation, and ends at 360°, which looks
        // the same as the starting orientation.
        animation = new RotateAnimation(180,360, Animation.RELATIVE_TO_SELF,0.5f,
                Animation.RELATIVE_TO_SELF,0.5f);
        animation.setDuration(500);
        animation.setRepeatCount(0);
        animation.setFillAfter(true);

        animation.setInterpolator(new LinearInterpolator());
    }

    /**
     * 选择地区动画
     */
    public void AnimatorToRight(View view,AnimatorListenerAdapter adapter){
        // Slides the view's X from where it is now by BaseUtil.dip2px(60) over 500 ms. Offsets add
        // up: after two picks the header is two steps right of its start. A listener added after
        // start still receives onAnimationEnd, because the end comes on a later frame.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view,"X",view.getX(),view.getX()+BaseUtil.dip2px(getActivity(),60));
        animator.setDuration(500);
        animator.start();
        if (adapter != null)
            animator.addListener(adapter);
    }

    public void AnimatorToReset(View view){
        // Moves to an absolute X of BaseUtil.dip2px(10) over 200 ms, so it returns the view to its
        // start from any number of steps away.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view,"X",view.getX(),BaseUtil.dip2px(getActivity(),10));
        animator.setDuration(200);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });
        // The header text is set here, so every reset also shows the first-level prompt, even when
        // this method is called for v_line.
        tv_choose.setText(getString(R.string.province));
    }

    public void AnimatorToLeft(View view,AnimatorListenerAdapter adapter){
        // Mirror of AnimatorToRight with the same BaseUtil.dip2px(60) step, taking 200 ms, so one
        // call undoes exactly one rightward slide.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view,"X",view.getX(),view.getX()-BaseUtil.dip2px(getActivity(),60));
        animator.setDuration(200);
        animator.start();
        if (adapter != null)
            animator.addListener(adapter);
    }
}
