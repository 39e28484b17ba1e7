/*
 * View binding for HomeYyq_Fragment that binds no views. The View constructor only forwards
 * source's Context, and unbind does nothing.
 */
package com.example.wgjc.MianPage_Fragment;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

public class HomeYyq_Fragment_ViewBinding implements Unbinder {

    @Deprecated
    @UiThread
    public HomeYyq_Fragment_ViewBinding(HomeYyq_Fragment fragment, View source) {
        this(fragment, source.getContext());
    }

    @UiThread
    public HomeYyq_Fragment_ViewBinding(HomeYyq_Fragment fragment, Context context) {

    }


    @Override
    @CallSuper
    public void unbind() {
    }
}
