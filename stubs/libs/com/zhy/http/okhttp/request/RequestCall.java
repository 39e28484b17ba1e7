/*
 * Stand-in for okhttputils' RequestCall (com.zhy.http.okhttp.request), written from the app's calls:
 * execute(callback) sends the request asynchronously on the shared client and delivers the result
 * on the main thread; an IO failure or a non-2xx reply goes to onError.
 */
package com.zhy.http.okhttp.request;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public <T> void execute(final Callback<T> callback) {
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                sendFail(callback, e);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    if (!response.isSuccessful()) {
                        response.body().close();
                        sendFail(callback, new IOException("request failed, response's code is : " + response.code()));
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response);
                    OkHttpUtils.getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result);
                        }
                    });
                } catch (Exception e) {
                    sendFail(callback, e);
                }
            }
        });
    }

    private <T> void sendFail(final Callback<T> callback, final Exception e) {
        OkHttpUtils.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }
}
