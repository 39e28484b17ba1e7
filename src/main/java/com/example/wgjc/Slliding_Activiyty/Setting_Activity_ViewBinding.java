/*
 * Finds the back image and the log-out button of a Setting_Activity by id, stores them in its
 * fields, and nulls them again in unbind. No listeners are attached here; Setting_Activity sets
 * its own in init, so unbind leaves those listeners on the views.
 */
package com.example.wgjc.Slliding_Activiyty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.wgjc.R;

public class Setting_Activity_ViewBinding implements Unbinder {
  private Setting_Activity target;

  @UiThread
  public Setting_Activity_ViewBinding(Setting_Activity target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Setting_Activity_ViewBinding(Setting_Activity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.butExitPhone = Utils.findRequiredViewAsType(source, R.id.but_exitPhone, "field 'butExitPhone'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Setting_Activity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.butExitPhone = null;
  }
}
