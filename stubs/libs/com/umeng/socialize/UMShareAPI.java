/*
 * Stand-in for the share SDK's UMShareAPI (com.umeng.socialize), written from the app's calls.
 * Third-party sign-in is a service not rebuilt: getPlatformInfo hands it to the platform's app with
 * startActivityForResult, and onActivityResult answers the UMAuthListener from what comes back
 * (onComplete with the returned extras, onCancel otherwise); onError when the app is not there.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final int REQUEST_AUTH = 0x5A11;
    private static final int ACTION_GET_INFO = 2;
    private static UMShareAPI sInstance;

    private UMShareConfig mConfig;
    private SHARE_MEDIA mAuthPlatform;
    private UMAuthListener mAuthListener;

    public static UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void setShareConfig(UMShareConfig config) {
        mConfig = config;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(platform.getPackageName());
        if (intent == null) {
            listener.onError(platform, ACTION_GET_INFO, new ActivityNotFoundException(platform.getPackageName()));
            return;
        }
        //启动 Intent 带的 NEW_TASK 会让结果立刻以取消返回
        intent.setFlags(0);
        mAuthPlatform = platform;
        mAuthListener = listener;
        activity.startActivityForResult(intent, REQUEST_AUTH);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_AUTH || mAuthListener == null) {
            return;
        }
        UMAuthListener listener = mAuthListener;
        mAuthListener = null;
        if (resultCode == Activity.RESULT_OK) {
            Map<String, String> map = new HashMap<>();
            Bundle extras = data == null ? null : data.getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    map.put(key, String.valueOf(extras.get(key)));
                }
            }
            listener.onComplete(mAuthPlatform, ACTION_GET_INFO, map);
        } else {
            listener.onCancel(mAuthPlatform, ACTION_GET_INFO);
        }
    }

    public void release() {
        mAuthListener = null;
    }
}
