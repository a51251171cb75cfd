/*
 * Stand-in for com.tencent.smtt.sdk.WebChromeClient (the X5 browser engine), with the callback the
 * app overrides; WebView calls it from the system WebView's chrome client.
 */
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }
}
