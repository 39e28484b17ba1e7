/*
 * Binds seven views from the activity's layout into the activity's fields, each looked up by
 * resource id and cast to the widget type the field expects; unbind sets those same fields back to
 * null. The one-argument constructor searches the window's decor view, so it can only find views
 * once the activity's content view is set. The two-argument form searches whatever root the caller
 * passes. Each binding can be released once, because a second unbind call throws.
 */
package com.example.wgjc.Home_Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.wgjc.R;

public class Xyq_ScV_Activity_ViewBinding implements Unbinder {
  private Xyq_ScV_Activity target;

  @UiThread
  public Xyq_ScV_Activity_ViewBinding(Xyq_ScV_Activity target) {
    // Reaching the decor view forces the window's view tree to exist, so views are found only if
    // the content layout has already been inflated into it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Xyq_ScV_Activity_ViewBinding(Xyq_ScV_Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the description string, if the
    // id is absent from source or the view is not the requested type, so layout ids and field
    // types must match.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tet_wanc = Utils.findRequiredViewAsType(source, R.id.tet_WanC, "field 'tet_wanc'", TextView.class);
    target.m_tetTitle = Utils.findRequiredViewAsType(source, R.id.edit_titles, "field 'm_tetTitle'", EditText.class);
    target.videoXh1 = Utils.findRequiredViewAsType(source, R.id.vv_xh1, "field 'videoXh1'", VideoView.class);
    target.m_imgXx1 = Utils.findRequiredViewAsType(source, R.id.img_xh1, "field 'm_imgXx1'", ImageView.class);
    target.m_llAddVideo = Utils.findRequiredViewAsType(source, R.id.ll_AddVideo, "field 'm_llAddVideo'", LinearLayout.class);
    target.m_imgSp = Utils.findRequiredViewAsType(source, R.id.img_sp, "field 'm_imgSp'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Xyq_ScV_Activity target = this.target;
    // Taking target into a local and nulling this.target first makes any later unbind fail here
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tet_wanc = null;
    target.m_tetTitle = null;
    target.videoXh1 = null;
    target.m_imgXx1 = null;
    target.m_llAddVideo = null;
    target.m_imgSp = null;
  }
}
