/*
 * Stand-in for the analytics SDK's LoginEvent (cn.jiguang.analytics.android.api), written from the
 * app's calls: a sign-in by some method, and whether it succeeded.
 */
package cn.jiguang.analytics.android.api;

public class LoginEvent extends Event {
    public LoginEvent(String loginMethod, boolean loginSuccess) {
        super("login method=" + loginMethod + " success=" + loginSuccess);
    }
}
