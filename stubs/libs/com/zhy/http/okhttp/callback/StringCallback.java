/*
 * Stand-in for okhttputils' StringCallback (com.zhy.http.okhttp.callback, the OkHttp-2 flavour),
 * written from the app's calls: the reply body as a String.
 */
package com.zhy.http.okhttp.callback;

import com.squareup.okhttp.Response;

import java.io.IOException;

public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response) throws IOException {
        return response.body().string();
    }
}
