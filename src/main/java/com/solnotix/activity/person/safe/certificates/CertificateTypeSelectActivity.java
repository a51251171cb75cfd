/*
 * Shows a list of identity document types for the user to pick from. initView gives the list a
 * vertical linear layout, initData fills it from a fixed JSON array through
 * RecyclerAdapter_Certificate_Select, and initListener registers a receiver whose action string is
 * this class's full name. When that receiver gets a broadcast whose int extra "type" is 1, the
 * activity returns the broadcast intent as its result with result code 2 and closes. onDestroy
 * unregisters the same receiver.
 */
package com.solnotix.activity.person.safe.certificates;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.adapter.RecyclerAdapter_Certificate_Select;
import com.solnotix.common.commonbean.ConfigDataBean_Certificates;
import com.solnotix.utils.BaseUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 证件类型选择页
 */
public class CertificateTypeSelectActivity extends BaseActivity {

    /**
     * Filled by the generated view binder from R.id.rv_cardType; initView and initData both
     * dereference it, so binding has to have happened before either runs.
     */
    @Bind(R.id.rv_cardType)
    RecyclerView rv_cardType;

    //数据集合
    private List<ConfigDataBean_Certificates> certificatesList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_type_select);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.select_certificateType));
        initBackBtn();
        // A vertical LinearLayoutManager, so entries appear one per row in the order of
        // certificatesList.
        rv_cardType.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void initData() {
        super.initData();

        // The list is parsed from a constant string rather than fetched, so it always yields the
        // same ten entries; their order is the array order, not sorted by idct, so idct 10 comes
        // sixth, ahead of 8, 9, 6 and 7.
        certificatesList = JSON.parseArray("[\n" +
                "    {\n" +
                "        \"idct\": 1,\n" +
                "        \"idna\": \"身份证\",\n" +
                "        \"idlg\": 0,\n" +
                "        \"regl\": \"\",\n" +
                "        \"iuri\": \"http://img.app.example/appres/icon/id/1/1.png\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"idct\": 2,\n" +
                "        \"idna\": \"户口簿\",\n" +
                "        \"idlg\": 0,\n" +
                "        \"regl\": \"\",\n" +
                "        \"iuri\": \"http://img.app.example/appres/icon/id/2/2.png\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"idct\": 3,\n" +
                "        \"idna\": \"护照\",\n" +
                "        \"idlg\": 0,\n" +
                "        \"regl\": \"\",\n" +
                "        \"iuri\": \"http://img.app.example/appres/icon/id/3/3.png\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"idct\": 4,\n" +
                "        \"idna\": \"军官证\",\n" +
                "        \"idlg\": 0,\n" +
                "        \"regl\": \"\",\n" +
                "        \"iuri\": \"http://img.app.example/appres/icon/id/4/4.png\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"idct\": 5,\n" +
                "        \"idna\": \"士兵证\",\n" +
                "        \"idlg\": 0,\n" +
                "        \"regl\": \"\",\n" +
                "        \"iuri\": \"http://img.app.example/appres/icon/id/5/5.png\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"idct\": 10,\n" +
                "        \"idna\": \"警官证\",\n" +
                "        \"idlg\": 0,\n" +
                "        \"regl\": \"\",\n" +
                "        \"iuri\": \"http://img.app.example/appres/icon/id/7/7.png\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"idct\": 8,\n" +
                "        \"idna\": \"临时身份证\",\n" +
                "        \"idlg\": 0,\n" +
                "        \"regl\": \"\",\n" +
                "        \"iuri\": \"http://img.app.example/appres/icon/id/9/9.png\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"idct\": 9,\n" +
                "        \"idna\": \"外国人居留证\",\n" +
                "        \"idlg\": 0,\n" +
                "        \"regl\": \"\",\n" +
                "        \"iuri\": \"http://img.app.example/appres/icon/id/6/6.png\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"idct\": 6,\n" +
                "        \"idna\": \"港澳居民来往内地通行证\",\n" +
                "        \"idlg\": 0,\n" +
                "        \"regl\": \"\",\n" +
                "        \"iuri\": \"http://img.app.example/appres/icon/id/10/10.png\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"idct\": 7,\n" +
                "        \"idna\": \"台湾同胞来往内地通行证\",\n" +
                "        \"idlg\": 0,\n" +
                "        \"regl\": \"\",\n" +
                "        \"iuri\": \"http://img.app.example/appres/icon/id/8/8.png\"\n" +
                "    }\n" +
                "]", ConfigDataBean_Certificates.class);
        // The adapter is given the list parsed just above, together with this activity as its
        // context.
        rv_cardType.setAdapter(new RecyclerAdapter_Certificate_Select(this, certificatesList));

    }

    @Override
    protected void initListener() {
        super.initListener();

        // The filter matches only broadcasts whose action is exactly this class's fully qualified
        // name, so a sender must use that same string to deliver a selection here.
        IntentFilter intentFilter = new IntentFilter("com.solnotix.activity.person.safe.certificates.CertificateTypeSelectActivity");
        BaseUtil.registerAppReceiver(this, broadcastReceiver, intentFilter);
    }

    /**
     * Created when the activity is constructed, so the same instance is registered in initListener
     * and unregistered in onDestroy.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "type" extra reads as -1 and, like every value other than 1, falls through
            // the switch and is ignored.
            switch (intent.getIntExtra("type", -1)) {
                case 1:
                    // The received intent, with all its extras, is passed back as the result data
                    // under result code 2 before the activity finishes.
                    CertificateTypeSelectActivity.this.setResult(2, intent);
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initListener so the receiver stops getting broadcasts
        // once the activity is destroyed.
        unregisterReceiver(broadcastReceiver);
    }

}
