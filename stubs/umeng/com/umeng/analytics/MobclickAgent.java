/*
 * Stand-in for com.umeng.analytics.MobclickAgent (the Umeng analytics SDK), with the one member the
 * app calls. Nothing is collected or sent here, so there is nothing to debug.
 */
package com.umeng.analytics;

public class MobclickAgent {

    public static void setDebugMode(boolean debugMode) {
    }
}
