/*
 * Creates a new address or edits an existing one. When an "addressData" extra is present, initData
 * switches the screen to edit mode and pre-fills it. Text watchers and region picks call
 * canSubmit, which enables submit only when name, phone, address and a third-level region id are
 * all set. Tapping the area row opens a bottom dialog: initAddress fetches the region list, with a
 * version and data cached in preferences, and shows its level-2 entries. Each pick arrives on a
 * broadcast whose type (1, 2 or 3) moves one level deeper by filtering on parent id. Submit posts
 * the form as JSON and, on code 200, finishes with result code 2.
 */
package com.solnotix.activity.person.address;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.adapter.RecyclerAdapter_Sheng;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.jsonbean.AddressListBodyBean;
import com.solnotix.common.jsonbean.BasicResultBean;
import com.solnotix.common.jsonbean.BasicResultBean_Msg;
import com.solnotix.common.jsonbean.RegionBodyBean;
import com.solnotix.common.requestbean.AddressCreatRequest;
import com.solnotix.utils.BaseUtil;
import com.solnotix.utils.GomeGJLog;
import com.solnotix.utils.RpcoUtil;
import com.solnotix.utils.SharedPreferencesUtil;
import com.solnotix.utils.okhttp.GomeGJCallBack;
import com.solnotix.utils.okhttp.GomeGJCallBack_Crypt;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;
import com.solnotix.utils.okhttp.GomeNetUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnCancelListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class AddressCreatActivity extends BaseActivity {
    @Bind(R.id.et_contactName)
    EditText et_contactName;
    @Bind(R.id.et_phoneNumber)
    EditText et_phoneNumber;
    @Bind(R.id.linear_selectArea)
    LinearLayout linear_selectArea;
    @Bind(R.id.et_address)
    EditText et_address;
    @Bind(R.id.et_houseNumber)
    EditText et_houseNumber;
    @Bind(R.id.btn_submit)
    Button btn_submit;
    @Bind(R.id.tv_area)
    TextView tv_area;
    @Bind(R.id.tv_areaSelect)
    TextView tv_areaSelect;

    /**
     * These dialog views are assigned in showAdderssDialog each time the dialog is built, and they
     * are null before the first dialog is shown.
     */
    private DialogPlus dialog_address;
    private RelativeLayout rel_close;
    private ProgressBar progressView_address;
    private RecyclerView rv_address;
    private View v_line;
    private TextView tv_choose;
    private TextView tv_choose1;
    private TextView tv_choose2;
    private TextView tv_choose3;
    private RelativeLayout rel_netError_Address;
    /**
     * Names picked at levels one, two and three. An empty string means that level is not picked
     * yet, which the chip click handlers check.
     */
    private String address_Sheng = "";
    private String address_Shi = "";
    private String address_Qu = "";
    /**
     * Ids picked at each level, where -1L means none. QuId also gates canSubmit and is sent as the
     * request's area.
     */
    private Long ShengId = -1L;
    private Long ShiId = -1L;
    private Long QuId = -1L;
    private RecyclerAdapter_Sheng shengAdapter;
    /**
     * allRegData holds the whole flat region list. The three lists below are views of it:
     * shengData has the lvl 2 entries, and shiData and quData have the children of the chosen
     * parent.
     */
    List<RegionBodyBean.DataBean> allRegData = new ArrayList<>();
    private List<RegionBodyBean.DataBean> shengData = new ArrayList<>();
    private List<RegionBodyBean.DataBean> shiData = new ArrayList<>();
    private List<RegionBodyBean.DataBean> quData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_creat);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.address_add));
        initBackBtn();
    }

    /**
     * Leaves at once only if name, phone and address are all blank and no region is chosen. House
     * number is not checked. Otherwise a confirm dialog asks first, and its negative button only
     * dismisses.
     */
    @Override
    public void onBackPressed() {
        if (et_contactName.getText().toString().trim().equals("")
                && et_phoneNumber.getText().toString().trim().equals("")
                && QuId == -1L
                && et_address.getText().toString().trim().equals("")) {
            super.onBackPressed();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.address_back_tip));
            builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    AddressCreatActivity.this.finish();
                }
            });
            builder.setNegativeButton(getString(R.string.canel), null);
            builder.show();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // A non-null extra means edit mode. Phone and house number are not pre-filled, so submit
        // stays disabled until a phone is typed.
        AddressListBodyBean.AddlistBean addlistBean = (AddressListBodyBean.AddlistBean) getIntent().getSerializableExtra("addressData");
        if (addlistBean != null) {
            setTitle(getString(R.string.address_edit));
            et_contactName.setText(addlistBean.getCname());
            tv_areaSelect.setVisibility(View.GONE);
            tv_area.setText(addlistBean.getRegion());
            et_address.setText(addlistBean.getAddr());
            // Setting QuId from the entry lets canSubmit pass its region check without opening the
            // region dialog.
            QuId = addlistBean.getArea();
            btn_submit.setText(getString(R.string.saveAndUse));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initListener.
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void initListener() {
        super.initListener();

        // The receiver only gets region picks broadcast with this exact action string.
        IntentFilter intentFilter = new IntentFilter("com.solnotix.activity.home.HomeFragment.region");
        BaseUtil.registerAppReceiver(this, broadcastReceiver, intentFilter);

        // One watcher is shared by the name, address and house number fields, so every edit
        // re-runs canSubmit.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                canSubmit();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        et_contactName.addTextChangedListener(textWatcher);

        et_phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clears the field when it holds a '*' and is not 11 characters long. For example,
                // deleting one character from an 11-character masked value leaves 10 characters
                // with '*', so the whole field empties. That setText re-enters this method, which
                // then finds no '*' and only calls canSubmit.
                if (et_phoneNumber.getText().toString().trim().contains("*") && !(et_phoneNumber.getText().toString().trim().length() == 11)) {
                    et_phoneNumber.setText("");
                }
                canSubmit();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        et_address.addTextChangedListener(textWatcher);
        et_houseNumber.addTextChangedListener(textWatcher);

    }

    /**
     * House number is optional. Every other field is checked after trimming, so whitespace alone
     * counts as empty.
     */
    private void canSubmit() {
        if (et_contactName.getText().toString().trim().equals("")
                || et_phoneNumber.getText().toString().trim().equals("")
                || QuId == -1L
                || et_address.getText().toString().trim().equals("")) {
            btn_submit.setEnabled(false);
        } else {
            btn_submit.setEnabled(true);
        }
    }


    private void creatAddress() {
        AddressCreatRequest request = new AddressCreatRequest();
        request.setCname(et_contactName.getText().toString().trim());
        request.setCphone(et_phoneNumber.getText().toString().trim());
        // The district id goes out as its decimal string, or "-1" if none is chosen.
        request.setArea(QuId+"");
        request.setAddr(et_address.getText().toString().trim());
        // House number is sent as typed, without trimming, unlike the other fields.
        request.setHnum(et_houseNumber.getText().toString());
        // Reads the extra again to tell new from edit: state 1 with tsup 0 for a new address, and
        // state 2 with the edited entry's tsup for an edit.
        AddressListBodyBean.AddlistBean addlistBean = (AddressListBodyBean.AddlistBean) getIntent().getSerializableExtra("addressData");
        request.setState(addlistBean == null ? 1 : 2);
        request.setTsup(addlistBean == null ? 0L : addlistBean.getTsup());
        request.setIsdefault(false);

        // The request body is built by GomeNetUtil from the same URL and the JSON of the request.
        // The reply is handled by the encrypted-callback variant.
        GomeGJOkhttpUtils.OkhttpUtils_PostJson(CommonURLPart.URL_ADDRESS_MOD,
                GomeNetUtil.creatPostContent(CommonURLPart.URL_ADDRESS_MOD,
                        JSON.toJSONString(request)),
                new GomeGJCallBack_Crypt() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        showNetworkSetDialog();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        GomeGJLog.e(AddressCreatActivity.class, s);
                        BasicResultBean_Msg resultBean = JSON.parseObject(s, BasicResultBean_Msg.class);
                        // On success the caller gets result code 2 with an empty intent before the
                        // screen closes.
                        if (resultBean.getRpco() == 200) {
                            Intent intent = new Intent();
                            AddressCreatActivity.this.setResult(2, intent);
                            AddressCreatActivity.this.finish();
                        } else if (resultBean.getRpco() == 401 || resultBean.getRpco() == 40199) {
                            if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                                SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                                SharedPreferencesUtil.removePreference("userData");
                            }
                            LoginTimeOut();
                        } else if (resultBean.getRpco() == 412) {
                            if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                                SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                                SharedPreferencesUtil.removePreference("userData");
                            }
                            LoginRemote();
                        } else {
                            // Any other code is turned into a message by RpcoUtil and shown as a
                            // toast.
                            showShortToast(RpcoUtil.messageByApi_MB_5(resultBean.getRpco()));
                        }
                    }
                });

    }


    /**
     * Builds a new bottom dialog on every call and repoints the view fields at it, so the receiver
     * and the chip handlers always act on the latest dialog. The region fetch starts 500 ms after
     * the dialog is shown.
     */
    private void showAdderssDialog() {
        dialog_address = DialogPlus.newDialog(AddressCreatActivity.this)
                .setContentHolder(new ViewHolder(R.layout.dialog_address))
                .setGravity(Gravity.BOTTOM)
                .setExpanded(false)
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel(DialogPlus dialog) {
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
                dialog_address.dismiss();
            }
        });
        // Tapping the level-one chip does something only after a level-one pick. It clears all
        // three names, fetches the full list again, hides the chip, and slides the label and
        // underline back to their start. The ids keep their old values until the next pick
        // overwrites them.
        tv_choose1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!address_Sheng.equals("")) {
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
        // Tapping the level-two chip drops the level-two and level-three picks, ids included. It
        // clears the area text and calls canSubmit, which disables submit because QuId is now -1.
        // It then rebuilds ShengId's children locally and slides the indicator one 60 dp step
        // left.
        tv_choose2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!address_Shi.equals("")) {
                    address_Shi = "";
                    ShiId = -1L;
                    address_Qu = "";
                    QuId = -1L;
                    tv_area.setText("");
                    tv_areaSelect.setVisibility(View.VISIBLE);
                    canSubmit();
                    initAddress_Shi(ShengId);

                    tv_choose2.setText("");
                    tv_choose2.setVisibility(View.GONE);
                    tv_choose3.setText("");
                    AnimatorToLeft(v_line, null);
                    AnimatorToLeft(tv_choose, null);

                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AddressCreatActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_address.setLayoutManager(linearLayoutManager);
        rv_address.setItemAnimator(new DefaultItemAnimator());
        dialog_address.show();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initAddress();
            }
        }, 500);

    }

    /**
     * Hides the error view and shows progress while the region list loads.
     */
    private void initAddress() {
        rel_netError_Address.setVisibility(View.GONE);
        rv_address.setVisibility(View.INVISIBLE);
        progressView_address.setVisibility(View.VISIBLE);
        Map<String, String> paramsMap = new HashMap<>();
        // Sends the cached version only when both version and data are cached. Otherwise it sends
        // "1", so a version is never reported without the data it belongs to.
        if (SharedPreferencesUtil.getPrefString("locationVersion", null) != null
                && SharedPreferencesUtil.getPrefString("locationData", null) != null) {
            paramsMap.put("dver", SharedPreferencesUtil.getPrefString("locationVersion", "1"));
        } else {
            paramsMap.put("dver", "1");
        }
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_REGION_DATA, paramsMap, new GomeGJCallBack() {
            @Override
            public void onError(Call call, Exception e, int i) {
                rel_netError_Address.setVisibility(View.VISIBLE);
                progressView_address.setVisibility(View.INVISIBLE);
                rv_address.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onResponse(String s, int i) {
                BasicResultBean resultBean = JSON.parseObject(s, BasicResultBean.class);
                if (resultBean.getRpco() == 200) {
                    progressView_address.setVisibility(View.GONE);
                    RegionBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), RegionBodyBean.class);
                    // A null data field reuses the cached list. If nothing is cached, the "[]"
                    // default yields an empty list.
                    if (bodyBean.getData() == null) {
                        // No new data from the server: use the cached region list
                        List<RegionBodyBean.DataBean> dataBeanList = JSON.parseArray(SharedPreferencesUtil.getPrefString("locationData", "[]"), RegionBodyBean.DataBean.class);
                        allRegData.clear();
                        allRegData.addAll(dataBeanList);
                        shengData.clear();
                        for (int j = 0; j < allRegData.size(); j++) {
                            if (allRegData.get(j).getLvl() == 2) {
                                shengData.add(allRegData.get(j));
                            }
                        }
                        rv_address.setAdapter(shengAdapter = new RecyclerAdapter_Sheng(AddressCreatActivity.this, shengData, 1));
                        rv_address.setVisibility(View.VISIBLE);
                    } else {
                        // New data replaces the cache, version and list together, before the
                        // level-2 entries are picked out below.
                        SharedPreferencesUtil.setPrefString("locationVersion", bodyBean.getDver() + "");
                        SharedPreferencesUtil.setPrefString("locationData", JSON.toJSONString(bodyBean.getData()));
                        allRegData.clear();
                        allRegData.addAll(bodyBean.getData());
                        shengData.clear();
                        for (int j = 0; j < allRegData.size(); j++) {
                            if (allRegData.get(j).getLvl() == 2) {
                                shengData.add(allRegData.get(j));
                            }
                        }
                        rv_address.setAdapter(shengAdapter = new RecyclerAdapter_Sheng(AddressCreatActivity.this, shengData, 1));
                        rv_address.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A non-200 code shows the same error state as a network failure.
                    rel_netError_Address.setVisibility(View.VISIBLE);
                    progressView_address.setVisibility(View.INVISIBLE);
                    rv_address.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Runs locally with no request: it keeps every entry whose prgid equals region_id, then shows
     * them with adapter level 2. For example, picking id 11 lists each entry whose prgid is 11.
     */
    private void initAddress_Shi(Long region_id) {
        rv_address.setVisibility(View.INVISIBLE);
        progressView_address.setVisibility(View.VISIBLE);
        shiData.clear();
        for (int j = 0; j < allRegData.size(); j++) {
            if (allRegData.get(j).getPrgid().equals(region_id)) {
                shiData.add(allRegData.get(j));
            }
        }
        rv_address.setAdapter(shengAdapter = new RecyclerAdapter_Sheng(AddressCreatActivity.this, shiData, 2));
        rv_address.setVisibility(View.VISIBLE);
        progressView_address.setVisibility(View.GONE);
    }

    /**
     * Same filter as initAddress_Shi, but the result goes to quData and is shown with adapter
     * level 3.
     */
    private void initAddress_Qu(Long region_id) {
        rv_address.setVisibility(View.INVISIBLE);
        progressView_address.setVisibility(View.VISIBLE);
        quData.clear();
        for (int j = 0; j < allRegData.size(); j++) {
            if (allRegData.get(j).getPrgid().equals(region_id)) {
                quData.add(allRegData.get(j));
            }
        }
        rv_address.setAdapter(shengAdapter = new RecyclerAdapter_Sheng(AddressCreatActivity.this, quData, 3));
        rv_address.setVisibility(View.VISIBLE);
        progressView_address.setVisibility(View.GONE);
    }

    /**
     * Handles one pick per broadcast. A missing type defaults to -1, which matches no case and is
     * ignored. Each case stores the picked name and id, and slides the label and underline one 60
     * dp step right.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getIntExtra("type", -1)) {
                case 1:
                    tv_choose1.setText(intent.getStringExtra("regionName"));
                    address_Sheng = (intent.getStringExtra("regionName"));
                    final AnimatorListenerAdapter cityAdapter = new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            tv_choose1.setVisibility(View.VISIBLE);
                        }
                    };
                    // Builds the next level from the picked id. The chip only becomes visible when
                    // the slide ends.
                    ShengId = intent.getLongExtra("regionId", -1L);
                    initAddress_Shi(ShengId);
                    AnimatorToRight(tv_choose, cityAdapter);
                    AnimatorToRight(v_line, null);
                    tv_choose.setText(getString(R.string.city));
                    break;

                case 2:
                    tv_choose2.setText(intent.getStringExtra("regionName"));
                    address_Shi = (intent.getStringExtra("regionName"));
                    final AnimatorListenerAdapter areaAdapter = new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            tv_choose2.setVisibility(View.VISIBLE);
                        }
                    };
                    ShiId = intent.getLongExtra("regionId", -1L);
                    initAddress_Qu(ShiId);
                    AnimatorToRight(tv_choose, areaAdapter);
                    AnimatorToRight(v_line, null);
                    tv_choose.setText(getString(R.string.area));
                    break;

                case 3:
                    tv_choose3.setText(intent.getStringExtra("regionName"));
                    address_Qu = (intent.getStringExtra("regionName"));
                    final AnimatorListenerAdapter completeAdapter = new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            tv_choose3.setVisibility(View.VISIBLE);
                            dialog_address.dismiss();
                            tv_areaSelect.setVisibility(View.GONE);
                            tv_area.setText(address_Sheng + " " + address_Shi + " " + address_Qu);
                            canSubmit();
                        }
                    };
                    // The final id is also stored under "locationId" and "location" in
                    // preferences. When the slide ends, the dialog closes and the area shows the
                    // three names joined by spaces, such as "A B C", before canSubmit re-checks
                    // the form.
                    QuId = intent.getLongExtra("regionId", -1L);
                    SharedPreferencesUtil.setPrefLong("locationId", QuId);
                    SharedPreferencesUtil.setPrefString("location", address_Qu);
                    tv_choose.setText(getString(R.string.complete));
                    AnimatorToRight(tv_choose, completeAdapter);
                    AnimatorToRight(v_line, null);
                    break;
            }
        }
    };

    /**
     * Slides a view 60 dp right of its current X over 500 ms. The listener is attached just after
     * start and still gets onAnimationEnd when the run ends.
     */
    public void AnimatorToRight(View view, AnimatorListenerAdapter animatorListenerAdapter) {
        ObjectAnimator moveIn = ObjectAnimator.ofFloat(view, "X", view.getX(), view.getX() + BaseUtil.dip2px(this, 60));
        moveIn.setDuration(500);
        moveIn.start();
        if (animatorListenerAdapter != null) {
            moveIn.addListener(animatorListenerAdapter);
        }
    }

    /**
     * Moves the view to the absolute X of 10 dp, not by a relative step, so it lands in the same
     * place however many steps it had moved. It also resets the label to the province prompt.
     */
    public void AnimatorToReset(View view) {
        ObjectAnimator moveIn = ObjectAnimator.ofFloat(view, "X", view.getX(), BaseUtil.dip2px(this, 10));
        moveIn.setDuration(200);
        moveIn.start();
        moveIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });
        tv_choose.setText(getString(R.string.province));
    }

    /**
     * Undoes one AnimatorToRight step, 60 dp left, over 200 ms. For example, after two picks the
     * indicator sits two steps right, and this brings it back to one.
     */
    public void AnimatorToLeft(View view, AnimatorListenerAdapter animatorListenerAdapter) {
        ObjectAnimator moveIn = ObjectAnimator.ofFloat(view, "X", view.getX(), view.getX() - BaseUtil.dip2px(this, 60));
        moveIn.setDuration(200);
        moveIn.start();
        if (animatorListenerAdapter != null) {
            moveIn.addListener(animatorListenerAdapter);
        }
    }

    /**
     * The area row hides the keyboard before opening the region dialog. Submit sends the request.
     */
    @OnClick({R.id.linear_selectArea, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_selectArea:
                BaseUtil.hideSoftKeyboard(linear_selectArea);
                showAdderssDialog();
                break;
            case R.id.btn_submit:
                creatAddress();
                break;
        }
    }
}
