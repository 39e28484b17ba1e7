/*
 * Connects My_Brow_Activity's back image, swipe-menu list, title and TabLayout to its fields.
 * Clicks on the back image are routed to onViewClicked. The back view is also kept here so unbind
 * can detach its listener. unbind clears all four target fields and throws on a second call.
 */
package com.example.wgjc.Home_Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.wgjc.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class My_Brow_Activity_ViewBinding implements Unbinder {
  private My_Brow_Activity target;

  private View imgBackView;

  @UiThread
  public My_Brow_Activity_ViewBinding(My_Brow_Activity target) {
    // The decor view is the root of the activity's window, so every view in its layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public My_Brow_Activity_ViewBinding(final My_Brow_Activity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the imgBack field and the click listener, so both refer to the same
    // View.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // ButterKnife's debouncing listener drops a quick repeated tap before the click reaches
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list field is typed as SwipeMenuRecyclerView, so the view at rel_dpList must be that
    // class or binding fails.
    target.m_relDpList = Utils.findRequiredViewAsType(source, R.id.rel_dpList, "field 'm_relDpList'", SwipeMenuRecyclerView.class);
    target.m_tetTitle = Utils.findRequiredViewAsType(source, R.id.tet_title, "field 'm_tetTitle'", TextView.class);
    // Fails if the tablayout id is missing or is not a design-library TabLayout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    My_Brow_Activity target = this.target;
    // this.target is cleared right after this check, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.m_relDpList = null;
    target.m_tetTitle = null;
    target.tabLayout = null;

    // Detaching the listener stops the view from keeping the activity reachable after unbind.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
