/*
 * Stand-in for the share SDK's UMShareConfig (com.umeng.socialize), written from the app's calls.
 * The sign-in service is not rebuilt, so the setting is only kept.
 */
package com.umeng.socialize;

public class UMShareConfig {
    private boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean needAuthOnGetUserInfo) {
        this.needAuthOnGetUserInfo = needAuthOnGetUserInfo;
        return this;
    }
}
