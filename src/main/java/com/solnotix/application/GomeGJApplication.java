/*
 * Sets up process-wide services when the app process starts. onCreate stores the application and
 * its context in static fields for getInstance and getContext. It then installs one OkHttp client
 * into OkHttpUtils, with a persistent cookie jar, a TokenInterceptor, hostname checks by the
 * platform default verifier and the configured timeouts, and registers the default Realm
 * configuration. Next it refreshes a cached token asynchronously and starts the X5 web engine
 * setup with a callback that logs the result. getPublicData seeds and refreshes the config JSON
 * kept in SharedPreferences.
 */
package com.solnotix.application;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.alibaba.fastjson.JSON;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.GomeGJConfig;
import com.solnotix.common.SP;
import com.solnotix.common.jsonbean.BasicResultBean;
import com.solnotix.common.jsonbean.PublicDataBodyBean;
import com.solnotix.utils.GomeGJLog;
import com.solnotix.utils.SharedPreferencesUtil;
import com.solnotix.utils.okhttp.GomeGJCallBack;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;
import com.solnotix.utils.okhttp.GomeNetUtil;
import com.solnotix.utils.okhttp.cookiejar.ClearableCookieJar;
import com.solnotix.utils.okhttp.cookiejar.PersistentCookieJar;
import com.solnotix.utils.okhttp.cookiejar.cache.SetCookieCache;
import com.solnotix.utils.okhttp.cookiejar.interceptor.TokenInterceptor;
import com.solnotix.utils.okhttp.cookiejar.persistence.SharedPrefsCookiePersistor;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class GomeGJApplication extends MultiDexApplication {
    /**
     * Both statics stay null until onCreate runs, so any caller that runs before it gets null.
     */
    private static GomeGJApplication instance;
    private static Context context;

    public static GomeGJApplication getInstance() {
        return instance;
    }

    /**
     * Returns the application context rather than an Activity, so keeping it statically does not
     * hold a screen alive.
     */
    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        MobclickAgent.setDebugMode(true);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Cookies are held in memory by SetCookieCache and persisted to SharedPreferences, so a
        // server session survives a restart.
        ClearableCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(),
                new SharedPrefsCookiePersistor(getApplicationContext()));
        builder.cookieJar(cookieJar);
        builder.addInterceptor(new TokenInterceptor(getApplicationContext()));
        builder.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });
        // GomeGJConfig.TIMEOUT is read as milliseconds, and the same value caps both connecting
        // and reading.
        builder.connectTimeout(GomeGJConfig.TIMEOUT, TimeUnit.MILLISECONDS);
        builder.readTimeout(GomeGJConfig.TIMEOUT, TimeUnit.MILLISECONDS);
        OkHttpClient okHttpClient = builder.build();
        // The client is built once and handed to OkHttpUtils, so requests made through that
        // library share these cookies, this interceptor and these timeouts.
        OkHttpUtils.initClient(okHttpClient);

        // Realm stores data in a file named GomeGJ.realm; making this the default configuration
        // means Realm.getDefaultInstance() opens that file.
        RealmConfiguration config = new RealmConfiguration.Builder(this).name("GomeGJ.realm").migration(new RealmMigration() {
            @Override
            public void migrate(final DynamicRealm realm, final long oldVersion, final long newVersion) {
                realm.getSchema();
            }
        }).build();
        Realm.setDefaultConfiguration(config);

        // A refresh is attempted only when a token is already cached; with none stored, nothing is
        // sent.
        if (GomeNetUtil.getToken() != null) {
            refreshToken(GomeNetUtil.getToken());
        }

        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean b) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则加载失败
                GomeGJLog.e(GomeGJApplication.class," x5内核加载状态 is " + b);
            }
        };
        // Setup reports back through cb, whose onViewInitFinished logs whether the X5 kernel
        // loaded.
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    /**
     * Sends the old token as JSON to the refresh endpoint; the callback runs later, so onCreate
     * does not wait for it. On success the raw response is passed to cacheToken; on error only a
     * log line is written and this code leaves the stored token unchanged.
     */
    private void refreshToken(String oldtoken) {
        String params = GomeNetUtil.createTokenParams(oldtoken);
        GomeGJOkhttpUtils.OkhttpUtils_PostJson(CommonURLPart.URL_REFRESH_TOKEN, params, new GomeGJCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                GomeGJLog.e(getClass(), "开启APP刷新token失败");
            }

            @Override
            public void onResponse(String response, int id) {
                GomeNetUtil.cacheToken(response);
                GomeGJLog.e(getClass(), "开启APP刷新token成功");
            }
        });
    }

    private void getPublicData() {
        // Seeds a built-in config when the ISFIRST flag is false or unset (it defaults to false)
        // or when no configData is stored, so readers have a value before the server replies. For
        // example, a stored flag of true with configData present skips the seed.
        if (!SharedPreferencesUtil.getPrefBoolean(SP.ISFIRST, false) || SharedPreferencesUtil.getPrefString("configData", null) == null) {
            SharedPreferencesUtil.setPrefString("configData", "{\"key\":\"configdata\",\"id\":\"3\",\"data\":[{\"rsid\":1,\"ruri\":\"http://img.appvendor.example/guanjia/v1/favicon.ico\",\"rstp\":1},{\"rsid\":2,\"ruri\":\"https://app.appvendor.example//electrcard.html\",\"rstp\":2},{\"rsid\":3,\"ruri\":\"https://app.appvendor.example//instruction.html\",\"rstp\":2},{\"rsid\":4,\"ruri\":\"https://app.appvendor.example//warranty.html\",\"rstp\":2},{\"rsid\":5,\"ruri\":\"https://app.appvendor.example//couponsreadme.html\",\"rstp\":2},{\"rsid\":6,\"ruri\":\"https://app.appvendor.example//aboutus.html\",\"rstp\":2},{\"rsid\":7,\"ruri\":\"https://app.appvendor.example//instruction.html?gid=1355&did=1&pid=0&tmid=1\",\"rstp\":2},{\"rsid\":8,\"ruri\":\"https://app.appvendor.example//instruction.html?gid=1356&did=1&pid=0&tmid=1\",\"rstp\":2}]}");
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("dttp", "3");
        params.put("aver", "0");
        params.put("aptp", "1112102");
        params.put("amod", "DEBUG");
        // dver sends the stored dataVersionCode, falling back to 1 when none is saved.
        params.put("dver", SharedPreferencesUtil.getPrefLong("dataVersionCode", 1) + "");
        GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_PUBLIC_DATA, params, new GomeGJCallBack() {

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // Only a reply with rpco 200 whose body holds non-null data replaces configData;
                // any other reply, or a network error, leaves the seeded or earlier value in
                // place.
                BasicResultBean basicResultBean = JSON.parseObject(response, BasicResultBean.class);
                if (basicResultBean.getRpco() == 200) {
                    PublicDataBodyBean publicDataBodyBean = JSON.parseObject(basicResultBean.getBody(), PublicDataBodyBean.class);
                    if (publicDataBodyBean.getData() != null) {
                        SharedPreferencesUtil.setPrefString("configData", publicDataBodyBean.getData());
                    }
                }
            }
        });
    }
}
