/*
 * Stand-in for the analytics SDK's JAnalyticsInterface (cn.jiguang.analytics.android.api), written
 * from the app's calls. Analytics is a service not rebuilt: each call is only recorded in the log.
 */
package cn.jiguang.analytics.android.api;

import android.content.Context;
import android.util.Log;

public class JAnalyticsInterface {
    private static final String TAG = "JAnalyticsInterface";

    public static void onPageStart(Context context, String pageName) {
        Log.i(TAG, "onPageStart " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.i(TAG, "onPageEnd " + pageName);
    }

    public static void onEvent(Context context, Event event) {
        Log.i(TAG, "onEvent " + event);
    }
}
