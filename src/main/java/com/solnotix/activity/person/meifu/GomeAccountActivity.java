/*
 * Screen where the user types an MF name and saves it to the server. Tapping rel_right rejects an
 * empty trimmed input; otherwise bindMFName posts the name as JSON. While the request runs, the
 * save label is blanked and a spinner is shown in its place. On rpco 200 the screen returns result
 * code 3 and closes. On any other code or a network error the label changes to try-again, so the
 * same button sends the request again.
 */
package com.solnotix.activity.person.meifu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.jsonbean.BasicResultBean_Msg;
import com.solnotix.common.requestbean.BindMFRequest;
import com.solnotix.utils.RpcoUtil;
import com.solnotix.utils.okhttp.GomeGJCallBack_Crypt;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;
import com.solnotix.utils.okhttp.GomeNetUtil;

import okhttp3.Call;

/**
 * 美服名绑定页面
 */
public class GomeAccountActivity extends BaseActivity {

    @Bind(R.id.et_MF_name)
    EditText et_MF_name;
    @Bind(R.id.pb_loading_right)
    ProgressBar pb_loading_right;
    @Bind(R.id.tv_rightName)
    TextView tv_rightName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gome_account);
    }

    @Override
    protected void initView() {
        super.initView();

        // initView runs after the layout is set, so the bound views can be used here.
        setTitle(getString(R.string.my_gomeAccount));
        initBackBtn();
        tv_rightName.setText(getString(R.string.save));
    }

    private void bindMFName() {
        // Clearing the label and showing the spinner marks the request as in progress; both
        // callbacks restore the spinner to GONE.
        tv_rightName.setText("");
        pb_loading_right.setVisibility(View.VISIBLE);
        BindMFRequest request = new BindMFRequest();
        // The trimmed text is sent, so leading and trailing spaces never reach the server; onClick
        // has already checked that this is not empty.
        request.setMbsn(et_MF_name.getText().toString().trim());
        GomeGJOkhttpUtils.OkhttpUtils_PostJson(CommonURLPart.URL_BIND_MF_NAME
                , GomeNetUtil.creatPostContent(CommonURLPart.URL_BIND_MF_NAME,JSON.toJSONString(request)), new GomeGJCallBack_Crypt() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showNetworkSetDialog();
                pb_loading_right.setVisibility(View.GONE);
                tv_rightName.setText(getString(R.string.tryAgain));
            }

            @Override
            public void onResponse(String response, int id) {
                BasicResultBean_Msg resultBean_msg = JSON.parseObject(response, BasicResultBean_Msg.class);
                // Only rpco 200 counts as success; every other code is turned into a message by
                // messageByApi_13.
                if (resultBean_msg.getRpco() == 200) {
                    showShortToast(getString(R.string.set_success));
                    // Result code 3 with an empty Intent tells the caller that the name was saved;
                    // no data is passed back.
                    setResult(3, new Intent());
                    finish();
                } else {
                    tv_rightName.setText(getString(R.string.tryAgain));
                    showShortToast(RpcoUtil.messageByApi_13(resultBean_msg.getRpco()));
                }
                // Runs in both branches, including after finish(), so the spinner is always hidden
                // once a response arrives.
                pb_loading_right.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.rel_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_right:
                // A blank or spaces-only input shows a prompt toast and sends nothing.
                if (et_MF_name.getText().toString().trim().equals("")) {
                    showShortToast(getString(R.string.input_MF_Name));
                } else {
                    bindMFName();
                }
                break;
        }
    }
}
