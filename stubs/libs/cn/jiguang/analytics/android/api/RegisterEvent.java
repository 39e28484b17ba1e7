/*
 * Stand-in for the analytics SDK's RegisterEvent (cn.jiguang.analytics.android.api), written from
 * the app's calls: a registration by some method, and whether it succeeded.
 */
package cn.jiguang.analytics.android.api;

public class RegisterEvent extends Event {
    public RegisterEvent(String registerMethod, boolean registerSuccess) {
        super("register method=" + registerMethod + " success=" + registerSuccess);
    }
}
