/*
 * Connects shop_gwc_Activity's annotated fields to views found by id in the activity's decor view,
 * or in a given source view. Clicks on the back image and the select-all checkbox go to
 * onViewClicked through DebouncingOnClickListener, which ignores rapid repeat clicks. unbind
 * clears those fields and listeners and may run only once; a second call throws
 * IllegalStateException.
 */
package com.example.wgjc.Home_Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.wgjc.R;

public class shop_gwc_Activity_ViewBinding implements Unbinder {
  private shop_gwc_Activity target;

  private View imgBackView;
  private View cbSelView;

  @UiThread
  public shop_gwc_Activity_ViewBinding(shop_gwc_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public shop_gwc_Activity_ViewBinding(final shop_gwc_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType also checks the view's class, so a layout entry of the wrong type
    // fails during binding rather than later.
    target.m_tetGl = Utils.findRequiredViewAsType(source, R.id.tet_gl, "field 'm_tetGl'", TextView.class);
    target.m_rlGwcList = Utils.findRequiredViewAsType(source, R.id.rel_scList, "field 'm_rlGwcList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cb_sel, "field 'm_cbSel' and method 'onViewClicked'");
    target.m_cbSel = Utils.castView(view, R.id.cb_sel, "field 'm_cbSel'", CheckBox.class);
    cbSelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.m_tetPrice = Utils.findRequiredViewAsType(source, R.id.tet_price, "field 'm_tetPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    shop_gwc_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.m_tetGl = null;
    target.m_rlGwcList = null;
    target.m_cbSel = null;
    target.m_tetPrice = null;

    // Detaching the listeners removes the anonymous listeners' hold on the activity they call back
    // into.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    cbSelView.setOnClickListener(null);
    cbSelView = null;
  }
}
