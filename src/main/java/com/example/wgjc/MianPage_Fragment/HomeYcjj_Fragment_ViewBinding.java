/*
 * View binding for HomeYcjj_Fragment that binds no views. The View constructor only forwards the
 * view's Context, and unbind does nothing.
 */
package com.example.wgjc.MianPage_Fragment;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

public class HomeYcjj_Fragment_ViewBinding implements Unbinder {


    @Deprecated
    @UiThread
    public HomeYcjj_Fragment_ViewBinding(HomeYcjj_Fragment fragment, View view) {
        this(fragment, view.getContext());
    }

    @UiThread
    public HomeYcjj_Fragment_ViewBinding(HomeYcjj_Fragment fragment, Context context) {


    }


    @Override
    @CallSuper
    public void unbind() {
    }
}
