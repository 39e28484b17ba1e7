/*
 * Binds the search screen's views and click handlers from a root view, and undoes that in unbind.
 * Each required view is looked up by id and cast to its field type. The back and search views pass
 * their clicks to onViewClicked through debouncing listeners.
 */
package com.example.wgjc.Home_Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.wgjc.R;

public class Xyq_find_Activity_ViewBinding implements Unbinder {
  private Xyq_find_Activity target;

  private View imgBackView;

  private View tetFindView;

  @UiThread
  public Xyq_find_Activity_ViewBinding(Xyq_find_Activity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Xyq_find_Activity_ViewBinding(final Xyq_find_Activity target, View source) {
    this.target = target;

    View view;
    target.m_relDpList = Utils.findRequiredViewAsType(source, R.id.rel_dpList, "field 'm_relDpList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'm_imgBack' and method 'onViewClicked'");
    target.m_imgBack = Utils.castView(view, R.id.img_back, "field 'm_imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener drops a click that comes right after one it has just handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.m_autoFindName = Utils.findRequiredViewAsType(source, R.id.auto_findName, "field 'm_autoFindName'", SearchView.class);
    view = Utils.findRequiredView(source, R.id.tet_find, "field 'm_tetFind' and method 'onViewClicked'");
    target.m_tetFind = Utils.castView(view, R.id.tet_find, "field 'm_tetFind'", TextView.class);
    tetFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Xyq_find_Activity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_relDpList = null;
    target.m_imgBack = null;
    target.m_autoFindName = null;
    target.m_tetFind = null;

    // Listeners are removed from the kept views so that they no longer call back into the
    // activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tetFindView.setOnClickListener(null);
    tetFindView = null;
  }
}
