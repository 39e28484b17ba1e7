/*
 * Binds the detail activity's nine views from a source view into its fields. Three of them,
 * img_back, ll_jc and rl_bottom, also get debouncing click listeners that all call onViewClicked,
 * which tells them apart by view id. Those three views are also kept in private fields, because
 * unbind needs them to remove the listeners after the target's fields are set to null. A required
 * view that is missing makes ButterKnife's lookup throw with the field name given in the
 * description string. unbind clears all nine fields and the three listeners, and a second call
 * throws because target is already null.
 */
package com.example.wgjc.Home_Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.jude.rollviewpager.RollPagerView;

public class Ycjj_xq_Activity_ViewBinding implements Unbinder {
  private Ycjj_xq_Activity target;

  private View viewImgBack;

  private View viewLlJc;

  private View viewRlBottom;

  @UiThread
  public Ycjj_xq_Activity_ViewBinding(Ycjj_xq_Activity target) {
    // Looks the ids up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ycjj_xq_Activity_ViewBinding(final Ycjj_xq_Activity target, View source) {
    this.target = target;

    View view;
    // The one local view is reused for each clickable view: it is cast into the field, saved for
    // unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rollPagerView = Utils.findRequiredViewAsType(source, R.id.roll_view_pager, "field 'rollPagerView'", RollPagerView.class);
    target.m_tetTitle = Utils.findRequiredViewAsType(source, R.id.tet_title, "field 'm_tetTitle'", TextView.class);
    target.m_tetCont = Utils.findRequiredViewAsType(source, R.id.tet_cont, "field 'm_tetCont'", TextView.class);
    target.m_tetPrice = Utils.findRequiredViewAsType(source, R.id.tet_price, "field 'm_tetPrice'", TextView.class);
    target.m_rlPics = Utils.findRequiredViewAsType(source, R.id.recl_pics, "field 'm_rlPics'", RecyclerView.class);
    // ll_jc is bound whether or not the activity shows it. Only type 2 makes it visible, so only
    // then can it be clicked.
    view = Utils.findRequiredView(source, R.id.ll_jc, "field 'm_llJc' and method 'onViewClicked'");
    target.m_llJc = Utils.castView(view, R.id.ll_jc, "field 'm_llJc'", LinearLayout.class);
    viewLlJc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.m_llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'm_llRoot'", LinearLayout.class);
    // The rl_bottom id is bound to the field named m_rlTel, so the field and id names differ here.
    view = Utils.findRequiredView(source, R.id.rl_bottom, "field 'm_rlTel' and method 'onViewClicked'");
    target.m_rlTel = Utils.castView(view, R.id.rl_bottom, "field 'm_rlTel'", RelativeLayout.class);
    viewRlBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Ycjj_xq_Activity target = this.target;
    // Reading target into a local first means the fields can still be cleared after this.target is
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.rollPagerView = null;
    target.m_tetTitle = null;
    target.m_tetCont = null;
    target.m_tetPrice = null;
    target.m_rlPics = null;
    target.m_llJc = null;
    target.m_llRoot = null;
    target.m_rlTel = null;

    // The click listeners are removed through the saved views, because the target's fields were
    // already set to null above.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewLlJc.setOnClickListener(null);
    viewLlJc = null;
    viewRlBottom.setOnClickListener(null);
    viewRlBottom = null;
  }
}
