/*
 * Holds process-wide state in static fields, plus a few helpers. onCreate stores the application
 * context, reads the server root from the server_root string resource and looks up the system
 * status bar height. The static fields keep their values only while the process lives.
 */
package com.example.wgjc.Utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import com.example.wgjc.MianPage_Fragment.HomeYyq_Fragment;
import com.example.wgjc.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyApplication extends Application {
    //服务器根地址，图片等相对路径都接在它后面（取自设置 server_root）
    public static String ALLSTHING;
    public static Context context;
    public static int m_iStatuHeight;
    public static String g_strUserId = "";
    public static int g_iVip;
    public static String strUserName;
    public static String strPass;
    public static boolean bIsYq;
    public static boolean bNongL;
    public static boolean g_bXcBjqh;
    public static boolean isRef;
    //主页当前显示的页面
    public static int m_iCurrPage;
    //当前正在播放视频的行，-1 为没有
    public static int m_iCurPlayVideo = -1;
    public static JSONArray m_ShopBrowArray;
    public static JSONObject myTypesJsonObj;
    public static HomeYyq_Fragment homeYyqFragment;
    public static int UpdateStatus;
    public static String UpdateCont;
    public static String UpdateUrl;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        ALLSTHING = getString(R.string.server_root);
        // Looks up the platform's status_bar_height dimension by name. If it is absent, the id is
        // 0 and m_iStatuHeight stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            m_iStatuHeight = getResources().getDimensionPixelSize(resourceId);
        }
    }

    public static int getLocalVersion(Context ctx) {
        int localVersion = 0;
        try {
            // Falls back to 0 when the package cannot be found.
            localVersion = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 15dp at density 1.5 gives
        // 22.5, plus 0.5 is 23.0, so the result is 23.
        return (int) (dpValue * scale + 0.5f);
    }

    public static View getRootView(Activity context) {
        // Returns the root of the activity's content layout, or null before any content view is
        // set.
        return ((android.view.ViewGroup) context.findViewById(android.R.id.content)).getChildAt(0);
    }
}
