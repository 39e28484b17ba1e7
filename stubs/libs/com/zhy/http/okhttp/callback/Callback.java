/*
 * Stand-in for okhttputils' Callback (com.zhy.http.okhttp.callback, the OkHttp-2 flavour), written from the app's calls.
 * parseNetworkResponse runs on the network thread; onError/onResponse run on the main thread.
 */
package com.zhy.http.okhttp.callback;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public abstract class Callback<T> {
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(T response);
}
