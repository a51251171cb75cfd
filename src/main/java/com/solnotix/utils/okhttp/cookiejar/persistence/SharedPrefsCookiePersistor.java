/*
 * Turns each cookie into a JSON object and back, storing it in the "CookiePersistence" preferences
 * file under a key built from its scheme, domain, path and name. loadAll decodes every entry in
 * that file, so the file must hold nothing but these JSON strings. Each batch of saves or removals
 * goes through one editor and is applied asynchronously.
 */
package com.solnotix.utils.okhttp.cookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

/**
 * Stores cookies in their own preferences file, one entry per cookie, each as JSON text.
 */
public class SharedPrefsCookiePersistor implements CookiePersistor {
    private final SharedPreferences sharedPreferences;

    public SharedPrefsCookiePersistor(Context context) {
        this.sharedPreferences = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    private static String createCookieKey(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    private static String encode(Cookie cookie) {
        JSONObject object = new JSONObject();
        object.put("name", cookie.name());
        object.put("value", cookie.value());
        // Stored as epoch milliseconds, the unit OkHttp already uses, so it comes back unchanged.
        object.put("expiresAt", cookie.expiresAt());
        object.put("domain", cookie.domain());
        object.put("path", cookie.path());
        object.put("secure", cookie.secure());
        object.put("httpOnly", cookie.httpOnly());
        object.put("hostOnly", cookie.hostOnly());
        return object.toJSONString();
    }

    private static Cookie decode(String text) {
        JSONObject object = JSON.parseObject(text);
        Cookie.Builder builder = new Cookie.Builder()
                .name(object.getString("name"))
                .value(object.getString("value"))
                .expiresAt(object.getLongValue("expiresAt"))
                .path(object.getString("path"));
        // A host-only cookie must be rebuilt with hostOnlyDomain; using domain instead would let
        // the restored cookie match subdomains too.
        if (object.getBooleanValue("hostOnly")) {
            builder.hostOnlyDomain(object.getString("domain"));
        } else {
            builder.domain(object.getString("domain"));
        }
        if (object.getBooleanValue("secure")) {
            builder.secure();
        }
        if (object.getBooleanValue("httpOnly")) {
            builder.httpOnly();
        }
        return builder.build();
    }

    @Override
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
            // The cast expects every entry to be a string; any other value in the file throws
            // ClassCastException.
            cookies.add(decode((String) entry.getValue()));
        }
        return cookies;
    }

    @Override
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            editor.putString(createCookieKey(cookie), encode(cookie));
        }
        editor.apply();
    }

    @Override
    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            editor.remove(createCookieKey(cookie));
        }
        editor.apply();
    }

    @Override
    public void clear() {
        sharedPreferences.edit().clear().apply();
    }
}
