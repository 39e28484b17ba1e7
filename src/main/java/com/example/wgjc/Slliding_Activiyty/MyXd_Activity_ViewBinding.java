/*
 * Binds the back image of a MyXd_Activity and sends its clicks to the activity's onClick, then
 * detaches both in unbind. The clicked view is kept in a field so unbind removes the listener from
 * the same view it was set on.
 */
package com.example.wgjc.Slliding_Activiyty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.wgjc.R;

public class MyXd_Activity_ViewBinding implements Unbinder {
  private MyXd_Activity target;

  /**
   * Kept only so unbind can clear the listener; null after unbind.
   */
  private View imgBackClickView;

  @UiThread
  public MyXd_Activity_ViewBinding(MyXd_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyXd_Activity_ViewBinding(final MyXd_Activity target, View source) {
    this.target = target;

    View view;
    // Looked up once as a plain View and then cast, so the same object both fills the field and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClickView = view;
    // The debouncing listener ignores a click that arrives before its reset has been posted to the
    // main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyXd_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;

    // Removing the listener drops the anonymous class's captured reference to target.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
  }
}
