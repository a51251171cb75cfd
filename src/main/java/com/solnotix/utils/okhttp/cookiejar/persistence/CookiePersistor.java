/*
 * Storage contract for OkHttp cookies: load all, save or remove a batch, or clear everything.
 */
package com.solnotix.utils.okhttp.cookiejar.persistence;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/**
 * 持久化cookie的接口
 */
public interface CookiePersistor {

    List<Cookie> loadAll();

    void saveAll(Collection<Cookie> cookies);

    void removeAll(Collection<Cookie> cookies);

    void clear();
}
