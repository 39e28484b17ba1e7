/*
 * Binds four views of a SetHeader_Activity layout into the activity's fields by id and clears them
 * on unbind. findRequiredViewAsType throws if an id is missing or a view has another type. No
 * listeners are set here, because the activity attaches its own in init, so unbind only nulls the
 * fields, and a second call throws IllegalStateException.
 */
package com.example.wgjc.Have_LoginRegist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.wgjc.R;
import com.example.wgjc.Utils.CircleImageView;

public class SetHeader_Activity_ViewBinding implements Unbinder {
  private SetHeader_Activity target;

  @UiThread
  public SetHeader_Activity_ViewBinding(SetHeader_Activity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetHeader_Activity_ViewBinding(SetHeader_Activity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'btnUpdate'", Button.class);
    target.tetDrop = Utils.findRequiredViewAsType(source, R.id.tet_drop, "field 'tetDrop'", TextView.class);
    target.imgUpPic = Utils.findRequiredViewAsType(source, R.id.img_upPic, "field 'imgUpPic'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetHeader_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.btnUpdate = null;
    target.tetDrop = null;
    target.imgUpPic = null;
  }
}
