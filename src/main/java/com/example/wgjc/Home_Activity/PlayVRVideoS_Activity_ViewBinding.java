/*
 * Binds PlayVRVideoS_Activity's layout onto its fields and sends clicks on nine views to the
 * activity's single onClick(View). The constructor resolves each id under a root view and casts it
 * to the field's type. For clickable ids it installs a debouncing listener and keeps the view in a
 * matching Ref field. unbind nulls all nineteen activity fields, removes each listener and clears
 * the references. Because target doubles as the bound flag, a second unbind throws.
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

public class PlayVRVideoS_Activity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind clears it first, and that null is what makes a repeated unbind
   * fail fast.
   */
  private PlayVRVideoS_Activity target;

  /**
   * One reference per view that received a listener. imgBackRef, raXianhuaRef and raShanglanRef
   * point at views the activity has no field for, so only this class can unhook them.
   */
  private View rlFmRef;
  private View tetSendRef;
  private View imgMenuRef;
  private View llScRef;
  private View imgDzRef;
  private View llFxRef;
  private View imgBackRef;
  private View raXianhuaRef;
  private View raShanglanRef;

  @UiThread
  public PlayVRVideoS_Activity_ViewBinding(PlayVRVideoS_Activity target) {
    // Looks up views under the decor view, so it must run after the activity has set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayVRVideoS_Activity_ViewBinding(final PlayVRVideoS_Activity target, View source) {
    this.target = target;

    View view;
    // img_xh1 is bound as m_imgFm without a listener, while its container rl_fm, bound next, is
    // the one that forwards clicks.
    target.m_imgFm = Utils.findRequiredViewAsType(source, R.id.img_xh1, "field 'm_imgFm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_fm, "field 'm_rlFm' and method 'onClick'");
    target.m_rlFm = Utils.castView(view, R.id.rl_fm, "field 'm_rlFm'", RelativeLayout.class);
    rlFmRef = view;
    // The listener captures the final target parameter and forwards every click to onClick, where
    // the activity must branch on the view id; the debouncing wrapper suppresses rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Lookup and cast in one call. A missing id or a view of the wrong class throws here, with the
    // quoted field name in the message.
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
    // Field-only binding for ll_root: no listener is attached, so unbind just nulls the field.
    target.m_llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'm_llRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_xianhua, "field 'm_imgDz' and method 'onClick'");
    target.m_imgDz = Utils.castView(view, R.id.img_xianhua, "field 'm_imgDz'", ImageView.class);
    imgDzRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    // Method-only binding: img_back is not stored on the activity, only in imgBackRef, so that
    // unbind can reach it.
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
    // Reads and clears target before anything else, so a call on an already-unbound instance
    // throws IllegalStateException without touching any fields.
    PlayVRVideoS_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field set in the constructor, so no view references outlive the
    // binding.
    target.m_imgFm = null;
    target.m_rlFm = null;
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
    target.m_llRoot = null;
    target.m_imgDz = null;
    target.m_llFx = null;
    target.m_tetXh = null;
    target.m_tetJianj = null;

    // Detaches listeners before dropping the references; each listener holds the activity, so
    // leaving them attached would keep it reachable from the views.
    rlFmRef.setOnClickListener(null);
    rlFmRef = null;
    tetSendRef.setOnClickListener(null);
    tetSendRef = null;
    imgMenuRef.setOnClickListener(null);
    imgMenuRef = null;
    llScRef.setOnClickListener(null);
    llScRef = null;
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
