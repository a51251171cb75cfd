/*
 * Stand-in for com.tencent.smtt.sdk.WebViewClient (the X5 browser engine), with the callbacks the
 * app overrides; WebView calls them from the system WebView's client.
 */
package com.tencent.smtt.sdk;

public class WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }
}
