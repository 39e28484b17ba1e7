/*
 * Connects AllCitySelect_Activity to its layout: the constructor finds each required view by id,
 * stores it in the activity's fields and sends clicks on the back image and the tab layout to the
 * activity's onClick. unbind nulls those fields and removes both listeners. Since unbind clears
 * the target first, a second call throws IllegalStateException.
 */
package com.example.wgjc.Meituan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.wgjc.R;

public class AllCitySelect_Activity_ViewBinding implements Unbinder {
  private AllCitySelect_Activity target;

  /**
   * Kept so unbind can detach the listener after the activity fields are nulled.
   */
  private View viewImgBack;

  private View viewTabChooseCity;

  @UiThread
  public AllCitySelect_Activity_ViewBinding(AllCitySelect_Activity target) {
    // Searches the window's decor view, so views anywhere in the window are reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllCitySelect_Activity_ViewBinding(final AllCitySelect_Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A missing id here throws at bind time with a message naming the field and method.
    view = Utils.findRequiredView(source, R.id.tab_chooseCity, "field 'tabChooseCity' and method 'onClick'");
    target.tabChooseCity = Utils.castView(view, R.id.tab_chooseCity, "field 'tabChooseCity'", TabLayout.class);
    viewTabChooseCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four views get no click listener, so only the cast view is assigned.
    target.viewpagerTab = Utils.findRequiredViewAsType(source, R.id.viewpager_tab, "field 'viewpagerTab'", ViewPager.class);
    target.rc_cityAll = Utils.findRequiredViewAsType(source, R.id.recy_cityAll, "field 'rc_cityAll'", RecyclerView.class);
    target.autoFindName = Utils.findRequiredViewAsType(source, R.id.auto_findName, "field 'autoFindName'", SearchView.class);
    target.ll_myRoot = Utils.findRequiredViewAsType(source, R.id.my_root, "field 'll_myRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCitySelect_Activity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on views
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tabChooseCity = null;
    target.viewpagerTab = null;
    target.rc_cityAll = null;
    target.autoFindName = null;
    target.ll_myRoot = null;

    // Clearing listeners drops the anonymous listeners, which still reference the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTabChooseCity.setOnClickListener(null);
    viewTabChooseCity = null;
  }
}
