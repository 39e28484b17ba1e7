/*
 * Connects GgWeb_Activity's title TextView and WebView to its fields and routes clicks on the back
 * image to its onClick. The back view is kept here so unbind can remove its listener; unbind also
 * nulls the target's fields and throws if it is called twice.
 */
package com.example.wgjc.Home_Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.wgjc.R;

public class GgWeb_Activity_ViewBinding implements Unbinder {
  private GgWeb_Activity target;

  private View imgBackView;

  @UiThread
  public GgWeb_Activity_ViewBinding(GgWeb_Activity target) {
    // The decor view is the root of the whole window, so every view id in the activity's layout
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GgWeb_Activity_ViewBinding(final GgWeb_Activity target, View source) {
    this.target = target;

    View view;
    target.m_tetTitle = Utils.findRequiredViewAsType(source, R.id.tet_title, "field 'm_tetTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    // img_back has no field on the target; it only needs a click listener, so it is found without
    // a type cast.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GgWeb_Activity target = this.target;
    // The target is set to null just below, so a second unbind fails here instead of dereferencing
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_tetTitle = null;
    target.webView = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
