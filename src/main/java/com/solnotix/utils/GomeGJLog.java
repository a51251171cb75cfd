/*
 * Wraps Android Log so that output appears only while the public isDebug flag is true, prefixing
 * each message with the caller class name.
 */
package com.solnotix.utils;

import android.util.Log;

/**
 * 控制日志输出的工具
 */
public class GomeGJLog {

    /**
     * Defaults to false, so nothing is logged until code sets it to true.
     */
    public static boolean isDebug= false;

    private static String TAG    = "GomeGJLog";

    public static void e(Class<?> cls, String msg) {
        if (isDebug) {
            // Example: cls MyActivity with msg boom logs the fully qualified class name, then
            // ---boom, under this shared tag.
            Log.e(TAG,cls.getName()+"---"+msg);
        }
    }

    public static void i(Class<?> cls, String msg) {
        if (isDebug) {
            Log.i(TAG,cls.getName()+"---"+msg);
        }
    }

    public static void w(Class<?> cls, String msg) {
        if (isDebug) {
            Log.w(TAG,cls.getName()+"---"+msg);
        }
    }

}
