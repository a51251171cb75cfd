package com.solnotix.utils.okhttp.cookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

/**
 * Iterating yields the cached cookies; addAll and clear change that set.
 */
public interface CookieCache extends Iterable<Cookie> {

    /**
     * Add all the new cookies to the cache.
     *
     * @param cookies
     */
    void addAll(Collection<Cookie> cookies);

    /**
     * Clear the cache.
     */
    void clear();
}
