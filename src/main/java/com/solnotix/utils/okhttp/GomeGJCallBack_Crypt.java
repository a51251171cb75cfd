/*
 * Parses each response body as a string and passes it through GomeGJOkhttpUtils.parseCryptBody, so
 * subclasses receive the JSON text with its encrypted body already decoded.
 */
package com.solnotix.utils.okhttp;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class GomeGJCallBack_Crypt extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        return GomeGJOkhttpUtils.parseCryptBody(response.body().string());
    }

    @Override
    public boolean validateReponse(Response response, int id) {
        return super.validateReponse(response,id);
    }
}
