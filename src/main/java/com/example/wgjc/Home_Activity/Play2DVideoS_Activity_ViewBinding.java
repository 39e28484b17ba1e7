/*
 * Binds the views of Play2DVideoS_Activity's layout onto the activity's fields and sends clicks on
 * ten views to the activity's single onClick(View). The constructor looks up each id under a root
 * view and casts it into the matching field. For each clickable id it also attaches a debouncing
 * listener and keeps the view in one of its own Ref fields. unbind reverses this: it nulls the
 * nineteen activity fields, removes each listener it added and drops its references. A binding can
 * be unbound only once.
 */
package com.example.wgjc.Home_Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.wgjc.R;

import tcking.github.com.giraffeplayer2.VideoView;

public class Play2DVideoS_Activity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and a second unbind call uses that null to
   * detect it has already run.
   */
  private Play2DVideoS_Activity target;

  /**
   * Views that were given click listeners, kept so unbind can remove them. imgBackRef,
   * raXianhuaRef and raShanglanRef have no matching activity field, so these references are the
   * only handle on those three views.
   */
  private View videoViewRef;
  private View tetSendRef;
  private View imgMenuRef;
  private View llScRef;
  private View llHlRef;
  private View imgDzRef;
  private View llFxRef;
  private View imgBackRef;
  private View raXianhuaRef;
  private View raShanglanRef;

  @UiThread
  public Play2DVideoS_Activity_ViewBinding(Play2DVideoS_Activity target) {
    // Searches from the window's decor view, so this constructor works only after the activity's
    // content view is set; before that, every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Play2DVideoS_Activity_ViewBinding(final Play2DVideoS_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in the message. The
    // one view it returns is used both as the field value and as the click source.
    view = Utils.findRequiredView(source, R.id.video_view, "field 'videoView' and method 'onClick'");
    target.videoView = Utils.castView(view, R.id.video_view, "field 'videoView'", VideoView.class);
    videoViewRef = view;
    // Every listener forwards to the same target.onClick, so the activity must tell the sources
    // apart by view id. The debouncing wrapper suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Plain field binding: the lookup and the cast happen in one call and no listener is attached,
    // so unbind only has to null these fields.
    target.m_relDpList = Utils.findRequiredViewAsType(source, R.id.rel_dpList, "field 'm_relDpList'", RecyclerView.class);
    target.m_relXgList = Utils.findRequiredViewAsType(source, R.id.rel_xgList, "field 'm_relXgList'", RecyclerView.class);
    target.m_etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'm_etTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tet_send, "field 'm_tetSend' and method 'onClick'");
    target.m_tetSend = Utils.castView(view, R.id.tet_send, "field 'm_tetSend'", TextView.class);
    tetSendRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.m_rlGgzz = Utils.findRequiredViewAsType(source, R.id.rl_ggzz, "field 'm_rlGgzz'", RelativeLayout.class);
    target.m_tetBackTime = Utils.findRequiredViewAsType(source, R.id.tet_backTime, "field 'm_tetBackTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_menu, "field 'm_imgMenu' and method 'onClick'");
    target.m_imgMenu = Utils.castView(view, R.id.img_menu, "field 'm_imgMenu'", ImageView.class);
    imgMenuRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.m_tetPls = Utils.findRequiredViewAsType(source, R.id.tet_sp_pls, "field 'm_tetPls'", TextView.class);
    target.m_rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'm_rlRoot'", RelativeLayout.class);
    target.m_rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'm_rlBottom'", RelativeLayout.class);
    target.m_imgSc = Utils.findRequiredViewAsType(source, R.id.img_shoucang, "field 'm_imgSc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_sc, "field 'm_llSC' and method 'onClick'");
    target.m_llSC = Utils.castView(view, R.id.ll_sc, "field 'm_llSC'", LinearLayout.class);
    llScRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hl, "field 'm_llHl' and method 'onClick'");
    target.m_llHl = Utils.castView(view, R.id.ll_hl, "field 'm_llHl'", LinearLayout.class);
    llHlRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id img_xianhua feeds the field m_imgDz; the separate ra_xianhua view bound further down
    // also forwards its clicks to onClick.
    view = Utils.findRequiredView(source, R.id.img_xianhua, "field 'm_imgDz' and method 'onClick'");
    target.m_imgDz = Utils.castView(view, R.id.img_xianhua, "field 'm_imgDz'", ImageView.class);
    imgDzRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.m_llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'm_llRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_fengx, "field 'm_llFx' and method 'onClick'");
    target.m_llFx = Utils.castView(view, R.id.ll_fengx, "field 'm_llFx'", LinearLayout.class);
    llFxRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.m_tetXh = Utils.findRequiredViewAsType(source, R.id.tet_xh, "field 'm_tetXh'", TextView.class);
    target.m_tetJianj = Utils.findRequiredViewAsType(source, R.id.tet_jianj, "field 'm_tetJianj'", TextView.class);
    // Method-only binding: the view is never assigned to the activity and is kept only in
    // imgBackRef so that its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ra_xianhua, "method 'onClick'");
    raXianhuaRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ra_shanglan, "method 'onClick'");
    raShanglanRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target and clears it before any other work, so a repeated call hits the null check and
    // throws instead of touching state that was already cleared.
    Play2DVideoS_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, so the activity holds no view references after
    // unbinding.
    target.videoView = null;
    target.m_relDpList = null;
    target.m_relXgList = null;
    target.m_etTitle = null;
    target.m_tetSend = null;
    target.m_rlGgzz = null;
    target.m_tetBackTime = null;
    target.m_imgMenu = null;
    target.m_tetPls = null;
    target.m_rlRoot = null;
    target.m_rlBottom = null;
    target.m_imgSc = null;
    target.m_llSC = null;
    target.m_llHl = null;
    target.m_imgDz = null;
    target.m_llRoot = null;
    target.m_llFx = null;
    target.m_tetXh = null;
    target.m_tetJianj = null;

    // Removes each listener before dropping the reference. The anonymous listeners capture the
    // activity, so leaving them on live views would keep it reachable.
    videoViewRef.setOnClickListener(null);
    videoViewRef = null;
    tetSendRef.setOnClickListener(null);
    tetSendRef = null;
    imgMenuRef.setOnClickListener(null);
    imgMenuRef = null;
    llScRef.setOnClickListener(null);
    llScRef = null;
    llHlRef.setOnClickListener(null);
    llHlRef = null;
    imgDzRef.setOnClickListener(null);
    imgDzRef = null;
    llFxRef.setOnClickListener(null);
    llFxRef = null;
    imgBackRef.setOnClickListener(null);
    imgBackRef = null;
    raXianhuaRef.setOnClickListener(null);
    raXianhuaRef = null;
    raShanglanRef.setOnClickListener(null);
    raShanglanRef = null;
  }
}
