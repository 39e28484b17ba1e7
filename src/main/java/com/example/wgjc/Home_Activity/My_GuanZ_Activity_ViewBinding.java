/*
 * Binds My_GuanZ_Activity's back image, title text and user list by id. It searches the given root
 * view or, when only the activity is passed, the window's decor view. Taps on the back image reach
 * onViewClicked through a debouncing listener. Each required lookup throws if its view is missing
 * or of the wrong type. unbind nulls the three fields and removes the listener, and a second call
 * throws IllegalStateException.
 */
package com.example.wgjc.Home_Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.wgjc.R;

public class My_GuanZ_Activity_ViewBinding implements Unbinder {
  private My_GuanZ_Activity target;

  private View imgBackView;

  @UiThread
  public My_GuanZ_Activity_ViewBinding(My_GuanZ_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public My_GuanZ_Activity_ViewBinding(final My_GuanZ_Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    // Kept so unbind can detach the click listener from this view.
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.m_relUserList = Utils.findRequiredViewAsType(source, R.id.rel_userList, "field 'm_relUserList'", RecyclerView.class);
    target.m_teTitle = Utils.findRequiredViewAsType(source, R.id.tet_title, "field 'm_teTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    My_GuanZ_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated unbind fails the check above.
    this.target = null;

    target.imgBack = null;
    target.m_relUserList = null;
    target.m_teTitle = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
