package cn.zensaro.a.c;

import android.util.Log;

/**
 * Logger that cn.zensaro.network.nativehttp.a.b calls; it writes through android.util.Log.
 */
public class b {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
