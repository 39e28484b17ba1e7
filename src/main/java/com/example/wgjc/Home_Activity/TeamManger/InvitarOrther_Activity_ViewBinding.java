/*
 * Wires InvitarOrther_Activity to its layout by looking up each view by id, storing it in the
 * activity's fields and sending clicks on the back image and both send buttons to the activity's
 * single onClick. The constructor fills the fields and attaches listeners, and unbind reverses
 * both. The target reference is cleared first in unbind, so a second call throws
 * IllegalStateException instead of touching views again.
 */
package com.example.wgjc.Home_Activity.TeamManger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.wgjc.R;

public class InvitarOrther_Activity_ViewBinding implements Unbinder {
  private InvitarOrther_Activity target;

  /**
   * Kept only so unbind can detach the click listener; the activity field alone is nulled before
   * listeners are removed.
   */
  private View viewImgBack;

  private View viewBtnSendWeixin;

  private View viewBtnSendTongxun;

  @UiThread
  public InvitarOrther_Activity_ViewBinding(InvitarOrther_Activity target) {
    // Uses the window's decor view as the search root, so any id inside the whole window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitarOrther_Activity_ViewBinding(final InvitarOrther_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming the field and method in the message,
    // so a layout missing this view fails at bind time.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before
    // forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sendWeixin, "field 'btnSendWeixin' and method 'onClick'");
    target.btnSendWeixin = Utils.castView(view, R.id.btn_sendWeixin, "field 'btnSendWeixin'", Button.class);
    viewBtnSendWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sendTongxun, "field 'btnSendTongxun' and method 'onClick'");
    target.btnSendTongxun = Utils.castView(view, R.id.btn_sendTongxun, "field 'btnSendTongxun'", Button.class);
    viewBtnSendTongxun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Text view has no click handler, so no view is kept for it.
    target.tetInvitarMsg = Utils.findRequiredViewAsType(source, R.id.tet_invitarMsg, "field 'tetInvitarMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitarOrther_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.btnSendWeixin = null;
    target.btnSendTongxun = null;
    target.tetInvitarMsg = null;

    // Listeners are removed so the views no longer hold the anonymous listener, which references
    // the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewBtnSendWeixin.setOnClickListener(null);
    viewBtnSendWeixin = null;
    viewBtnSendTongxun.setOnClickListener(null);
    viewBtnSendTongxun = null;
  }
}
