/*
 * Stand-in for com.zhy.http.okhttp.request.RequestCall (the okhttputils library): runs a built
 * request on the client set through OkHttpUtils.initClient and hands the result to the callback
 * on the main thread. A response that fails validateReponse (by default any non-2xx) goes to
 * onError.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;
    private long connTimeOut;
    private long readTimeOut;
    private long writeTimeOut;

    public RequestCall(Request request) {
        this.request = request;
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    public RequestCall readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public RequestCall writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    public void execute(final Callback callback) {
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        if (connTimeOut > 0 || readTimeOut > 0 || writeTimeOut > 0) {
            OkHttpClient.Builder builder = client.newBuilder();
            if (connTimeOut > 0) {
                builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            }
            if (readTimeOut > 0) {
                builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            }
            if (writeTimeOut > 0) {
                builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            }
            client = builder.build();
        }
        // The id given to the callback is always 0 in this stub, unlike okhttputils, which passes
        // the id set on the request builder (0 only when none is set) and also calls the
        // callback's onBefore and onAfter on the main thread around the result.
        final int id = 0;
        final Handler delivery = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(delivery, callback, call, e, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!callback.validateReponse(response, id)) {
                        deliverError(delivery, callback, call,
                                new IOException("request failed, response code is: " + response.code()), id);
                        return;
                    }
                    final Object result = callback.parseNetworkResponse(response, id);
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    deliverError(delivery, callback, call, e, id);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private static void deliverError(Handler delivery, final Callback callback, final Call call,
                                     final Exception e, final int id) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }
}
