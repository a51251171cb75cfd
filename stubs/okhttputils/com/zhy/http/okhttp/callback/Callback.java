/*
 * Stand-in for com.zhy.http.okhttp.callback.Callback (the okhttputils library). It has only the
 * members the app overrides or calls: parseNetworkResponse runs on OkHttp's thread, onError and
 * onResponse on the main thread.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    public boolean validateReponse(Response response, int id) {
        return response.isSuccessful();
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
