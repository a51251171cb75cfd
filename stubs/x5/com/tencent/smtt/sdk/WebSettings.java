/*
 * Stand-in for com.tencent.smtt.sdk.WebSettings (the X5 browser engine): passes the called
 * setting on to the system WebView's settings.
 */
package com.tencent.smtt.sdk;

public class WebSettings {
    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setJavaScriptEnabled(boolean flag) {
        settings.setJavaScriptEnabled(flag);
    }
}
