/*
 * Shows one service item's details and lets the user pick a variant, set a quantity from 1 to 99,
 * add it to a local cart or pass it straight to AppointmentActivity. loadCleanDetail fetches the
 * item by the cleanId intent extra and fills the banner, title, variant grid and detail image.
 * resetPrice then shows the price of whichever variant in propList is checked. A broadcast of type
 * 1 carrying a variant id rechecks propList and reprices; type 2 closes the screen. Cart rows live
 * in the default Realm, which is opened in initView and closed in onDestroy.
 */
package com.solnotix.activity.home.clean;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.adapter.RecyclerAdapter_Clean_Prop;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.commonbean.CartBean;
import com.solnotix.common.jsonbean.BasicResultBean;
import com.solnotix.common.jsonbean.CleanDetailBodyBean;
import com.solnotix.common.realmbean.CartRealmBean;
import com.solnotix.utils.BaseUtil;
import com.solnotix.utils.GlideImageLoader_CleanDetail;
import com.solnotix.utils.GomeGJLog;
import com.solnotix.utils.okhttp.GomeGJCallBack;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

/**
 * The views are assigned by the ButterKnife binder, so these fields must stay non-private.
 */
public class CleanDetailActivity extends BaseActivity {

    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.tv_serviceName)
    TextView tv_serviceName;
    @Bind(R.id.tv_serviceIntro)
    TextView tv_serviceIntro;
    @Bind(R.id.tv_priceLeft)
    TextView tv_priceLeft;
    @Bind(R.id.tv_priceRight)
    TextView tv_priceRight;
    @Bind(R.id.tv_oldPriceLeft)
    TextView tv_oldPriceLeft;
    @Bind(R.id.tv_oldPriceRight)
    TextView tv_oldPriceRight;
    @Bind(R.id.rv_prop)
    RecyclerView rv_prop;
    @Bind(R.id.btn_countDel)
    ImageButton btn_countDel;
    @Bind(R.id.btn_savePrice)
    Button btn_savePrice;
    @Bind(R.id.et_goodCount)
    EditText et_goodCount;
    @Bind(R.id.btn_countAdd)
    ImageButton btn_countAdd;
    @Bind(R.id.btn_addCart)
    Button btn_addCart;
    @Bind(R.id.btn_nowBuy)
    Button btn_nowBuy;
    @Bind(R.id.pb_loading)
    ProgressBar pb_loading;
    @Bind(R.id.fl_oldPrice)
    FrameLayout fl_oldPrice;
    @Bind(R.id.linear_all)
    LinearLayout linear_all;
    @Bind(R.id.wv_detail)
    WebView wv_detail;
    @Bind(R.id.fl_cartCount)
    FrameLayout fl_cartCount;
    @Bind(R.id.tv_cartCount)
    TextView tv_cartCount;
    @Bind(R.id.linear_all_all)
    LinearLayout linear_all_all;
    @Bind(R.id.linear_netError)
    LinearLayout linear_netError;
    @Bind(R.id.sc_all)
    ScrollView sc_all;
    @Bind(R.id.linear_noPro)
    LinearLayout linear_noPro;

    /**
     * Banner images in display order, sorted by itag from highest to lowest on each load.
     */
    private List<CleanDetailBodyBean.CgilistBean> imgList = new ArrayList<>();
    /**
     * Every variant from all cccl groups, flattened into one list. The checked entries drive
     * price, cart and booking; loading checks the first entry, and a type 1 broadcast checks only
     * the matching id.
     */
    private List<CleanDetailBodyBean.CcclBean.CtclBean> propList = new ArrayList<>();
    /**
     * The last parsed response body; it stays null until the first successful load.
     */
    CleanDetailBodyBean bodyBean;
    RecyclerAdapter_Clean_Prop adapter;
    /**
     * The quantity used for both cart and booking. The minus and plus buttons keep it between 1
     * and 99, and the text field writes its value back here when it loses focus.
     */
    private Integer buyCount = 1;
    /**
     * Opened in initView and closed in onDestroy, so addCart and getCartCount work only between
     * those two calls.
     */
    Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_detail);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 2 from any launched screen closes this detail and opens
        // CleanMainActivity in its place. The cart is started with request code 2, but the request
        // code itself is not checked.
        if (resultCode == 2) {
            finish();
            startActivity(new Intent(this, CleanMainActivity.class));
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.service_detail));
        initBackBtn();
        // drawView registers a pre-draw hook, so the banner gets its square size before it is
        // drawn.
        drawView();

        banner.setImageLoader(new GlideImageLoader_CleanDetail(this));
        // The banner slides advance every five seconds.
        banner.setDelayTime(5000);

        // Variants are laid out two per row. Auto-measure lets a wrap_content grid take its height
        // from its items.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setAutoMeasureEnabled(true);
        rv_prop.setLayoutManager(layoutManager);

        // getCartCount in initData queries this instance, so it must be set before initData runs.
        realm = Realm.getDefaultInstance();
    }

    @Override
    protected void initData() {
        super.initData();
        // The request is asynchronous, so the badge count below is read before the detail arrives.
        loadCleanDetail();
        getCartCount();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Receives variant-selection and close requests addressed to this action string; see
        // broadcastReceiver.
        IntentFilter filter = new IntentFilter("com.solnotix.activity.home.clean.CleanDetailActivity");
        BaseUtil.registerAppReceiver(this, broadcastReceiver, filter);
        et_goodCount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The typed quantity is checked and copied into buyCount only when the field loses
                // focus.
                if (!b) {
                    BaseUtil.hideSoftKeyboard(view);
                    // Empty, "0" and "00" are replaced by 1 before parsing.
                    if (((EditText) view).getText().toString().trim().equals("") || ((EditText) view).getText().toString().trim().equals("0") || ((EditText) view).getText().toString().trim().equals("00")) {
                        ((EditText) view).setText("1");
                    }
                    // For example, typing 15 and then tapping elsewhere sets buyCount to 15.
                    buyCount = Integer.parseInt(((EditText) view).getText().toString().trim());
                }
            }
        });
        et_goodCount.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Enter on key-down hides the keyboard and moves focus to linear_all, which
                // triggers the focus-loss check above.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    BaseUtil.hideSoftKeyboard(view);
                    linear_all.requestFocus();
                }
                // Returning false lets the EditText still handle the key itself.
                return false;
            }
        });
        // Touching the container makes it focusable and takes focus away from the EditText, which
        // runs the same focus-loss check.
        linear_all.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.setFocusable(true);
                v.setFocusableInTouchMode(true);
                v.requestFocus();
                // Returning false lets the touch continue to normal handling, such as scrolling.
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the receiver registration in initListener and the Realm opened in
        // initView.
        unregisterReceiver(broadcastReceiver);
        realm.close();
    }

    private void drawView() {
        // Runs before every draw of the banner's view tree and sets the banner's height to the
        // screen width, which makes it square. Returning true lets the draw go ahead.
        ViewTreeObserver vto = banner.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ViewGroup.LayoutParams para = banner.getLayoutParams();//获取原layoutParams
                para.height = BaseUtil.getScreenWidth(com.solnotix.activity.home.clean.CleanDetailActivity.this);
                banner.setLayoutParams(para);
                return true;
            }
        });
    }

    private void loadCleanDetail() {
        // Resets to the loading state: scroll content visible with a spinner and the error view
        // hidden. btn_reload calls this again after a failure.
        sc_all.setVisibility(View.VISIBLE);
        pb_loading.setVisibility(View.VISIBLE);
        linear_netError.setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        // A missing cleanId extra is sent as cgcode -1.
        params.put("cgcode", "" + getIntent().getLongExtra("cleanId", -1));
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_CLEAN_DETAIL, params, new GomeGJCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure the content is hidden and the error view with btn_reload is
                // shown.
                pb_loading.setVisibility(View.GONE);
                sc_all.setVisibility(View.GONE);
                linear_netError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response, int id) {
                BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                // Only rpco 200 counts as success. Any other code shows the same error view as a
                // network failure.
                if (resultBean.getRpco() == 200) {
                    // The body is itself a JSON string, so it is parsed a second time into the
                    // detail bean.
                    bodyBean = JSON.parseObject(resultBean.getBody(), CleanDetailBodyBean.class);
                    // A body with neither a name nor a price map is treated as no item.
                    // linear_noPro replaces the content, and nothing else is filled in.
                    if (bodyBean.getCgname() == null && bodyBean.getPriceMap() == null) {
                        sc_all.setVisibility(View.GONE);
                        linear_netError.setVisibility(View.GONE);
                        linear_noPro.setVisibility(View.VISIBLE);
                        return;
                    }
                    imgList.clear();
                    imgList.addAll(bodyBean.getCgilist());
                    // Bubble sort by itag, largest first. For example, itags 1, 3, 2 end up as 3,
                    // 2, 1.
                    for (int i = 0; i < imgList.size(); i++) {
                        for (int j = 0; j < imgList.size() - i - 1; j++) {
                            if (imgList.get(j).getItag() < imgList.get(j + 1).getItag()) {
                                CleanDetailBodyBean.CgilistBean bean = imgList.get(j);
                                imgList.set(j, imgList.get(j + 1));
                                imgList.set(j + 1, bean);
                            }
                        }
                    }
                    // Must come after the sort, because loadBanner reads imgList in order.
                    loadBanner();
                    // If the name contains an ASCII or full-width parenthesis, the text before the
                    // earliest bracket becomes the title. The text between the earliest and the
                    // latest bracket becomes the intro.
                    if (bodyBean.getCgname().contains("(") || bodyBean.getCgname().contains(")") || bodyBean.getCgname().contains("（") || bodyBean.getCgname().contains("）")) {
                        // Holds the first opening and the last closing position of each bracket
                        // style. A style that is absent gives -1.
                        List<Integer> indexList = new ArrayList<>();
                        indexList.add(bodyBean.getCgname().indexOf("("));
                        indexList.add(bodyBean.getCgname().lastIndexOf(")"));
                        indexList.add(bodyBean.getCgname().indexOf("（"));
                        indexList.add(bodyBean.getCgname().lastIndexOf("）"));
                        // Drops the -1 entries. Stepping i back keeps the element that slid into
                        // the removed slot from being skipped.
                        for (int i = 0; i < indexList.size(); i++) {
                            if (indexList.get(i) == -1) {
                                indexList.remove(i);
                                --i;
                            }
                        }
                        // Sorts the positions in ascending order, so entry 0 is the earliest
                        // bracket and the last entry is the latest.
                        for (int i = 0; i < indexList.size(); i++) {
                            for (int j = 0; j < indexList.size() - i - 1; j++) {
                                if (indexList.get(j) > indexList.get(j + 1)) {
                                    int temp = indexList.get(j);
                                    indexList.set(j, indexList.get(j + 1));
                                    indexList.set(j + 1, temp);
                                }
                            }
                        }
                        for (int i = 0; i < indexList.size(); i++) {
                            GomeGJLog.e(CleanDetailActivity.class, indexList.get(i) + "");
                        }
                        // For example, "Deep clean (3 rooms)" gives positions 11 and 19, so the
                        // title is "Deep clean " and the intro is "【3 rooms】". With only one
                        // bracket the title is still cut, but the intro text is left unchanged.
                        tv_serviceName.setText(bodyBean.getCgname().substring(0, indexList.get(0)));
                        if (indexList.size() >= 2) {
                            String intro = bodyBean.getCgname().substring(indexList.get(0) + 1, indexList.get(indexList.size() - 1));
                            tv_serviceIntro.setText("【" + intro + "】");
                        }
                    } else {
                        tv_serviceName.setText(bodyBean.getCgname());
                        tv_serviceIntro.setVisibility(View.GONE);
                    }
                    // Flattens the variants of every cccl group in order, skipping groups whose
                    // ctcl is null.
                    propList.clear();
                    for (int i = 0; i < bodyBean.getCccl().size(); i++) {
                        if (bodyBean.getCccl().get(i).getCtcl() != null) {
                            propList.addAll(bodyBean.getCccl().get(i).getCtcl());
                        }
                    }
                    // The first variant starts checked so a price shows before any choice is made.
                    // An empty list leaves the price views as they were.
                    if (propList.size() > 0) {
                        propList.get(0).setChecked(true);
                    }
                    resetPrice();
                    // A new adapter is created on each load over the same propList, which the
                    // broadcast receiver later updates in place.
                    rv_prop.setAdapter(adapter = new RecyclerAdapter_Clean_Prop(com.solnotix.activity.home.clean.CleanDetailActivity.this, propList));
                    // Keeps any quantity chosen before a reload.
                    et_goodCount.setText(buyCount + "");
                    loadDetailByWebView(bodyBean.getCgpic());
                    // Buying and adding to the cart are switched on only once a detail has loaded.
                    btn_addCart.setEnabled(true);
                    btn_nowBuy.setEnabled(true);
                    linear_all_all.setVisibility(View.VISIBLE);
                } else {
                    sc_all.setVisibility(View.GONE);
                    linear_netError.setVisibility(View.VISIBLE);
                }
                // Reached both on success and on a non-200 code, but not on the no-item return
                // above.
                pb_loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows the checked property's price. cgcp and cgop are in hundredths, and the integer part
     * and the fraction go to separate views. Example: cgcp 12990 gives 129.9, shown as "129" and
     * ".90"; 12000 gives "120" and ".00".
     */
    private void resetPrice() {
        for (int i = 0; i < propList.size(); i++) {
            if (propList.get(i).isChecked()) {
                // Locale.US fixes the decimal separator as a period, so splitting at "." works
                // whatever the device locale.
                DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
                String price = df.format(propList.get(i).getCgcp() / 100.0);
                if (price.contains(".")) {
                    tv_priceLeft.setText(price.substring(0, price.indexOf(".")));
                    tv_priceRight.setText("." + price.substring(price.indexOf(".") + 1, price.length()));
                } else {
                    tv_priceLeft.setText(price);
                    tv_priceRight.setText(".00");
                }
                String oldPrice = df.format(propList.get(i).getCgop() / 100.0);
                if (oldPrice.contains(".")) {
                    tv_oldPriceLeft.setText(oldPrice.substring(0, oldPrice.indexOf(".")));
                    tv_oldPriceRight.setText("." + oldPrice.substring(oldPrice.indexOf(".") + 1, oldPrice.length()));
                } else {
                    tv_oldPriceLeft.setText(oldPrice);
                    tv_oldPriceRight.setText(".00");
                }
                // The old price and the saving are shown only when the original price is higher
                // than the current one.
                if (propList.get(i).getCgop() > propList.get(i).getCgcp()) {
                    fl_oldPrice.setVisibility(View.VISIBLE);
                    double savePrice = propList.get(i).getCgop() - propList.get(i).getCgcp();
                    btn_savePrice.setVisibility(View.VISIBLE);
                    // This pattern drops trailing zeros. For example, cgop 15000 and cgcp 12990
                    // give a saving of 2010, shown as 20.1 after the label text.
                    DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
                    btn_savePrice.setText(getString(R.string.activity_cleanDetail_txt1) + decimalFormat.format(savePrice / 100.0) + "元");
                } else {
                    fl_oldPrice.setVisibility(View.GONE);
                    btn_savePrice.setVisibility(View.GONE);
                }
            }
        }
    }

    private void loadBanner() {
        // Builds the URL list in imgList's sorted order and restarts the banner. The click
        // listener does nothing.
        List<String> images = new ArrayList<>();
        for (int i = 0; i < imgList.size(); i++) {
            images.add(imgList.get(i).getIurl());
        }
        banner.setImages(images);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        banner.start();
    }

    private void loadDetailByWebView(String imgUrl) {
        wv_detail.setWebViewClient(new WebViewClient());
        wv_detail.getSettings().setDefaultTextEncodingName("utf-8");
        // Text autosizing is used from API 19; older versions fall back to the normal layout
        // algorithm.
        if (Build.VERSION.SDK_INT >= 19) {
            wv_detail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            wv_detail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        // The page is passed as a string rather than a URL, so only the image it references is
        // fetched.
        wv_detail.loadData(getHtmlData(imgUrl), "text/html; charset=utf-8", "utf-8");
    }

    private String getHtmlData(String imgUrl) {
        // Wraps one image URL in a minimal page, stretched to full width so it scales with the
        // screen. The URL is inserted as given.
        String html = "<!DOCTYPE html>\n" +
                "<html lang=\"en\">\n" +
                "<head>\n" +
                "    <meta charset=\"UTF-8\">\n" +
                "</head>\n" +
                "<body>\n" +
                "<img src=\"" + imgUrl + "\" " + "style=\"width: 100%\">\n" +
                "</body>\n" +
                "</html>";
        return html;
    }

    @OnClick({R.id.btn_countDel, R.id.btn_countAdd, R.id.btn_addCart, R.id.btn_nowBuy, R.id.fl_cart, R.id.btn_reload})
    public void onClick(View view) {
        // One handler serves all six click targets and chooses the action by view id.
        switch (view.getId()) {
            case R.id.btn_nowBuy:
                Intent intent_nowBuy = new Intent(this, AppointmentActivity.class);
                List<CartBean> buyList = new ArrayList<>();
                // Each checked variant becomes a CartBean with the current quantity. Its name
                // comes from the trimmed tv_serviceName, so it is the cut title without the intro.
                for (int i = 0; i < propList.size(); i++) {
                    if (propList.get(i).isChecked()) {
                        CartBean cartBean = new CartBean();
                        cartBean.setCgop(propList.get(i).getCgop());
                        cartBean.setChecked(true);
                        cartBean.setCgcd(propList.get(i).getCgcd());
                        cartBean.setCgname(tv_serviceName.getText().toString().trim());
                        cartBean.setCount(buyCount);
                        cartBean.setCgcn(propList.get(i).getCgcn());
                        cartBean.setCgcp(propList.get(i).getCgcp());
                        buyList.add(cartBean);
                    }
                }
                // Passed under the key appointmentData. Booking this way does not touch the stored
                // cart.
                intent_nowBuy.putExtra("appointmentData", (Serializable) buyList);
                startActivity(intent_nowBuy);
                break;
            case R.id.fl_cart:
                Intent intent = new Intent(this, CartActivity.class);
                // Uses request code 2. A result code of 2 coming back closes this screen; see
                // onActivityResult.
                startActivityForResult(intent, 2);
                break;
            case R.id.btn_addCart:
                // Adds each checked variant, then refreshes the badge from the stored rows.
                for (int i = 0; i < propList.size(); i++) {
                    if (propList.get(i).isChecked()) {
                        addCart(propList.get(i));
                    }
                }
                getCartCount();
                break;
            case R.id.btn_countDel:
                // Ignored at 1. The plus icon is restored as soon as the count drops below 99, and
                // the minus icon switches to its unchecked image when the count reaches 1.
                if (buyCount > 1) {
                    buyCount--;
                    if (buyCount < 99) {
                        btn_countAdd.setBackgroundResource(R.drawable.icon_clean_add_checked);
                    }
                    if (buyCount == 1) {
                        btn_countDel.setBackgroundResource(R.drawable.icon_clean_del_unchecked);
                    } else {
                        btn_countDel.setBackgroundResource(R.drawable.icon_clean_del_checked);
                    }
                    et_goodCount.setText("" + buyCount);
                }
                break;
            case R.id.btn_countAdd:
                // Ignored at 99. For example, one tap from 98 gives 99, which swaps the plus icon
                // to its unchecked image.
                if (buyCount < 99) {
                    buyCount++;
                    if (buyCount == 99) {
                        btn_countAdd.setBackgroundResource(R.drawable.icon_clean_add_unchecked);
                    } else {
                        btn_countAdd.setBackgroundResource(R.drawable.icon_clean_add_checked);
                    }
                    if (buyCount == 1) {
                        btn_countDel.setBackgroundResource(R.drawable.icon_clean_del_unchecked);
                    } else {
                        btn_countDel.setBackgroundResource(R.drawable.icon_clean_del_checked);
                    }
                    et_goodCount.setText("" + buyCount);
                }
                break;
            case R.id.btn_reload:
                loadCleanDetail();
                break;
        }
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Type 1 checks only the variant whose cgcd equals the cleanPropId extra and unchecks
            // the rest; a missing extra reads as -1. Type 2 closes the screen, and any other type
            // is ignored.
            switch (intent.getIntExtra("type", -1)) {
                case 1:
                    Long cleanPropId = intent.getLongExtra("cleanPropId", -1);
                    for (int i = 0; i < propList.size(); i++) {
                        if (propList.get(i).getCgcd().equals(cleanPropId)) {
                            propList.get(i).setChecked(true);
                        } else {
                            propList.get(i).setChecked(false);
                        }
                    }
                    // Redraws the grid's checked state, then shows the newly chosen variant's
                    // price.
                    adapter.notifyDataSetChanged();
                    resetPrice();
                    break;
                case 2:
                    finish();
                    break;
            }
        }
    };

    /**
     * Within one transaction, looks for the cart row whose cgcd matches. A new row stores this
     * variant's codes and prices, the trimmed title and buyCount, already checked. An existing row
     * only gains quantity, capped at 99: 95 stored plus 10 gives 99.
     */
    private void addCart(CleanDetailBodyBean.CcclBean.CtclBean bean) {
        realm.beginTransaction();
        CartRealmBean cartBean = realm.where(CartRealmBean.class).equalTo("cgcd", bean.getCgcd()).findFirst();
        if (cartBean == null) {
            CartRealmBean realmBean = realm.createObject(CartRealmBean.class);
            realmBean.setCgcd(bean.getCgcd());
            realmBean.setCgcn(bean.getCgcn());
            realmBean.setCgcp(bean.getCgcp());
            realmBean.setCgop(bean.getCgop());
            realmBean.setCgname(tv_serviceName.getText().toString().trim());
            realmBean.setCount(buyCount);
            realmBean.setChecked(true);
        } else {
            if ((cartBean.getCount() + buyCount) > 99) {
                cartBean.setCount(99);
            } else {
                cartBean.setCount(cartBean.getCount() + buyCount);
            }
        }
        realm.commitTransaction();
        // The toast shows after the commit, once the row is stored.
        showShortToast(getString(R.string.add_cart_success));
    }

    /**
     * Counts stored cart rows, one per variant, not the total quantity: rows with counts 3 and 5
     * show a badge of 2. A count of zero hides the badge instead of showing 0.
     */
    private void getCartCount() {
        realm.beginTransaction();
        RealmResults<CartRealmBean> cartRealmBeen = realm.where(CartRealmBean.class).findAll();
        int cartCount = cartRealmBeen.size();
        realm.commitTransaction();
        if (cartCount == 0) {
            fl_cartCount.setVisibility(View.GONE);
        } else {
            fl_cartCount.setVisibility(View.VISIBLE);
            tv_cartCount.setText(cartCount + "");
        }
    }
}
