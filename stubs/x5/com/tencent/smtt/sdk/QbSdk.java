/*
 * Stand-in for com.tencent.smtt.sdk.QbSdk (the X5 browser engine). There is no X5 core here: the
 * init call reports on the main thread that the core is done and that the X5 view did not load,
 * so pages show in the system WebView (see WebView).
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context context, final PreInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCoreInitFinished();
                callback.onViewInitFinished(false);
            }
        });
    }
}
