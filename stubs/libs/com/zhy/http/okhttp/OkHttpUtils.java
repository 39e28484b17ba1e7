/*
 * Stand-in for okhttputils' OkHttpUtils (com.zhy.http.okhttp, the OkHttp-2 flavour), written from the app's calls.
 * Requests go out for real through one shared OkHttp 2.7.5 client; results come back on the main thread.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.OkHttpClient;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public class OkHttpUtils {
    private static OkHttpClient sClient;
    private static Handler sDelivery;

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    /** 回调在主线程执行 */
    public static synchronized Handler getDelivery() {
        if (sDelivery == null) {
            sDelivery = new Handler(Looper.getMainLooper());
        }
        return sDelivery;
    }
}
