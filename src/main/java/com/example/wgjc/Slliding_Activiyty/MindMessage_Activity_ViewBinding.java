/*
 * Looks up fourteen views of a MindMessage_Activity by id and stores them in the activity's
 * fields, then clears those fields again in unbind. The one-argument constructor searches the
 * window's decor view, and the two-argument one searches any given root, so both share one lookup
 * path. No click listeners are attached here, so unbinding only nulls fields. Each binding can be
 * unbound once: a second call finds target already null and throws.
 */
package com.example.wgjc.Slliding_Activiyty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.wgjc.R;
import com.example.wgjc.Utils.CircleImageView;

public class MindMessage_Activity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null marks a binding that has already been cleared.
   */
  private MindMessage_Activity target;

  @UiThread
  public MindMessage_Activity_ViewBinding(MindMessage_Activity target) {
    // Searches the whole window tree, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MindMessage_Activity_ViewBinding(MindMessage_Activity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from source or the view is not of
    // the requested class, so a layout without any one of these ids fails here.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.circleHeader = Utils.findRequiredViewAsType(source, R.id.circle_header, "field 'circleHeader'", CircleImageView.class);
    target.tetNames = Utils.findRequiredViewAsType(source, R.id.tet_names, "field 'tetNames'", TextView.class);
    target.reFixPas = Utils.findRequiredViewAsType(source, R.id.re_fixPas, "field 'reFixPas'", RelativeLayout.class);
    target.reEmails = Utils.findRequiredViewAsType(source, R.id.re_emails, "field 'reEmails'", RelativeLayout.class);
    target.tetEmails = Utils.findRequiredViewAsType(source, R.id.tet_emails, "field 'tetEmails'", TextView.class);
    target.tetSex = Utils.findRequiredViewAsType(source, R.id.tet_sex, "field 'tetSex'", TextView.class);
    target.tetAddress = Utils.findRequiredViewAsType(source, R.id.tet_address, "field 'tetAddress'", TextView.class);
    target.reSexs = Utils.findRequiredViewAsType(source, R.id.re_sexs, "field 'reSexs'", RelativeLayout.class);
    target.reAddress = Utils.findRequiredViewAsType(source, R.id.re_address, "field 'reAddress'", RelativeLayout.class);
    target.butExitPhone = Utils.findRequiredViewAsType(source, R.id.but_exitPhone, "field 'butExitPhone'", Button.class);
    target.tetPhone = Utils.findRequiredViewAsType(source, R.id.tet_phone, "field 'tetPhone'", TextView.class);
    target.reNick = Utils.findRequiredViewAsType(source, R.id.re_nick, "field 'reNick'", RelativeLayout.class);
    target.reHead = Utils.findRequiredViewAsType(source, R.id.re_head, "field 'reHead'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and nulls the member before clearing fields, so a repeated unbind
    // hits the check below and throws instead of running again.
    MindMessage_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be collected with the activity; the activity
    // must not read these fields after unbind.
    target.imgBack = null;
    target.circleHeader = null;
    target.tetNames = null;
    target.reFixPas = null;
    target.reEmails = null;
    target.tetEmails = null;
    target.tetSex = null;
    target.tetAddress = null;
    target.reSexs = null;
    target.reAddress = null;
    target.butExitPhone = null;
    target.tetPhone = null;
    target.reNick = null;
    target.reHead = null;
  }
}
