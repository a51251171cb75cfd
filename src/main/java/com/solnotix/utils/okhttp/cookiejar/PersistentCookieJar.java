/*
 * Serves OkHttp's cookie jar calls from the in-memory cache, which is loaded from the persistor
 * when the jar is built, and writes persistent cookies through to the persistor. Every method is
 * synchronized on the jar because OkHttp calls it from several request threads. Expired cookies
 * leave the cache and the store lazily, only when loadForRequest reaches them.
 */
package com.solnotix.utils.okhttp.cookiejar;

import com.solnotix.utils.okhttp.cookiejar.cache.CookieCache;
import com.solnotix.utils.okhttp.cookiejar.persistence.CookiePersistor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookie jar over an in-memory cache and a persistor. Every cookie lives in the cache; only
 * cookies with an expiry are persisted, so session cookies end with the process.
 */
public class PersistentCookieJar implements ClearableCookieJar {
    private CookieCache cache;
    private CookiePersistor persistor;

    public PersistentCookieJar(CookieCache cache, CookiePersistor persistor) {
        this.cache = cache;
        this.persistor = persistor;
        this.cache.addAll(persistor.loadAll());
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cache.addAll(cookies);
        List<Cookie> persistentCookies = new ArrayList<>();
        for (Cookie cookie : cookies) {
            // A cookie that arrives already expired, as servers send to delete one, also counts as
            // persistent; it is stored here and dropped at the next loadForRequest.
            if (cookie.persistent()) {
                persistentCookies.add(cookie);
            }
        }
        persistor.saveAll(persistentCookies);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> expiredCookies = new ArrayList<>();
        List<Cookie> validCookies = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Iterator<Cookie> it = cache.iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            // OkHttp gives session cookies a far-future expiry, so only persistent cookies past
            // their date are removed.
            if (cookie.expiresAt() < now) {
                expiredCookies.add(cookie);
                it.remove();
            } else if (cookie.matches(url)) {
                validCookies.add(cookie);
            }
        }
        persistor.removeAll(expiredCookies);
        return validCookies;
    }

    @Override
    public synchronized void clearSession() {
        cache.clear();
        // Reloading from the persistor brings back only cookies that have an expiry, so this drops
        // just the session cookies.
        cache.addAll(persistor.loadAll());
    }

    @Override
    public synchronized void clear() {
        cache.clear();
        persistor.clear();
    }
}
