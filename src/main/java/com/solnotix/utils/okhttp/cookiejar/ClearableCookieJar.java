package com.solnotix.utils.okhttp.cookiejar;

import okhttp3.CookieJar;

/**
 * A CookieJar that can also drop only session cookies, or every stored cookie.
 */
public interface ClearableCookieJar extends CookieJar {

    /**
     * Clear all the session cookies.
     */
    void clearSession();

    /**
     * Clear all the cookies.
     */
    void clear();
}
