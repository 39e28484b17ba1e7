/*
 * Binds the activity's four views from a source view into its fields and routes clicks on
 * img_back, through a debouncing listener, to onViewClicked. unbind clears those fields and
 * removes the click listener. A second call to unbind throws, because target is already null.
 */
package com.example.wgjc.Home_Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.wgjc.R;

public class Ycjj_pt_Activity_ViewBinding implements Unbinder {
  private Ycjj_pt_Activity target;

  private View viewImgBack;

  @UiThread
  public Ycjj_pt_Activity_ViewBinding(Ycjj_pt_Activity target) {
    // Uses the window's decor view as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ycjj_pt_Activity_ViewBinding(final Ycjj_pt_Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    // Kept so that unbind can remove the listener after the target's field has been cleared.
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.m_relDpList = Utils.findRequiredViewAsType(source, R.id.rel_dpList, "field 'm_relDpList'", RecyclerView.class);
    target.m_tetTitle = Utils.findRequiredViewAsType(source, R.id.tet_title, "field 'm_tetTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Ycjj_pt_Activity target = this.target;
    // Guards against unbinding twice: the first call sets target to null and the second throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.m_relDpList = null;
    target.m_tetTitle = null;
    target.tabLayout = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
