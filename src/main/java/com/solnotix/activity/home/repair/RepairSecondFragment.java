/*
 * Runs the attribute-and-fault step of a repair flow, driven by broadcasts from elsewhere in the
 * app. A type 1 broadcast loads a model's attribute groups, checks the first attribute in each
 * group and builds the adapter. Type 2 changes one group's selection, and type 3 ticks or unticks
 * a fault. Each attribute change calls getFaultData, which posts the checked attributes and
 * refills the fault grid. Submit stays disabled until at least one fault is checked; it then posts
 * attributes and faults for a price estimate and broadcasts the result with the shared model,
 * brand and device ids to the next step.
 */
package com.solnotix.activity.home.repair;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.solnotix.R;
import com.solnotix.activity.BaseFragment;
import com.solnotix.adapter.RecyclerAdapter_Prop_Repair;
import com.solnotix.adapter.fault.RecyclerAdapter_Fault_New;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.jsonbean.AttrBodyBean;
import com.solnotix.common.jsonbean.BasicJsonBean;
import com.solnotix.common.jsonbean.BasicResultBean;
import com.solnotix.common.jsonbean.FaultBodyBean;
import com.solnotix.common.jsonbean.RepairAttrJsonBean;
import com.solnotix.common.jsonbean.RepairModelBodyBean;
import com.solnotix.common.jsonbean.RepairPrePriceBodyBean;
import com.solnotix.utils.okhttp.GomeGJCallBack;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;
import com.solnotix.view.NpaLinearLayoutManager;
import com.solnotix.utils.BaseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class RepairSecondFragment extends BaseFragment {

    @Bind(R.id.rv_second)
    RecyclerView rv_second;
    @Bind(R.id.rv_fault)
    RecyclerView rv_fault;
    @Bind(R.id.tv_faultTitle)
    TextView tv_faultTitle;
    @Bind(R.id.pb)
    ProgressBar pb;
    @Bind(R.id.btn_submit)
    Button btn_submit;
    @Bind(R.id.linear_netError)
    LinearLayout linear_netError;

    /**
     * Starts empty and is set by the type 1 broadcast; both requests send it as the mdld query
     * parameter.
     */
    String model_id = "";

    private RecyclerAdapter_Prop_Repair adapter;
    private RecyclerAdapter_Fault_New adapter_fault;

    List<AttrBodyBean.AtlBean> propList = new ArrayList<>();

    Map<Long, List<AttrBodyBean.AtlBean.AtvlBean>> propCheckMap = new HashMap<>();

    private int needCheckedCount = 0;
    /**
     * These names start as the unknown string in initView, are overwritten by broadcasts, and are
     * only forwarded to the next step.
     */
    private String brandName = "";
    private String modelName = "";
    private String propName = "";

    /**
     * The checked flag on each attribute is the single record of the current selection;
     * getFaultData and getPrePrice both read it.
     */
    private List<RepairModelBodyBean.ModelsBean.AttrgrpsBean> attrgrpsBean = new ArrayList<>();
    /**
     * A flat list of the sub-faults from every fault group; its checked flags drive the submit
     * button and the fault ids sent for pricing.
     */
    private List<FaultBodyBean.MlfsBean.SubsBean> mlfsBeanList = new ArrayList<>();
    private Long ectId;
    private Long brandId;

    /**
     * Holds the last successful fault response, passed whole to the next step.
     */
    FaultBodyBean faultBodyBean;

    @Override
    protected View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_repair_second, null);
        return view;
    }

    @Override
    protected void initView() {
        super.initView();

        brandName = getString(R.string.unknown);
        modelName = getString(R.string.unknown);
        propName = getString(R.string.unknown);

        rv_second.setLayoutManager(new NpaLinearLayoutManager(getActivity()));
        // Faults are shown in a two-column grid; auto-measure lets the grid size itself to its
        // content.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setAutoMeasureEnabled(true);
        rv_fault.setLayoutManager(layoutManager);
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Every message arrives on this one action; the int extra "type" picks the case.
        IntentFilter intentFilter = new IntentFilter("com.solnotix.activity.home.recover.Recover||Repair+SecondFragment.getAttr");
        BaseUtil.registerAppReceiver(getActivity(), broadcastReceiver, intentFilter);
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            // A missing type reads as -1, matches no case and is ignored.
            switch (intent.getIntExtra("type", -1)) {

                case 1:  // 从机型列表获取属性组数据

                    //重置属性界面的状态
                    ((RepairStepActivity) getActivity()).setCurrPager(1);
                    propList.clear();
                    propCheckMap.clear();
                    // Submit stays off until a newly loaded fault is checked (case 3).
                    btn_submit.setEnabled(false);

                    model_id = intent.getStringExtra("modelId");
                    brandName = intent.getStringExtra("brandName");
                    modelName = intent.getStringExtra("modelName");
                    attrgrpsBean = (List<RepairModelBodyBean.ModelsBean.AttrgrpsBean>) intent.getSerializableExtra("propList");
                    // The fault heading is numbered one past the attribute groups, e.g. 3 groups
                    // gives "4" followed by the string.
                    tv_faultTitle.setText((attrgrpsBean.size() + 1) + getString(R.string.fragment_repairSecond_txt1));
                    // Missing ids read as -1 and would be sent as such in the request query.
                    ectId = intent.getLongExtra("electricalId", -1L);
                    brandId = intent.getLongExtra("brandId", -1);

                    // 每组属性默认选中第一项
                    for (int i = 0; i < attrgrpsBean.size(); i++) {
                        // Each group needs at least one attribute, since get(0) throws on an empty
                        // list.
                        attrgrpsBean.get(i).getAttrs().get(0).setChecked(true);
                    }

                    rv_second.setAdapter(adapter = new RecyclerAdapter_Prop_Repair(getActivity(), attrgrpsBean, model_id, ectId, brandId));

                    // The grid stays hidden until getFaultData gets a 200 response.
                    rv_fault.setVisibility(View.GONE);  // 隐藏故障列表
                    ((RepairStepActivity) getActivity()).updateTitle(brandName + " " + modelName);

                    getFaultData();
                    break;

                // Only the group whose id matches changes; inside it exactly the matching
                // attribute is checked and the rest unchecked, keeping one selection per group.
                case 2:  // 从属性列表获取单个选中数据，更新列表

                    Long attrId = intent.getLongExtra("propId", -1L);
                    Long attrGroupId = intent.getLongExtra("propGroupId", -1L);

                    propName = intent.getStringExtra("propName");

                    for (int i = 0; i < attrgrpsBean.size(); i++) {
                        if (attrgrpsBean.get(i).getAttrgrpid().equals(attrGroupId)) {
                            for (int j = 0; j < attrgrpsBean.get(i).getAttrs().size(); j++) {
                                if (attrgrpsBean.get(i).getAttrs().get(j).getAttrid().equals(attrId)) {
                                    attrgrpsBean.get(i).getAttrs().get(j).setChecked(true);
                                } else {
                                    attrgrpsBean.get(i).getAttrs().get(j).setChecked(false);
                                }
                            }
                        }
                    }

                    adapter.notifyDataSetChanged();

                    // The fault list is about to be replaced, so earlier ticks no longer count.
                    btn_submit.setEnabled(false);

                    getFaultData();
                    break;

                // Every entry with the matching id takes the new state, so a fault listed under
                // two groups stays consistent.
                case 3:  // 在故障列表中直接点选

                    boolean isChecked = intent.getBooleanExtra("checked", false);
                    Long mlfid = intent.getLongExtra("faultCode", -1);

                    for (int i = 0; i < mlfsBeanList.size(); i++) {
                        if (mlfsBeanList.get(i).getMlfid().equals(mlfid)) {
                            mlfsBeanList.get(i).setChecked(isChecked);
                        }
                    }

                    btn_submit.setEnabled(submitIsOpen());

                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters through the activity the receiver was registered with in initListener.
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    /**
     * Returns false for a null or empty list, otherwise true as soon as one checked fault is
     * found.
     */
    private boolean submitIsOpen() {
        boolean isOpen = false;

        if (mlfsBeanList == null || mlfsBeanList.size() == 0) {
            return isOpen;
        }

        for (int i = 0; i < mlfsBeanList.size(); i++) {
            if (mlfsBeanList.get(i).isChecked()) {
                isOpen = true;
                return isOpen;
            }
        }

        return isOpen;
    }

    /**
     * Both buttons share this handler; reload retries the fault request shown in the error panel.
     */
    @OnClick({R.id.btn_submit, R.id.btn_reload})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:

                getPrePrice();
                break;

            case R.id.btn_reload:
                getFaultData();
                break;
        }
    }

    /**
     * Shows the spinner, builds one entry per attribute group from the checked flags and posts it.
     * If a group had several checked attributes the last one would win; with none, its attrid
     * stays unset. With zero groups setAttrsjson is never called and jsonBean keeps its own
     * default.
     */
    private void getFaultData() {

        linear_netError.setVisibility(View.GONE);
        pb.setVisibility(View.VISIBLE);

        RepairAttrJsonBean jsonBean = new RepairAttrJsonBean();
        RepairAttrJsonBean.AttrsjsonBean attrsjsonBean = new RepairAttrJsonBean.AttrsjsonBean();

        for (int i = 0; i < attrgrpsBean.size(); i++) {

            RepairAttrJsonBean.AttrsjsonBean.AttrsBean attrsBean = new RepairAttrJsonBean.AttrsjsonBean.AttrsBean();
            attrsBean.setAttrgrpid(attrgrpsBean.get(i).getAttrgrpid());

            for (int j = 0; j < attrgrpsBean.get(i).getAttrs().size(); j++) {

                if (attrgrpsBean.get(i).getAttrs().get(j).isChecked()) {
                    attrsBean.setAttrid(attrgrpsBean.get(i).getAttrs().get(j).getAttrid());
                }
            }

            attrsjsonBean.getAttrs().add(attrsBean);

            jsonBean.setAttrsjson(attrsjsonBean);
        }

        String url = CommonURLPart.URL_REPAIR_FAULT;  // 获取可维修的故障
        url = url + "?mdld=" + model_id + "&eacid=" + ectId + "&brdid=" + brandId;

        // The payload is sent as a JSON string inside the envelope's data field, with the current
        // time in milliseconds and fixed dgva and ver values.
        BasicJsonBean basicJsonBean = new BasicJsonBean();
        basicJsonBean.setData(JSON.toJSONString(jsonBean));
        basicJsonBean.setDgva("dgva");
        basicJsonBean.setTsrq(System.currentTimeMillis());
        basicJsonBean.setVer(0L);

        GomeGJOkhttpUtils.OkhttpUtils_PostJson(url, JSON.toJSONString(basicJsonBean), new GomeGJCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failure hides the grid and shows the retry panel.
                pb.setVisibility(View.GONE);
                rv_fault.setVisibility(View.GONE);
                linear_netError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response, int id) {
                // A response after the fragment has left its activity is dropped, since getString
                // and the adapter need a context.
                if (getActivity() == null) {
                    return;
                }
                BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                if (resultBean.getRpco() == 200) {
                    faultBodyBean = JSON.parseObject(resultBean.getBody(), FaultBodyBean.class);

                    // Cleared before refilling so repeated loads do not pile up; groups with null
                    // or empty subs are skipped, e.g. groups holding 2, 0 and 3 subs give 5
                    // entries.
                    mlfsBeanList.clear();

                    for (int i = 0; i < faultBodyBean.getMlfs().size(); i++) {
                        if (faultBodyBean.getMlfs().get(i).getSubs() != null && faultBodyBean.getMlfs().get(i).getSubs().size() > 0) {
                            mlfsBeanList.addAll(faultBodyBean.getMlfs().get(i).getSubs());
                        }
                    }

                    // A fresh adapter is built on every load rather than updating the old one.
                    rv_fault.setAdapter(adapter_fault = new RecyclerAdapter_Fault_New(getActivity(), mlfsBeanList, 1));

                    rv_fault.setVisibility(View.VISIBLE);

                } else {
                    // A non-200 code is shown with the same error panel as a network failure.
                    rv_fault.setVisibility(View.GONE);
                    linear_netError.setVisibility(View.VISIBLE);
                }
                // The spinner is hidden after both response branches.
                pb.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Disables submit and shows the submitting text so the request cannot be sent twice; both
     * callbacks restore it. The attribute part is built the same way as in getFaultData.
     */
    private void getPrePrice() {
        btn_submit.setEnabled(false);
        btn_submit.setText(getString(R.string.submiting));

        RepairAttrJsonBean jsonBean = new RepairAttrJsonBean();
        RepairAttrJsonBean.AttrsjsonBean attrsjsonBean = new RepairAttrJsonBean.AttrsjsonBean();

        for (int i = 0; i < attrgrpsBean.size(); i++) {

            RepairAttrJsonBean.AttrsjsonBean.AttrsBean attrsBean = new RepairAttrJsonBean.AttrsjsonBean.AttrsBean();
            attrsBean.setAttrgrpid(attrgrpsBean.get(i).getAttrgrpid());

            for (int j = 0; j < attrgrpsBean.get(i).getAttrs().size(); j++) {

                if (attrgrpsBean.get(i).getAttrs().get(j).isChecked()) {
                    attrsBean.setAttrid(attrgrpsBean.get(i).getAttrs().get(j).getAttrid());
                }
            }

            attrsjsonBean.getAttrs().add(attrsBean);

            jsonBean.setAttrsjson(attrsjsonBean);
        }

        for (int i = 0; i < mlfsBeanList.size(); i++) {
            // The contains check keeps a fault id that appears under several groups from being
            // sent twice.
            if (mlfsBeanList.get(i).isChecked() && !jsonBean.getMlfidsjson().contains(mlfsBeanList.get(i).getMlfid()))
                jsonBean.getMlfidsjson().add(mlfsBeanList.get(i).getMlfid());
        }

        String url = CommonURLPart.URL_REPAIR_FAULT_PRICE;  // 预估费用接口
        url = url + "?mdld=" + model_id + "&eacid=" + ectId + "&brdid=" + brandId;

        BasicJsonBean basicJsonBean = new BasicJsonBean();
        basicJsonBean.setData(JSON.toJSONString(jsonBean));
        basicJsonBean.setDgva("dgva");
        basicJsonBean.setTsrq(System.currentTimeMillis());
        basicJsonBean.setVer(0L);

        GomeGJOkhttpUtils.OkhttpUtils_PostJson(url, JSON.toJSONString(basicJsonBean), new GomeGJCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (getActivity() == null) {
                    return;
                }
                // Shows the network settings dialog, then re-enables submit so the user can retry.
                showNetworkSetDialog();
                btn_submit.setEnabled(true);
                btn_submit.setText(getString(R.string.sure));
            }

            @Override
            public void onResponse(String response, int id) {
                if (getActivity() == null) {
                    return;
                }
                BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                if (resultBean.getRpco() == 200) {
                    RepairPrePriceBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), RepairPrePriceBodyBean.class);

                    // Sends type 1 to the third step with the request body, the price estimate,
                    // the full fault response and the names and ids it needs.
                    Intent intent = new Intent();
                    intent.setAction("com.solnotix.activity.home.recover.Recover||Repair+ThirdFragment");
                    intent.putExtra("type", 1);
                    intent.putExtra("repairAttrData", jsonBean);  // 总的属性实体类
                    intent.putExtra("repairPrePriceData", bodyBean);  // 预估价格实体类
                    intent.putExtra("faultData", faultBodyBean);  //  故障实体类
                    intent.putExtra("brandName", brandName);
                    intent.putExtra("modelName", modelName);
                    intent.putExtra("propName", propName);
                    intent.putExtra("modelId", model_id);
                    intent.putExtra("brandId", brandId);
                    intent.putExtra("electricalId", ectId);

                    getActivity().sendBroadcast(intent);

                } else {
                    // A non-200 code shows a busy toast; the button is restored below either way.
                    showShortToast(getString(R.string.server_busy));
                }

                btn_submit.setEnabled(true);
                btn_submit.setText(getString(R.string.sure));
            }
        });
    }
}
