/*
 * Looks up the views of Web_Vr_Activity by id, casts them to their widget types and stores them in
 * its fields, then routes clicks on seven of them to onViewClicked. All seven clickable views
 * share that one handler, so onViewClicked has to tell them apart by view id. Every lookup is
 * required, so binding throws if the layout lacks any id. unbind nulls each field, detaches the
 * seven listeners, and can run only once per instance.
 */
package com.example.wgjc.Home_Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.wgjc.R;

public class Web_Vr_Activity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null afterwards marks the binding as released.
   */
  private Web_Vr_Activity target;

  /**
   * These seven fields keep the clickable views so unbind can remove their listeners; the matching
   * fields on target are cleared separately.
   */
  private View imgBackView;

  private View llAllView;

  private View llBenView;

  private View llXjView;

  private View llZjView;

  private View lxfView;

  private View imgKzjyView;

  @UiThread
  public Web_Vr_Activity_ViewBinding(Web_Vr_Activity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Web_Vr_Activity_ViewBinding(final Web_Vr_Activity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once, cast into its field, remembered for unbind and then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.m_relDpList = Utils.findRequiredViewAsType(source, R.id.rel_dpList, "field 'm_relDpList'", RecyclerView.class);
    target.m_tetTitle = Utils.findRequiredViewAsType(source, R.id.tet_title, "field 'm_tetTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'm_llAll' and method 'onViewClicked'");
    target.m_llAll = Utils.castView(view, R.id.ll_all, "field 'm_llAll'", LinearLayout.class);
    llAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Field and id names differ here (m_llBen on ll_beij) and for m_lxf on ll_xfj, so searching
    // the layout by field name will not find them.
    view = Utils.findRequiredView(source, R.id.ll_beij, "field 'm_llBen' and method 'onViewClicked'");
    target.m_llBen = Utils.castView(view, R.id.ll_beij, "field 'm_llBen'", LinearLayout.class);
    llBenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xj, "field 'm_llXj' and method 'onViewClicked'");
    target.m_llXj = Utils.castView(view, R.id.ll_xj, "field 'm_llXj'", LinearLayout.class);
    llXjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zj, "field 'm_llZj' and method 'onViewClicked'");
    target.m_llZj = Utils.castView(view, R.id.ll_zj, "field 'm_llZj'", LinearLayout.class);
    llZjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xfj, "field 'm_lxf' and method 'onViewClicked'");
    target.m_lxf = Utils.castView(view, R.id.ll_xfj, "field 'm_lxf'", LinearLayout.class);
    lxfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ll_dh2 is only stored in a field; clicks on it do not reach onViewClicked through this
    // class.
    target.m_llDh2 = Utils.findRequiredViewAsType(source, R.id.ll_dh2, "field 'm_llDh2'", LinearLayout.class);
    target.reclFenLeiList = Utils.findRequiredViewAsType(source, R.id.rel_stypeList, "field 'reclFenLeiList'", RecyclerView.class);
    target.reclFenLei3List = Utils.findRequiredViewAsType(source, R.id.rel_stype3List, "field 'reclFenLei3List'", RecyclerView.class);
    target.m_tetAll = Utils.findRequiredViewAsType(source, R.id.tet_all, "field 'm_tetAll'", TextView.class);
    target.m_tetBeiJ = Utils.findRequiredViewAsType(source, R.id.tet_beij, "field 'm_tetBeiJ'", TextView.class);
    target.m_tetXj = Utils.findRequiredViewAsType(source, R.id.tet_xj, "field 'm_tetXj'", TextView.class);
    target.m_tetZj = Utils.findRequiredViewAsType(source, R.id.tet_zj, "field 'm_tetZj'", TextView.class);
    target.m_tetXfj = Utils.findRequiredViewAsType(source, R.id.tet_xfj, "field 'm_tetXfj'", TextView.class);
    // img_kzjy is the last clickable view and shares the same onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.img_kzjy, "field 'm_imgKzjy' and method 'onViewClicked'");
    target.m_imgKzjy = Utils.castView(view, R.id.img_kzjy, "field 'm_imgKzjy'", ImageView.class);
    imgKzjyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.m_rlStypeList = Utils.findRequiredViewAsType(source, R.id.rl_stypeList, "field 'm_rlStypeList'", RelativeLayout.class);
    target.m_raBottom = Utils.findRequiredViewAsType(source, R.id.ra_bottom, "field 'm_raBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Web_Vr_Activity target = this.target;
    // The first call clears target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is set to null, so Web_Vr_Activity code must not use these views after unbind.
    target.imgBack = null;
    target.tabLayout = null;
    target.m_relDpList = null;
    target.m_tetTitle = null;
    target.m_llAll = null;
    target.m_llBen = null;
    target.m_llXj = null;
    target.m_llZj = null;
    target.m_lxf = null;
    target.m_llDh2 = null;
    target.reclFenLeiList = null;
    target.reclFenLei3List = null;
    target.m_tetAll = null;
    target.m_tetBeiJ = null;
    target.m_tetXj = null;
    target.m_tetZj = null;
    target.m_tetXfj = null;
    target.m_imgKzjy = null;
    target.m_rlStypeList = null;
    target.m_raBottom = null;

    // Each stored view loses its listener so no click can reach the released activity, and the
    // stored reference is then dropped.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    llAllView.setOnClickListener(null);
    llAllView = null;
    llBenView.setOnClickListener(null);
    llBenView = null;
    llXjView.setOnClickListener(null);
    llXjView = null;
    llZjView.setOnClickListener(null);
    llZjView = null;
    lxfView.setOnClickListener(null);
    lxfView = null;
    imgKzjyView.setOnClickListener(null);
    imgKzjyView = null;
  }
}
