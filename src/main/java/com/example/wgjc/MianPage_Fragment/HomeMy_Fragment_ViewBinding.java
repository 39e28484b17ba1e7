/*
 * Unbinder for HomeMy_Fragment that binds nothing. The deprecated View constructor forwards to the
 * Context constructor, which has an empty body, and unbind releases nothing.
 */
package com.example.wgjc.MianPage_Fragment;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

public class HomeMy_Fragment_ViewBinding implements Unbinder {

  @Deprecated
  @UiThread
  public HomeMy_Fragment_ViewBinding(HomeMy_Fragment target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public HomeMy_Fragment_ViewBinding(HomeMy_Fragment target, Context context) {
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
