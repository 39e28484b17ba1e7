/*
 * Looks up the registration screen's back image, next button and three text fields in a source
 * view, by default the activity's decor view, and writes them into the activity's fields; unbind
 * drops those references. Each lookup is required, so a missing id or a view of another type makes
 * construction fail instead of leaving a null field.
 */
package com.example.wgjc.Have_LoginRegist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.wgjc.R;

public class WriteMessage_Activity_ViewBinding implements Unbinder {
  private WriteMessage_Activity target;

  @UiThread
  public WriteMessage_Activity_ViewBinding(WriteMessage_Activity target) {
    // Searches the whole window, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteMessage_Activity_ViewBinding(WriteMessage_Activity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.btnNexted = Utils.findRequiredViewAsType(source, R.id.btn_nexted, "field 'btnNexted'", Button.class);
    target.edNname = Utils.findRequiredViewAsType(source, R.id.ed_nname, "field 'edNname'", EditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", EditText.class);
    target.edTwopass = Utils.findRequiredViewAsType(source, R.id.ed_twopass, "field 'edTwopass'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteMessage_Activity target = this.target;
    // Setting target to null first makes any later unbind throw instead of clearing the views a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.btnNexted = null;
    target.edNname = null;
    target.edPassword = null;
    target.edTwopass = null;
  }
}
