/*
 * Logs each request and response passing through an OkHttp chain and, when expiry checking is on
 * and a JSON body reports rpco 40199, refreshes a stored access token and sends the request again.
 * intercept logs the request, proceeds, then passes the response to observeResponse, which may
 * consume the body and must rebuild it before returning. The refresh path runs getNewToken,
 * refreshCookieWithToken, createTokenParams and cacheToken. These share the token and its creation
 * time through SharedPreferencesUtil. Refresh work is serialized on this instance, so several
 * expired responses arriving together reuse one fresh token within the three-minute window.
 */
package com.solnotix.utils.okhttp.cookiejar.interceptor;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.gomegj.utils.crypt.CryptUtils;
import com.google.gson.Gson;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.requestbean.AppTokenRequest;
import com.solnotix.utils.BaseUtil;
import com.solnotix.utils.DeviceInfo;
import com.solnotix.utils.GomeGJLog;
import com.solnotix.utils.SharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.PublicKey;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求前观察请求参数，响应后观察响应参数，并根据响应参数确定是否需要重键cookie
 */

public class TokenInterceptor implements Interceptor {
    private Context mContext;
    private SharedPreferences mPrefs;
    /**
     * When false, observeResponse logs only status fields and never reads the body, so the
     * response passes through unchanged and expired sessions are not detected.
     */
    private boolean mCheckExpired;

    public TokenInterceptor(Context ctx, boolean isChecked) {
        this.mCheckExpired = isChecked;
        mContext = ctx;
        mPrefs = mContext.getSharedPreferences("access_token", Context.MODE_MULTI_PROCESS);
    }

    /**
     * Expiry checking is enabled by default.
     */
    public TokenInterceptor(Context ctx) {
        this(ctx, true);
    }

    /**
     * Request logging cannot fail the call because observeRequest swallows its own exceptions;
     * only proceed and observeResponse can throw IOException here.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        observeRequest(request);
        Response response = chain.proceed(request);
        return observeResponse(chain, response);
    }

    /**
     * 观察请求情况
     *
     * @param request
     */
    private void observeRequest(Request request) {
        // Every exception is swallowed so that a logging failure, such as a body that cannot be
        // written, never stops the real call.
        try {
            String url = request.url().toString();
            Headers headers = request.headers();
            GomeGJLog.e(getClass(), "========request'log=======");
            GomeGJLog.e(getClass(), "method : " + request.method());
            GomeGJLog.e(getClass(), "url : " + url);
            if (headers != null && headers.size() > 0) {
                GomeGJLog.e(getClass(), "headers : " + headers.toString());
            }

            RequestBody requestBody = request.body();
            if (requestBody != null) {
                MediaType mediaType = requestBody.contentType();
                if (mediaType != null) {
                    GomeGJLog.e(getClass(), "requestBody's contentType : " + mediaType.toString());
                    // Only text-like bodies are printed; other types are skipped so multipart or
                    // binary content is not dumped.
                    if (isText(mediaType)) {
                        GomeGJLog.e(getClass(), "requestBody's content : " + bodyToString(request));
                    } else {
                        GomeGJLog.e(getClass(), "requestBody's content :  maybe [file part] , too large too print , ignored!");
                    }
                }
            }
            GomeGJLog.e(getClass(), "========request'log=======end");
        } catch (Exception e) {

        }
    }

    /**
     * 观察响应情况
     * 注意：在response中response创建ResponseBody返回。因为response的body地方传的是个InputSteam，没缓存，读一次就没了。
     * 所以需要将读出来的String转换成BODY用于下一个地方的解析。
     *
     * @param chain
     * @param response
     * @return
     */
    private Response observeResponse(Chain chain, Response response) throws IOException {
        // Declared outside the try so the generic catch can restore a body that was already
        // consumed before a failure.
        String readBody = null;
        MediaType readType = null;
        try {
            GomeGJLog.e(getClass(), "========response'log=======");
            Response.Builder builder = response.newBuilder();
            // The built copy shares the original body, so reading clone.body() consumes the
            // response's stream too; every path that reads it therefore rebuilds the response.
            Response clone = builder.build();
            GomeGJLog.e(getClass(), "url : " + clone.request().url());
            GomeGJLog.e(getClass(), "code : " + clone.code());
            GomeGJLog.e(getClass(), "protocol : " + clone.protocol());
            if (!TextUtils.isEmpty(clone.message())) {
                GomeGJLog.e(getClass(), "message : " + clone.message());
            }

            if (mCheckExpired) {
                ResponseBody body = clone.body();
                if (body != null) {
                    MediaType mediaType = body.contentType();
                    if (mediaType != null) {
                        GomeGJLog.e(getClass(), "responseBody's contentType : " + mediaType.toString());
                        if (isText(mediaType)) {
                            // string() reads the whole body into memory and closes it; after this
                            // the original body cannot be read again.
                            String resp = body.string();
                            readBody = resp;
                            readType = mediaType;
                            GomeGJLog.e(getClass(), "responseBody's content : " + resp);
                            //当cookie过期时，更新token值，重新请求
                            if (isCookieExpired(resp)) {
                                // Locking on this matches the synchronized methods below, so only
                                // one thread refreshes at a time; a thread that waited then sees
                                // the new creation time and skips a second network refresh.
                                synchronized (this) {
                                    if (getNewToken()) {
                                        //获取成功重新请求
                                        Request newRequest = chain.request().newBuilder().build();
                                        response = chain.proceed(newRequest);
                                        return response;
                                    }
                                }
                                // 刷新失败时原body已被读取，需重新包装
                                response = response.newBuilder().body(ResponseBody.create(mediaType, resp)).build();
                            } else {  //没过期，不需要改变原来的response
                                body = ResponseBody.create(mediaType, resp);
                                response = response.newBuilder().body(body).build();
                                return response;
                            }
                        } else {
                            GomeGJLog.e(getClass(), "responseBody's content :  maybe [file part] , too large too print , ignored!");
                        }
                    }
                }
            }

            GomeGJLog.e(getClass(), "========response'log=======end");
        } catch (IOException e) {
            // Network IOExceptions are rethrown so OkHttp reports them to the caller as usual.
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            // Other failures, such as a non-numeric rpco raising NumberFormatException from
            // isCookieExpired, arrive here after the body was read; rewrapping readBody gives the
            // caller a readable body again.
            if (readBody != null) {
                response = response.newBuilder().body(ResponseBody.create(readType, readBody)).build();
            }
        }
        return response;
    }

    private boolean isText(MediaType mediaType) {
        if (mediaType.type() != null && mediaType.type().equals("text")) {
            return true;
        }
        if (mediaType.subtype() != null) {
            if (mediaType.subtype().equals("json") ||
                    mediaType.subtype().equals("xml") ||
                    mediaType.subtype().equals("html") ||
                    mediaType.subtype().equals("webviewhtml")
                    ) {
                return true;
            }
        }
        return false;
    }


    private String bodyToString(Request request) {
        try {
            Request copy = request.newBuilder().build();
            Buffer buffer = new Buffer();
            // Writes the request body into an in-memory okio Buffer and decodes it as UTF-8; a
            // write failure yields a fixed placeholder message instead of an exception.
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            return "something error when show requestBody.";
        }
    }

    /**
     * 判断Cookie是否过期,这是需要根据具体商定的接口
     *
     * @param response 判断Cookie是否过期的参数
     */
    private boolean isCookieExpired(String response) {
        boolean isCookieExpired = false;
        JSONObject json = null;
        try {
            // A body that is not a JSON object throws JSONException and is treated as not expired.
            json = new JSONObject(response);
            if (json != null && json.has("rpco")) {
                // rpco is fetched with getString and parsed with Integer.parseInt; a non-numeric
                // value throws NumberFormatException, which this method does not catch.
                int rpco = Integer.parseInt(json.getString("rpco"));
                // Only the exact code 40199 marks the session expired; any other code or a missing
                // rpco returns false.
                if(40199 == rpco) {
                    isCookieExpired = true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return isCookieExpired;
    }

    /**
     * 在创建cookie后，三分钟内不重复获取
     */
    private synchronized boolean getNewToken() {
        // Returns true when a fresh token can be assumed: either the stored token is under three
        // minutes old, or a network refresh succeeds. With no stored token it returns false and
        // sends no request.
        long current_time = System.currentTimeMillis();
        boolean isSucceed = false;
        String accessToken = SharedPreferencesUtil.getPrefString("access_token", null);
        long token_create_time = SharedPreferencesUtil.getPrefLong("access_token_create_time", 0);
        long intevel = current_time - token_create_time;
        if (accessToken != null) {
            // The window is 1000 * 60 * 3 = 180000 ms. Example: a token created 100000 ms ago
            // counts as success with no network call, while one created 200000 ms ago triggers a
            // refresh. A missing creation time defaults to 0, which always gives a huge interval.
            if (intevel < (1000 * 60 * 3)) {
                isSucceed = true;
            } else {
                isSucceed = refreshCookieWithToken(accessToken);
            }
        }
        return isSucceed;
    }


    /**
     * 执行gt刷新
     *
     * @return
     */
    public synchronized boolean refreshCookieWithToken(String token) {
        boolean ret = false;
        // Sends a blocking POST on the calling thread; any exception, such as a network failure or
        // a missing body, results in false.
        String url = CommonURLPart.URL_REFRESH_TOKEN;
        try {
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            RequestBody requestBody = RequestBody.create(mediaType, createTokenParams(token));
            // Uses the client shared by OkHttpUtils, not the intercepted chain, so this is a
            // separate call.
            OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
            Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .addHeader("User-Agent", DeviceInfo.getUserAgent())
                    .build();
            Response response = client.newCall(request).execute();

            // Success depends only on cacheToken finding rpco 200 and a token in the JSON; the
            // HTTP status code is not checked.
            ret = cacheToken(response.body().string());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 创建token请求参数
     *
     * @param lgtk gt
     * @return
     */
    public String createTokenParams(String lgtk) {
        // Returned when serialization, key loading or encryption fails, and refreshCookieWithToken
        // still posts it.
        String param = "-1";
        long time = System.currentTimeMillis();
        // The payload carries the token, the current time in milliseconds and the app version
        // code.
        AppTokenRequest request = new AppTokenRequest();
        request.setLgtk(lgtk);
        request.setLgtsp(time);
        request.setVer(BaseUtil.getAppVersionCode());
        try {
            Gson gson = new Gson();
            String json = gson.toJson(request);
            // The key is loaded by the name public.cer through mContext on every call.
            PublicKey publicKey = CryptUtils.loadPublicKey(mContext, "public.cer");
            byte[] crype = CryptUtils.RSAEncrypt(publicKey, json.getBytes("UTF-8"));
            // NO_WRAP keeps the Base64 text on one line without inserted line breaks.
            param = Base64.encodeToString(crype, Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return param;
    }


    /**
     * 将一些开放接口的参数存储*
     *
     * @return
     */
    public synchronized boolean cacheToken(String response) {
        boolean ret = false;
        try {
            // rpco must parse to 200, and data is read with getString and parsed again, so it must
            // yield JSON object text containing token. A missing field throws JSONException,
            // caught below, which leaves stored values untouched and returns false.
            JSONObject json = new JSONObject(response);
            if (json != null && json.has("rpco")) {
                int rpco = Integer.parseInt(json.getString("rpco"));
                if(200 == rpco) {
                    json = new JSONObject(json.getString("data"));
                    String accessToken = json.getString("token");
                    if (accessToken != null) {
                        // The token is stored with the current time, which getNewToken uses for
                        // its three-minute window.
                        SharedPreferencesUtil.setPrefString("access_token", accessToken);
                        SharedPreferencesUtil.setPrefLong("access_token_create_time", System.currentTimeMillis());
                        ret = true;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ret;
    }

}
