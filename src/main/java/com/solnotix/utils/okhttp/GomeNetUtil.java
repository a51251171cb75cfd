/*
 * Builds the payloads the app posts and caches the access token from the server's reply. The
 * login, token and WeChat login builders serialize a request bean with fastjson, encrypt it with
 * the public key loaded from "public.cer", and return it as Base64. They return "-1" when this
 * fails. creatPostContent checks the request URI against the lines of the uri.txt asset, then
 * wraps the data either in a plain AppDataRequest envelope or in an AES-encrypted and signed one.
 * cacheToken stores the token in shared preferences, and getToken reads it back.
 */
package com.solnotix.utils.okhttp;

import android.os.Build;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.gomegj.utils.crypt.CryptUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solnotix.application.GomeGJApplication;
import com.solnotix.common.requestbean.AppDataRequest;
import com.solnotix.common.requestbean.AppWXLoginRequest;
import com.solnotix.common.requestbean.LoginRequest;
import com.solnotix.common.requestbean.TokenRequest;
import com.solnotix.utils.BaseUtil;
import com.solnotix.utils.DeviceInfo;
import com.solnotix.utils.GomeGJLog;
import com.solnotix.utils.SharedPreferencesUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.PublicKey;

import org.json.JSONException;
import org.json.JSONObject;

public class GomeNetUtil {

    /**
     * Returns true only when rpco reads as 200 and data holds a token. data may be a nested object
     * or a JSON string, because getString yields its text either way. For example,
     * {"rpco":"200","data":"{\"token\":\"abc\"}"} stores "abc". A missing data or token field
     * throws JSONException, which is logged and gives false.
     */
    public static boolean cacheToken(String response) {
        boolean ret = false;
        String mAccessToken = null;
        try {
            JSONObject json = new JSONObject(response);
            if (json != null && json.has("rpco")) {
                String sTmp = json.getString("rpco");
                int rpco = Integer.parseInt(sTmp);
                if (200 == rpco) {
                    JSONObject obj = new JSONObject(json.getString("data"));
                    mAccessToken = obj.getString("token");
                    if (mAccessToken != null) {
                        SharedPreferencesUtil.setPrefString("access_token", mAccessToken);
                        // The creation time is saved with the token, in milliseconds from
                        // System.currentTimeMillis.
                        SharedPreferencesUtil.setPrefLong("access_token_create_time", System.currentTimeMillis());
                        ret = true;
                    }
                }
            }
        } catch (JSONException e) {
            GomeGJLog.e(GomeNetUtil.class, "json格式解析错误");
        }
        return ret;
    }

    /**
     * 创建登陆参数
     *
     * @return
     */
    public static String createLoginParams(String name, String pwd) {
        // Callers must check for "-1", because it is what comes back when serialization, key
        // loading or encryption throws.
        String param = "-1";
        long time = System.currentTimeMillis();
        LoginRequest request = new LoginRequest();
        request.setLgtk(name);
        request.setLgpwd(pwd);
        // dgsl and secr both carry the Base64 of the same fixed bytes. NO_WRAP keeps a newline out
        // of the value.
        request.setDgsl(Base64.encodeToString("12345".getBytes(), Base64.NO_WRAP));
        request.setSecr(Base64.encodeToString("12345".getBytes(), Base64.NO_WRAP));
        request.setLgtsp(time);
        request.setVer(BaseUtil.getAppVersionCode());
        request.setAver("1");
        request.setAptp("1112102");
        request.setAuid(DeviceInfo.getAuid(GomeGJApplication.getContext()));
        // dvid holds DeviceInfo.getIMEI and dvna holds the device model, both read on every call.
        request.setDvid(DeviceInfo.getIMEI(GomeGJApplication.getContext()));
        request.setDvna(android.os.Build.MODEL);

        try {
            String json = JSON.toJSONString(request);
            // The key is loaded again on every call. This builder uses
            // CryptUtils.encryptByPublicKey, while the token and WeChat builders call
            // CryptUtils.RSAEncrypt with the key as the first argument.
            PublicKey publicKey = CryptUtils.loadPublicKey(GomeGJApplication.getContext(), "public.cer");
            byte[] crype = CryptUtils.encryptByPublicKey(json.getBytes("UTF-8"), publicKey);
            param = Base64.encodeToString(crype, Base64.NO_WRAP);
            System.out.println(Base64.encodeToString(crype, Base64.NO_WRAP));
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 创建token参数
     *
     * @return
     */
    public static String createTokenParams(String lgtk) {
        String param = "-1";
        long time = System.currentTimeMillis();
        // The token request holds only lgtk, the current time in milliseconds and the app version
        // code.
        TokenRequest request = new TokenRequest();
        request.setLgtk(lgtk);
        request.setLgtsp(time);
        request.setVer(BaseUtil.getAppVersionCode());
        try {
            String json = JSON.toJSONString(request);
            PublicKey publicKey = CryptUtils.loadPublicKey(GomeGJApplication.getContext(), "public.cer");
            byte[] crype = CryptUtils.RSAEncrypt(publicKey, json.getBytes("UTF-8"));
            param = Base64.encodeToString(crype, Base64.NO_WRAP);
            System.out.println(Base64.encodeToString(crype, Base64.NO_WRAP));
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 返回token
     *
     * @return
     */
    public static String getToken() {
        // Returns null until a cacheToken call has succeeded.
        return SharedPreferencesUtil.getPrefString("access_token", null);
    }

    /**
     * 创建微信登陆参数
     *
     * @return
     */
    public static String createWXLoginParams(String code) {
        String param = "-1";
        long time = System.currentTimeMillis();
        // Carries the WeChat code as lgcd, plus the same dgsl and secr values as the password
        // login.
        AppWXLoginRequest request = new AppWXLoginRequest();
        request.setLgcd(code);
        request.setDgsl(Base64.encodeToString("12345".getBytes(), Base64.NO_WRAP));
        request.setSecr(Base64.encodeToString("12345".getBytes(), Base64.NO_WRAP));
        request.setLgtsp(time);
        request.setVer(BaseUtil.getAppVersionCode());
        // Only UnsupportedEncodingException is caught here. Any runtime exception from key loading
        // or RSAEncrypt therefore reaches the caller instead of producing "-1".
        try {
            String json = JSON.toJSONString(request);
            PublicKey publicKey = CryptUtils.loadPublicKey(GomeGJApplication.getContext(), "public.cer");
            byte[] crype = CryptUtils.RSAEncrypt(publicKey, json.getBytes("UTF-8"));
            param = Base64.encodeToString(crype, Base64.NO_WRAP);
            System.out.println("createWXLoginParams" + Base64.encodeToString(crype, Base64.NO_WRAP));
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
        return param;
    }

    /**
     * 创建HTTP-POST-CONTENT信息
     *
     * @param Uri 创建HTTP请求的地址URI
     * @param content data内容
     * @see createParams()
     * @see createCryptParams()
     */
    public static String creatPostContent(String Uri, String content) {
        String postStr;
        // uri.txt is read again on every call, so changes to the asset list decide which endpoints
        // get the encrypted envelope.
        if (checkEncryptUri(Uri)) {
            postStr = createCryptParams(content);
        } else {
            postStr = createParams(content);
        }
        return postStr;
    }

    /**
     * 检查uri是否为需要加密保护的资源
     * 读取assets文件夹里的uri.txt文件，里面存放了http请求的uri，只有在uri.txt中的才予以加密，其它不加密
     *
     * @param Uri 创建HTTP请求的地址URI
     * @return isCrypt判断是否对data内容加密 true需要加密 false不需要加密
     */
    public static synchronized boolean checkEncryptUri(String Uri) {
        // The method is synchronized on the class, so only one thread reads the asset at a time. A
        // URI matches when it contains any whole line as a substring. For example, the line
        // /user/login matches /api/user/login?x=1. The loop keeps reading after a match, but the
        // result stays true.
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        String line;
        boolean isCrypt = false;
        try {
            inputStream = GomeGJApplication.getInstance().getApplicationContext().getAssets().open("uri.txt");
            // The asset is decoded as GBK, so non-ASCII lines must be saved in that encoding to
            // match.
            inputStreamReader = new InputStreamReader(inputStream, "gbk");
            reader = new BufferedReader(inputStreamReader);
            while ((line = reader.readLine()) != null) {
                // 判断是否包含
                if (Uri.contains(line)) {
                    isCrypt = true;
                }
            }
        } catch (IOException e) {
            // A missing or unreadable uri.txt is only printed, and the result stays false, so the
            // request is sent unencrypted.
            e.printStackTrace();
        } finally {

            try {
                if (inputStreamReader != null)
                    inputStreamReader.close();
                if (inputStream != null)
                    inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isCrypt;
    }

    /**
     * 创建普通POST请求data内容
     *
     * @param data data内容
     */
    public static String createParams(String data) {
        // Returns "-1" only if building or serializing the envelope throws.
        String json = "-1";
        try {
            long time = System.currentTimeMillis();
            AppDataRequest request = new AppDataRequest();
            /** 设置时间戳 */
            request.setTsrq(time);
            /** 设置签名信息 */
            request.setDgva("dgva");
            /** 设置data内容 */
            request.setData(data);
            /** 设置版本号 */
            request.setVer(BaseUtil.getAppVersionCode());
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            json = gson.toJson(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * 创建加密POST请求data内容
     *
     * @param body data内容
     */
    public static String createCryptParams(String body) {
        // A null body throws inside the try block, and the method returns "-1".
        String json = "-1";
        try {
            long time = System.currentTimeMillis();
            AppDataRequest request = new AppDataRequest();
            // The body is encoded with the platform default charset, while the key is encoded as
            // UTF-8. The AES ciphertext is then Base64-encoded without line wrapping.
            String cryptdata = Base64.encodeToString(CryptUtils.AESEncrypt(body.getBytes(), "12345".getBytes("UTF-8")), Base64.NO_WRAP);
            /** 设置签名信息 */
            String dgva = Base64.encodeToString(CryptUtils.digest(cryptdata, time, "12345".getBytes("UTF-8")), Base64.NO_WRAP);
            /** 设置时间戳 */
            request.setTsrq(time);
            request.setDgva(dgva);
            /** 设置data内容 */
            request.setData(cryptdata);
            /** 设置版本号 */
            request.setVer(BaseUtil.getAppVersionCode());
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            json = gson.toJson(request);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json;
    }
}
