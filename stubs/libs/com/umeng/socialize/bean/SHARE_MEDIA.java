/*
 * Stand-in for the share SDK's SHARE_MEDIA (com.umeng.socialize.bean), written from the app's calls.
 * Share and third-party sign-in are services not rebuilt; each platform names the package of its app,
 * to which sign-in is handed.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    SINA("com.sina.weibo");

    private final String packageName;

    SHARE_MEDIA(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
