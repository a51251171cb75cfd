/*
 * Shows one asset's detail: an image banner, plus entries that open repair, recover and clean
 * screens and a product instructions web page. The asset id comes from the launching intent's
 * assetsId extra, and the title comes from assetsName. getAssetsDetail fetches the detail, keeps
 * it in bodyBean and switches between spinner, scroll view and error pane. Login-expiry codes
 * clear the stored login state and then call LoginTimeOut or LoginRemote from BaseActivity. The
 * instructions entry builds its link from bodyBean, so it relies on a prior successful load.
 */
package com.solnotix.activity.person.assets;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.activity.WebViewActivity;
import com.solnotix.activity.home.clean.CleanMainActivity;
import com.solnotix.activity.home.recover.RecoverMainActivity;
import com.solnotix.activity.home.repair.RepairMainActivity;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.commonbean.ConfigDataBean_Url;
import com.solnotix.common.jsonbean.AssetsDetailBodyBean;
import com.solnotix.common.jsonbean.BasicResultBean;
import com.solnotix.utils.GlideImageLoader_CleanDetail;
import com.solnotix.utils.GomeGJLog;
import com.solnotix.utils.SharedPreferencesUtil;
import com.solnotix.utils.okhttp.GomeGJCallBack_Crypt;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class AssetsDetailActivity extends BaseActivity {


    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.linear_pro_desc)
    LinearLayout linear_pro_desc;
    @Bind(R.id.sv_all)
    ScrollView sv_all;
    @Bind(R.id.pb_loading)
    ProgressBar pb_loading;
    @Bind(R.id.linear_netError)
    LinearLayout linear_netError;
    /**
     * Set only on a 200 response; onClick reads its gid and did to build the instructions link.
     */
    AssetsDetailBodyBean bodyBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assets_detail);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return with request code 1, whatever the result, broadcasts type 2 on the
        // PersonFragment action and then reloads the detail here.
        if (requestCode == 1) {
            Intent intent = new Intent();
            intent.setAction("com.solnotix.activity.person.PersonFragment");
            intent.putExtra("type", 2);
            sendBroadcast(intent);
            initData();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        String assetsName = getIntent().getStringExtra("assetsName"); //设置标题
        // A missing or empty name falls back to the noName_assets string.
        if (assetsName == null || assetsName.equals("")) {
            assetsName = getString(R.string.noName_assets);
        }
        setTitle(assetsName);
        initBackBtn();
        banner.setImageLoader(new GlideImageLoader_CleanDetail(this));
        // The banner advances every 5000 ms, that is, every five seconds.
        banner.setDelayTime(5000);
    }

    @Override
    protected void initData() {
        super.initData();
        getAssetsDetail();
    }

    private void getAssetsDetail() {
        // The scroll view stays hidden until a 200 response, so a retry starts from the spinner
        // alone.
        linear_netError.setVisibility(View.GONE);
        sv_all.setVisibility(View.GONE);
        pb_loading.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        // If the assetsId extra is missing, null goes into the map as the asnum value.
        params.put("asnum", getIntent().getStringExtra("assetsId"));
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_ASSESTS_DETAIL, params, new GomeGJCallBack_Crypt() {
            @Override
            public void onError(Call call, Exception e, int id) {
                linear_netError.setVisibility(View.VISIBLE);
                pb_loading.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                GomeGJLog.e(AssetsDetailActivity.class, response);
                BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
                if (resultBean.getRpco() == 200) {
                    bodyBean = JSON.parseObject(resultBean.getBody(), AssetsDetailBodyBean.class);
                    // The banner takes its images straight from asimgus, and start is called only
                    // after the images and listener are set.
                    banner.setImages(bodyBean.getAsimgus());
                    // The listener is empty, so tapping an image does nothing.
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                        }
                    });
                    banner.start();
                    // The instructions link needs both ids, so the entry is hidden if either is 0;
                    // for example, gid 0 with did 5 hides it.
                    if (bodyBean.getGid()==0||bodyBean.getDid()==0){
                        linear_pro_desc.setVisibility(View.GONE);
                    }
                    linear_netError.setVisibility(View.GONE);
                    pb_loading.setVisibility(View.GONE);
                    sv_all.setVisibility(View.VISIBLE);
                } else if (resultBean.getRpco() == 401 || resultBean.getRpco() == 40199) {//未登录-remote的login session超时
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {//更新登录状态
                        SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                        SharedPreferencesUtil.removePreference("userData"); //清空UserBean
                    }
                    LoginTimeOut();
                } else if (resultBean.getRpco() == 412) {//未登录
                    if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {//更新登录状态
                        SharedPreferencesUtil.setPrefBoolean("isFirst", false);
                        SharedPreferencesUtil.removePreference("userData"); //清空UserBean
                    }
                    LoginRemote();
                } else {
                    linear_netError.setVisibility(View.VISIBLE);
                    pb_loading.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.linear_pro_desc, R.id.linear_repair, R.id.linear_recover, R.id.linear_clean, R.id.btn_reload})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_pro_desc:
                // The link table is an inline JSON string, parsed into ConfigDataBean_Url each
                // time this entry is tapped.
                String configData = "{\"key\":\"configdata\",\"id\":\"3\",\"data\":[{\"rsid\":1,\"ruri\":\"http://img.homecare.example/guanjia/v1/favicon.ico\",\"rstp\":1},{\"rsid\":2,\"ruri\":\"https://app.homecare.example//electrcard.html\",\"rstp\":2},{\"rsid\":3,\"ruri\":\"https://app.homecare.example//instruction.html\",\"rstp\":2},{\"rsid\":4,\"ruri\":\"https://app.homecare.example//warranty.html\",\"rstp\":2},{\"rsid\":5,\"ruri\":\"https://app.homecare.example//couponsreadme.html\",\"rstp\":2},{\"rsid\":6,\"ruri\":\"https://app.homecare.example//aboutus.html\",\"rstp\":2},{\"rsid\":7,\"ruri\":\"https://app.homecare.example//instruction.html?gid=1355&did=1&pid=0&tmid=1\",\"rstp\":2},{\"rsid\":8,\"ruri\":\"https://app.homecare.example//instruction.html?gid=1356&did=1&pid=0&tmid=1\",\"rstp\":2}]}";
                ConfigDataBean_Url configDataBeanUrl = JSON.parseObject(configData, ConfigDataBean_Url.class);
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", getString(R.string.product_instructions));

                // rsid 3 is the product instruction page
                String url = "";
                // The loop keeps the last entry whose rsid is 3. If none matches, url stays empty
                // and only the query string is sent.
                for (int i = 0; i < configDataBeanUrl.getData().size(); i++) {
                    if (configDataBeanUrl.getData().get(i).getRsid()==3) {
                        url = configDataBeanUrl.getData().get(i).getRuri();
                    }
                }
                // The query is appended to the chosen base. For example, gid 12 and did 4 give
                // base?gid=12&did=4&pid=0&tmid=1.
                url = url + "?gid="+bodyBean.getGid()+"&did="+bodyBean.getDid()+"&pid=0&tmid=1";
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case R.id.linear_repair:
                // The repair, recover and clean screens open with no extras, so nothing about this
                // asset is passed to them.
                startActivity(new Intent(this, RepairMainActivity.class));
                break;
            case R.id.linear_recover:
                startActivity(new Intent(this, RecoverMainActivity.class));
                break;
            case R.id.linear_clean:
                startActivity(new Intent(this, CleanMainActivity.class));
                break;
            case R.id.btn_reload:
                // Reload calls getAssetsDetail directly, which reads assetsId again from the same
                // launching intent.
                getAssetsDetail();
                break;
        }
    }
}
