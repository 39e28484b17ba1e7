/*
 * Looks up the back button, list and title views of Web_Vlist_Activity by id, stores them in its
 * fields and routes back-button clicks to onViewClicked; unbind undoes each step. The one-argument
 * constructor searches the activity's decor view, and the instance keeps the target until unbind
 * clears it.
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

public class Web_Vlist_Activity_ViewBinding implements Unbinder {
  private Web_Vlist_Activity target;

  private View imgBackView;

  @UiThread
  public Web_Vlist_Activity_ViewBinding(Web_Vlist_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Web_Vlist_Activity_ViewBinding(final Web_Vlist_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so a layout without img_back
    // fails at bind time.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.m_relDpList = Utils.findRequiredViewAsType(source, R.id.rel_dpList, "field 'm_relDpList'", RecyclerView.class);
    target.m_tetTitle = Utils.findRequiredViewAsType(source, R.id.tet_title, "field 'm_tetTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Web_Vlist_Activity target = this.target;
    // target is nulled by the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.m_relDpList = null;
    target.m_tetTitle = null;

    // imgBackView is kept only so its listener can be removed here.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
