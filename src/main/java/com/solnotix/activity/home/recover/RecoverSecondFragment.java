/*
 * Shows the attribute groups of a chosen model, tracks the user's selections and requests a price
 * estimate for them. A broadcast with type 1 resets state and loads the groups for a model id
 * through getAttr, which builds a fresh adapter over propList and propCheckMap. Broadcasts with
 * type 2 and 3 record single and multiple choices in propCheckMap, and btnSubmitIsOpen then
 * updates the host's top progress and submit button. prePrice turns the selections into query
 * parameters and forwards the server's answer to the next step by broadcast. The host must be a
 * RecoverStepActivity, since the callbacks cast getActivity to it.
 */
package com.solnotix.activity.home.recover;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.solnotix.R;
import com.solnotix.activity.BaseFragment;
import com.solnotix.adapter.prop.RecyclerAdapter_Prop;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.GomeGJConfig;
import com.solnotix.common.jsonbean.AttrBodyBean;
import com.solnotix.common.jsonbean.BasicResultBean;
import com.solnotix.common.jsonbean.PrePriceBodyBean;
import com.solnotix.utils.SharedPreferencesUtil;
import com.solnotix.utils.okhttp.GomeGJCallBack;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;
import com.solnotix.view.NpaLinearLayoutManager;
import com.solnotix.utils.BaseUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class RecoverSecondFragment extends BaseFragment {

    @Bind(R.id.rv_second)
    RecyclerView rv_second;

    @Bind(R.id.pb)
    ProgressBar pb;

    @Bind(R.id.linear_netError)
    LinearLayout linear_netError;

    @Override
    protected View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters on the layout's root element are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_recover_second, null);
        return view;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled; it sends a type 2 broadcast limited to this app's
        // package by setPackage.
        if (requestCode == 1) {
            Intent intent = new Intent();
            intent.setAction("com.solnotix.activity.person.PersonFragment");
            intent.setPackage(getActivity().getPackageName());
            intent.putExtra("type", 2);
            getActivity().sendBroadcast(intent);
        }
    }

    /**
     * Recreated on each successful load in getAttr, and it shares propList and propCheckMap with
     * this fragment, so changes made here appear after a notify call.
     */
    RecyclerAdapter_Prop adapter_prop;

    /**
     * Last model id received; the reload button reuses it and prePrice sends it as mid.
     */
    String model_id = "";

    /**
     * Rows shown by the adapter; filled with a copy of the parsed groups.
     */
    List<AttrBodyBean.AtlBean> propList = new ArrayList<>();
    /**
     * Refers to the parsed group list itself; it is read to count answered groups and to build the
     * estimate parameters.
     */
    List<AttrBodyBean.AtlBean> propBasicList = new ArrayList<>();
    /**
     * Attribute code to selected values; a missing key or an empty list both mean nothing is
     * chosen for that group.
     */
    Map<Long, List<AttrBodyBean.AtlBean.AtvlBean>> propCheckMap = new HashMap<>();

    /**
     * Number of groups whose atct is 0; recomputed on each load and used as the divisor for the
     * progress.
     */
    private int needCheckedCount = 0;
    private String proName = "";

    @Override
    protected void initView() {
        super.initView();
        proName = getString(R.string.unknown);
        rv_second.setLayoutManager(new NpaLinearLayoutManager(getActivity()));
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Registered here and unregistered in onDestroy; the receiver below handles the load and
        // selection broadcasts.
        IntentFilter filter = new IntentFilter("com.solnotix.activity.home.recover.Recover||Repair+SecondFragment.getAttr");
        BaseUtil.registerAppReceiver(getActivity(), broadcastReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(broadcastReceiver);
    }


    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing type becomes -1, which matches no case and is ignored.
            switch (intent.getIntExtra("type", -1)) {
                //获取商品属性
                case 1:
                    ((RecoverStepActivity) getActivity()).setCurrPager(1);
                    // Selections from a previous model are discarded before loading; propBasicList
                    // keeps the old groups until the new response replaces it.
                    propList.clear();
                    propCheckMap.clear();
                    ((RecoverStepActivity) getActivity()).setSubmitState(false);
                    model_id = intent.getStringExtra("modelId");
                    proName = intent.getStringExtra("productName");
                    ((RecoverStepActivity) getActivity()).updateTitle(proName);
                    getAttr(model_id);
                    ((RecoverStepActivity) getActivity()).setTopProgressVisibile(View.VISIBLE);
                    ((RecoverStepActivity) getActivity()).setTopProgress(0);
                    break;

                //单选
                case 2:
                    // Single choice: the group's previous selection is replaced by a one-element
                    // list, and a missing propCode gives -1 as the key.
                    AttrBodyBean.AtlBean.AtvlBean bean = (AttrBodyBean.AtlBean.AtvlBean) intent.getSerializableExtra("propData");
                    Long atc = intent.getLongExtra("propCode", -1);
                    List<AttrBodyBean.AtlBean.AtvlBean> list = new ArrayList<>();
                    list.add(bean);
                    propCheckMap.put(atc, list);

                    // For the matching group, the group two rows further down is expanded when it
                    // exists, is collapsed and has no selection yet, and the matching group is
                    // closed. Example: with five groups, choosing in row 1 expands row 3, while
                    // choosing in row 3 expands nothing because 3 < 3 fails.
                    for (int i = 0; i < propList.size(); i++) {
                        if (propList.get(i).getAtc().equals(atc)) {
                            if (i < propList.size() - 2 && (propList.get(i + 2).isExpand() == false) && propCheckMap.get(propList.get(i + 2).getAtc()) == null) {
                                adapter_prop.expandViewByData(propList.get(i + 2));
                            }
                        }
                        if (propList.get(i).getAtc().equals(atc)) {
                            adapter_prop.closeViewByData(propList.get(i));
                        }
                    }
                    // Refreshes every row, since expanding and closing can change more than one
                    // row.
                    adapter_prop.notifyItemRangeChanged(0, propList.size());
                    ((RecoverStepActivity) getActivity()).setSubmitState(btnSubmitIsOpen());
                    break;

                //多选
                case 3:
                    AttrBodyBean.AtlBean.AtvlBean bean1 = (AttrBodyBean.AtlBean.AtvlBean) intent.getSerializableExtra("propData");
                    Long atc1 = intent.getLongExtra("propCode", -1);

                    Boolean checked = intent.getBooleanExtra("checked", false);
                    // Checking appends the value, creating the list when the group has none;
                    // checking the same value twice stores it twice.
                    if (checked) {
                        if (propCheckMap.get(atc1) == null || propCheckMap.get(atc1).size() == 0) {
                            List<AttrBodyBean.AtlBean.AtvlBean> list1 = new ArrayList<>();
                            list1.add(bean1);
                            propCheckMap.put(atc1, list1);
                        } else {
                            List<AttrBodyBean.AtlBean.AtvlBean> list1 = propCheckMap.get(atc1);
                            list1.add(bean1);
                            propCheckMap.put(atc1, list1);
                        }
                    } else {
                        if (propCheckMap.get(atc1) != null && propCheckMap.get(atc1).size() > 0) {
                            List<AttrBodyBean.AtlBean.AtvlBean> list1 = propCheckMap.get(atc1);
                            // Removes every entry with the same value code, and --i keeps the
                            // index on the element shifted into the removed slot. Example:
                            // unchecking 5 from [5, 7, 5] leaves [7].
                            for (int i = 0; i < list1.size(); i++) {
                                if (list1.get(i).getAtvc().equals(bean1.getAtvc())) {
                                    list1.remove(i);
                                    --i;
                                }
                            }
                            propCheckMap.put(atc1, list1);
                        }
                    }
                    adapter_prop.notifyItemRangeChanged(0, propList.size());

                    ((RecoverStepActivity) getActivity()).setSubmitState(btnSubmitIsOpen());
                    break;
            }
        }
    };

    private void getAttr(String model_id) {
        // Only the progress bar shows while loading; both callbacks hide it again.
        rv_second.setVisibility(View.GONE);
        linear_netError.setVisibility(View.GONE);

        pb.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("dvcode", model_id);

        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_MODEL_ATTR, params, new GomeGJCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                rv_second.setVisibility(View.GONE);
                pb.setVisibility(View.GONE);
                linear_netError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response, int id) {
                BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                // Only rpco 200 fills the list; any other code shows the error panel with its
                // reload button.
                if (resultBean.getRpco() == 200) {
                    AttrBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), AttrBodyBean.class);

                    // Strips carriage returns and line feeds from every group name and value name
                    // before display.
                    for (int i = 0; i < bodyBean.getAtl().size(); i++) {
                        bodyBean.getAtl().get(i).setAtn(bodyBean.getAtl().get(i).getAtn().replaceAll("\r", ""));
                        bodyBean.getAtl().get(i).setAtn(bodyBean.getAtl().get(i).getAtn().replaceAll("\n", ""));

                        for (int j = 0; j < bodyBean.getAtl().get(i).getAtvl().size(); j++) {
                            bodyBean.getAtl().get(i).getAtvl().get(j).setAtvn(bodyBean.getAtl().get(i).getAtvl().get(j).getAtvn().replaceAll("\r", ""));
                            bodyBean.getAtl().get(i).getAtvl().get(j).setAtvn(bodyBean.getAtl().get(i).getAtvl().get(j).getAtvn().replaceAll("\n", ""));
                        }
                    }

                    propList.clear();
                    propList.addAll(bodyBean.getAtl());
                    propBasicList = bodyBean.getAtl();

                    // Builds a new adapter per load over the shared list and selection map; its
                    // scroll callback moves the list to the requested row.
                    rv_second.setAdapter(adapter_prop = new RecyclerAdapter_Prop(getActivity(), propList, propCheckMap));
                    adapter_prop.setOnScrollListener(new RecyclerAdapter_Prop.OnScrollListener() {
                        @Override
                        public void scrollTo(int pos) {
                            rv_second.scrollToPosition(pos);
                        }
                    });

                    // Expands the first group; an empty response leaves every group collapsed.
                    if (propList != null && propList.size() > 0) {
                        adapter_prop.expandViewByData(propList.get(0));
                    }
                    // Counts the groups with atct 0, the ones btnSubmitIsOpen requires to be
                    // answered.
                    needCheckedCount = 0;
                    for (int i = 0; i < bodyBean.getAtl().size(); i++) {
                        if (bodyBean.getAtl().get(i).getAtct() == 0) {
                            needCheckedCount++;
                        }
                    }
                    rv_second.setVisibility(View.VISIBLE);
                } else {
                    rv_second.setVisibility(View.GONE);
                    linear_netError.setVisibility(View.VISIBLE);
                }
                pb.setVisibility(View.GONE);
            }
        });
    }

    Intent intent_order = new Intent();

    /**
     * Counts required groups (atct 0) that have at least one selected value, sets the host's top
     * progress as a whole percentage and returns whether every required group is answered.
     * Example: four required and three answered give 3*100/4 = 75 and false. With no required
     * groups the first branch runs, so the division is never reached with a zero divisor.
     */
    private boolean btnSubmitIsOpen() {
        boolean buttonable = false;
        int checkedCount = 0;
        for (int i = 0; i < propBasicList.size(); i++) {
            if (propBasicList.get(i).getAtct() == 0 && propCheckMap.get(propBasicList.get(i).getAtc()) != null && propCheckMap.get(propBasicList.get(i).getAtc()).size() > 0) {
                checkedCount++;
            }
        }
        if (needCheckedCount <= checkedCount) {
            ((RecoverStepActivity) getActivity()).setTopProgress(100);
            buttonable = true;
        } else {
            int progress = checkedCount * 100 / needCheckedCount;
            ((RecoverStepActivity) getActivity()).setTopProgress(progress);
            buttonable = false;
        }
        return buttonable;
    }


    /**
     * Disables the submit button with the estimating label, then builds the query: arcode from the
     * stored location id or its default, mid from the model id, and aids and fids from the
     * selections.
     */
    public void prePrice() {
        ((RecoverStepActivity) getActivity()).setSubmitState(getString(R.string.estimateing), false);

        Map<String, String> params = new HashMap<>();
        params.put("arcode", SharedPreferencesUtil.getPrefLong("locationId", GomeGJConfig.basicData.DEFAULT_LOCATION_ID) + "");
        params.put("mid", model_id);
        String aids = "";
        String fids = "";
        // Groups with att 1 or 3 add only their first selected value to aids, and groups with att
        // 2 add all their selected values to fids, comma-separated. Other att values and
        // unanswered groups add nothing. Example: an att 1 group with 11 chosen and an att 2 group
        // with 21 and 22 chosen give aids "11" and fids "21,22".
        for (int i = 0; i < propBasicList.size(); i++) {
            if ((propBasicList.get(i).getAtt() == 1 || propBasicList.get(i).getAtt() == 3) && propCheckMap.get(propBasicList.get(i).getAtc()) != null && propCheckMap.get(propBasicList.get(i).getAtc()).size() > 0) {
                if (aids.equals(""))
                    aids += propCheckMap.get(propBasicList.get(i).getAtc()).get(0).getAtvc();
                else
                    aids = aids + "," + propCheckMap.get(propBasicList.get(i).getAtc()).get(0).getAtvc();
            } else if (propBasicList.get(i).getAtt() == 2) {
                if (propCheckMap.get(propBasicList.get(i).getAtc()) != null) {
                    for (int j = 0; j < propCheckMap.get(propBasicList.get(i).getAtc()).size(); j++) {
                        if (fids.equals("")) {
                            fids += propCheckMap.get(propBasicList.get(i).getAtc()).get(j).getAtvc();
                        } else {
                            fids = fids + "," + propCheckMap.get(propBasicList.get(i).getAtc()).get(j).getAtvc();
                        }
                    }
                }
            }
        }
        params.put("aids", aids);
        params.put("fids", fids);

        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_MODEL_PREPRICE, params, new GomeGJCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showNetworkSetDialog();
                ((RecoverStepActivity) getActivity()).setSubmitState(getString(R.string.now_estimate), true);
            }

            @Override
            public void onResponse(String response, int id) {
                BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                // A new intent per response carries type 1, the product name and the full
                // parameter map, which goes in as a Serializable extra because HashMap is one.
                intent_order = new Intent();
                intent_order.setAction("com.solnotix.activity.home.recover.Recover||Repair+ThirdFragment");
                intent_order.setPackage(getActivity().getPackageName());
                intent_order.putExtra("type", 1);
                intent_order.putExtra("productName", proName);
                intent_order.putExtra("propData", (Serializable) params);
                // Only code 200 adds a price; codes 40008 and 40009 send the same intent without
                // one. Every branch ends by restoring the estimate label and enabling submit.
                if (resultBean.getRpco() == 200) {
                    PrePriceBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), PrePriceBodyBean.class);
                    intent_order.putExtra("price", bodyBean.getPrice());
                    getActivity().sendBroadcast(intent_order);
                    ((RecoverStepActivity) getActivity()).setSubmitState(getString(R.string.now_estimate), true);
                } else if (resultBean.getRpco() == 40008) {
                    getActivity().sendBroadcast(intent_order);
                    ((RecoverStepActivity) getActivity()).setSubmitState(getString(R.string.now_estimate), true);
                } else if (resultBean.getRpco() == 40009) {
                    getActivity().sendBroadcast(intent_order);
                    ((RecoverStepActivity) getActivity()).setSubmitState(getString(R.string.now_estimate), true);
                } else if (resultBean.getRpco() == 401 || resultBean.getRpco() == 40199) {
                    // The isFirst flag lets the logout run once: it is cleared together with the
                    // stored user data before LoginTimeOut is called.
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                        SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                        SharedPreferencesUtil.removePreference("userData");
                        LoginTimeOut();
                    }
                    ((RecoverStepActivity) getActivity()).setSubmitState(getString(R.string.now_estimate), true);
                } else if (resultBean.getRpco() == 412) {
                    // Same one-time guard as above, followed by LoginRemote instead.
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
                        SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                        SharedPreferencesUtil.removePreference("userData");
                        LoginRemote();
                    }
                    ((RecoverStepActivity) getActivity()).setSubmitState(getString(R.string.now_estimate), true);
                } else {
                    // Any other code only shows a busy message and forwards nothing.
                    showShortToast(getString(R.string.server_busy));
                    ((RecoverStepActivity) getActivity()).setSubmitState(getString(R.string.now_estimate), true);
                }
            }
        });
    }


    @OnClick({
            R.id.btn_reload
    })
    public void onClick(View view) {
        // Reload repeats the attribute request for the last model id received.
        switch (view.getId()) {
            case R.id.btn_reload:
                getAttr(model_id);
                break;
        }
    }
}
