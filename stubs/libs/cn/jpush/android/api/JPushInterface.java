/*
 * Stand-in for the push SDK's JPushInterface (cn.jpush.android.api), written from the app's calls.
 * Push is a service not rebuilt: each call is only recorded in the log.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "JPushInterface";

    public static void setAlias(Context context, int sequence, String alias) {
        Log.i(TAG, "setAlias sequence=" + sequence + " alias=" + alias);
    }
}
