/*
 * Binds shop_xq_Activity's annotated fields to required views by id. The views are looked up in
 * the activity's decor view unless a source view is given. Clicks on the back image and the add
 * text go to onViewClicked through DebouncingOnClickListener. Those two clickable views are also
 * stored in fields so that unbind can remove their listeners. unbind nulls every bound field on
 * the activity along with the stored views; it may run only once, because a second call finds
 * target null and throws IllegalStateException.
 */
package com.example.wgjc.Home_Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.wgjc.R;
import com.jude.rollviewpager.RollPagerView;

public class shop_xq_Activity_ViewBinding implements Unbinder {
  private shop_xq_Activity target;

  private View imgBackView;
  private View addGwcView;

  @UiThread
  public shop_xq_Activity_ViewBinding(shop_xq_Activity target) {
    // Lookups start from the window's decor view, so the activity's layout must already be
    // inflated, or every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public shop_xq_Activity_ViewBinding(final shop_xq_Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType also checks the class, so a roll_view_pager entry that is not a
    // RollPagerView fails here.
    target.rollPagerView = Utils.findRequiredViewAsType(source, R.id.roll_view_pager, "field 'rollPagerView'", RollPagerView.class);
    target.m_tetTitle = Utils.findRequiredViewAsType(source, R.id.tet_title, "field 'm_tetTitle'", TextView.class);
    target.m_tetPrice = Utils.findRequiredViewAsType(source, R.id.tet_price, "field 'm_tetPrice'", TextView.class);
    target.m_rlPics = Utils.findRequiredViewAsType(source, R.id.recl_pics, "field 'm_rlPics'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tet_addgwc, "field 'm_tetAddGwc' and method 'onViewClicked'");
    target.m_tetAddGwc = Utils.castView(view, R.id.tet_addgwc, "field 'm_tetAddGwc'", TextView.class);
    addGwcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // init reads m_llRoot's layout params right after binding, so this lookup must succeed before
    // init moves the root below the status bar.
    target.m_llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'm_llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    shop_xq_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.rollPagerView = null;
    target.m_tetTitle = null;
    target.m_tetPrice = null;
    target.m_rlPics = null;
    target.m_tetAddGwc = null;
    target.m_llRoot = null;

    // Detaching the listeners removes the anonymous listeners' hold on the activity they call back
    // into.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    addGwcView.setOnClickListener(null);
    addGwcView = null;
  }
}
