/*
 * Static helpers that send GET, form POST, JSON POST and multipart file POST requests through the
 * OkHttpUtils builders, then also clear persisted cookies and decrypt server replies. Every
 * request method adds a User-Agent header from DeviceInfo before building, and hands the given
 * Callback to execute. parseCryptBody is the decoding step that GomeGJCallBack_Crypt runs on each
 * response body. It rewrites the raw text instead of re-serializing a JSONObject, so the rest of
 * the reply keeps its original formatting.
 */
package com.solnotix.utils.okhttp;

import android.util.Base64;

import com.gomegj.utils.crypt.CryptUtils;
import com.solnotix.common.GomeGJConfig;
import com.solnotix.utils.DeviceInfo;
import com.solnotix.utils.okhttp.cookiejar.PersistentCookieJar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.CookieJar;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class GomeGJOkhttpUtils {

    /**
     * Each map entry becomes a form field. A null map sends a request that carries only the
     * header.
     */
    public static void OkhttpUtils_Post(String url, Map<String, String> params, Callback callback) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url(url);
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("User-Agent", DeviceInfo.getUserAgent());
        postFormBuilder.headers(headerMap);
        if (params != null) {
            for (String key : params.keySet()) {
                postFormBuilder.addParams(key, params.get(key));
            }
        }
        postFormBuilder.build().execute(callback);
    }

    /**
     * Works like the form POST, but the entries are added to a GET builder. The header and the URL
     * are set on the builder before it is built, so their order does not matter here.
     */
    public static void OkhttpUtils_Get(String url, Map<String, String> params, Callback callback) {
        GetBuilder getBuilder = OkHttpUtils.get();
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("User-Agent", DeviceInfo.getUserAgent());
        getBuilder.headers(headerMap);
        getBuilder.url(url);
        if (params != null) {
            for (String key : params.keySet()) {
                getBuilder.addParams(key, params.get(key));
            }
        }
        getBuilder.build().execute(callback);
    }

    /**
     * The json string is sent unchanged as the request body, typed as UTF-8 application/json. It
     * is not checked here, so the caller must pass valid JSON.
     */
    public static void OkhttpUtils_PostJson(String url, String json, Callback callback) {
        PostStringBuilder postStringBuilder = OkHttpUtils.postString();
        postStringBuilder.url(url);
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("User-Agent", DeviceInfo.getUserAgent());
        postStringBuilder.headers(headerMap);
        postStringBuilder.content(json);
        postStringBuilder.mediaType(MediaType.parse("application/json; charset=utf-8"));
        postStringBuilder.build().execute(callback);
    }

    /**
     * Each files entry uses its key as the form field name and the File's own name as the uploaded
     * filename. A null File value throws NullPointerException at getName before any request is
     * built.
     */
    public static void OkhttpUtils_FilePost(String url, Map<String, String> params, Map<String, File> files, Callback callback) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url(url);
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("User-Agent", DeviceInfo.getUserAgent());
        postFormBuilder.headers(headerMap);
        if (params != null) {
            for (String key : params.keySet()) {
                postFormBuilder.addParams(key, params.get(key));
            }
        }
        if (files != null) {
            for (String key : files.keySet()) {
                postFormBuilder.addFile(key, files.get(key).getName(), files.get(key));
            }
        }
        // Only uploads set their own connect, read and write timeouts, all to
        // GomeGJConfig.TIMEOUT. The other helpers keep the shared client's defaults.
        postFormBuilder.build().
                connTimeOut(GomeGJConfig.TIMEOUT).
                readTimeOut(GomeGJConfig.TIMEOUT).
                writeTimeOut(GomeGJConfig.TIMEOUT).
                execute(callback);
    }


    /**
     * Only a PersistentCookieJar on the shared client is cleared. Any other kind of jar is left
     * untouched.
     */
    public static void clearCookies(){
        CookieJar cookieJar = OkHttpUtils.getInstance().getOkHttpClient().cookieJar();
        if(cookieJar instanceof PersistentCookieJar)
        {
            ((PersistentCookieJar)cookieJar).clear();
        }
    }

    /**
     * Returns the input unchanged unless it parses as JSON whose rpco reads as 200 and which has a
     * body field. A non-numeric rpco raises NumberFormatException, which is not a JSONException
     * and so leaves the method.
     */
    public static String parseCryptBody(String response) {
        String ret = response;
        try {
            JSONObject json = new JSONObject(response);
            if (json != null && json.has("rpco")) {
                String sTmp = json.getString("rpco");
                int rpco = Integer.parseInt(sTmp);
                if ( 200 == rpco && json.has("body")) {
                    String data = json.getString("body");
                    try {
                        // The body value is Base64 without line wrapping. It is decoded and then
                        // AES-decrypted with the same fixed key that GomeNetUtil.createCryptParams
                        // uses for encryption.
                        byte[] base64 = Base64.decode(data, Base64.NO_WRAP);
                        byte[] dec = CryptUtils.AESDecrypt(base64, "12345".getBytes("UTF-8"));
                        String newdata = new String(dec);
                        if (newdata!=null) {
                            // Backslashes are escaped before quotes, so the backslashes added in
                            // front of quotes are not doubled again. For example, plaintext
                            // {"a":1} becomes {\"a\":1}, which is valid inside a JSON string.
                            newdata = newdata.replace("\\", "\\\\");
                            newdata = newdata.replace("\"", "\\\"");
                            // Every occurrence of the encoded text in the raw reply is swapped for
                            // the escaped plaintext, giving for example
                            // {"rpco":"200","body":"{\"a\":1}"}. If the raw text writes the value
                            // differently from what getString returns, such as with escaped
                            // characters, nothing is replaced and the original is returned.
                            ret = response.replace(data,newdata);
                        }
                    } catch (Exception e) {
                        // A decode or decrypt failure is only printed, and the caller still gets
                        // the unmodified response.
                        e.printStackTrace();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

}
