/*
 * Wires a profile-style screen in three steps. It assigns thirteen views to fields on the
 * activity, then attaches click listeners to three views and routes every click to the activity's
 * single onViewClicked. Because all three listeners call the same method, onViewClicked has to
 * tell them apart by the clicked view, for example by its id. The three clickable views are also
 * kept in private fields of this binding, so unbind can detach their listeners after nulling the
 * activity's fields. Each binding can be unbound once; a second call throws.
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

public class Xyq_fb_Activity_ViewBinding implements Unbinder {
  private Xyq_fb_Activity target;

  /**
   * Kept only so unbind can remove the listener from this exact view; the activity's field is
   * nulled first and cannot be used for that.
   */
  private View teamBackgroundView;

  private View imgGzView;

  private View backView;

  @UiThread
  public Xyq_fb_Activity_ViewBinding(Xyq_fb_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Xyq_fb_Activity_ViewBinding(final Xyq_fb_Activity target, View source) {
    this.target = target;

    View view;
    target.m_imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'm_imgHead'", ImageView.class);
    target.m_tetRname = Utils.findRequiredViewAsType(source, R.id.tet_rname, "field 'm_tetRname'", TextView.class);
    target.m_relDpList = Utils.findRequiredViewAsType(source, R.id.rel_dpList, "field 'm_relDpList'", RecyclerView.class);
    target.m_tetHzs = Utils.findRequiredViewAsType(source, R.id.tet_hzs, "field 'm_tetHzs'", TextView.class);
    target.m_tetGzs = Utils.findRequiredViewAsType(source, R.id.tet_gzs, "field 'm_tetGzs'", TextView.class);
    target.m_tetFss = Utils.findRequiredViewAsType(source, R.id.tet_fss, "field 'm_tetFss'", TextView.class);
    // The lookup and the cast are separate steps because the raw View is needed both for the field
    // and for the listener. The description names both uses, so an error message shows what
    // depended on the missing id.
    view = Utils.findRequiredView(source, R.id.team_Backgraoud, "field 'teamBackgraoud' and method 'onViewClicked'");
    target.teamBackgraoud = Utils.castView(view, R.id.team_Backgraoud, "field 'teamBackgraoud'", ImageView.class);
    teamBackgroundView = view;
    // DebouncingOnClickListener suppresses a rapid second click before doClick runs, so
    // onViewClicked is not entered twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.m_imgCamer = Utils.findRequiredViewAsType(source, R.id.img_camer, "field 'm_imgCamer'", ImageView.class);
    // Same pattern as the background image: a typed field for the activity plus a stored view for
    // detaching the listener in unbind.
    view = Utils.findRequiredView(source, R.id.img_gz, "field 'm_imgGz' and method 'onViewClicked'");
    target.m_imgGz = Utils.castView(view, R.id.img_gz, "field 'm_imgGz'", ImageView.class);
    imgGzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.m_raCamer = Utils.findRequiredViewAsType(source, R.id.ra_camer, "field 'm_raCamer'", RelativeLayout.class);
    target.m_llGz = Utils.findRequiredViewAsType(source, R.id.ll_gz, "field 'm_llGz'", LinearLayout.class);
    target.m_llFs = Utils.findRequiredViewAsType(source, R.id.ll_fs, "field 'm_llFs'", LinearLayout.class);
    target.m_raBottom = Utils.findRequiredViewAsType(source, R.id.ra_bottom, "field 'm_raBottom'", RelativeLayout.class);
    // img_back gets a listener but no activity field, so backView is the only reference to it, and
    // unbind depends on it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    backView = view;
    // This listener also goes to onViewClicked, which therefore receives clicks from img_back,
    // img_gz and team_Backgraoud alike.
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
    Xyq_fb_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once this.target is null, a second unbind throws before it reaches the listener fields
    // below, which by then would already be null.
    this.target = null;

    target.m_imgHead = null;
    target.m_tetRname = null;
    target.m_relDpList = null;
    target.m_tetHzs = null;
    target.m_tetGzs = null;
    target.m_tetFss = null;
    target.teamBackgraoud = null;
    target.m_imgCamer = null;
    target.m_imgGz = null;
    target.m_raCamer = null;
    target.m_llGz = null;
    target.m_llFs = null;
    target.m_raBottom = null;

    // Detaching the listeners removes the anonymous instances that capture target, so the views no
    // longer hold the activity after unbind.
    teamBackgroundView.setOnClickListener(null);
    teamBackgroundView = null;
    imgGzView.setOnClickListener(null);
    imgGzView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
