/*
 * Binds nine views of a ProductFeedback_Activity and routes clicks on the back image, the
 * add-picture image and the submit text to the activity's single onClick, which tells them apart
 * by view id. Each clickable view is kept in its own field so unbind can remove the exact listener
 * it set. unbind also nulls the activity's view fields and marks the binding as used, so a second
 * call throws.
 */
package com.example.wgjc.Slliding_Activiyty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.wgjc.R;

public class ProductFeedback_Activity_ViewBinding implements Unbinder {
  private ProductFeedback_Activity target;

  /**
   * These three fields are kept only so unbind can detach the listeners; all are null after
   * unbind.
   */
  private View imgBackClickView;
  private View imgAddMsgClickView;
  private View btnLoginJClickView;

  @UiThread
  public ProductFeedback_Activity_ViewBinding(ProductFeedback_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductFeedback_Activity_ViewBinding(final ProductFeedback_Activity target, View source) {
    this.target = target;

    View view;
    // The same view object fills the field and receives the listener; the lookup throws, quoting
    // the field and method names, if the id is missing.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBacks' and method 'onClick'");
    target.imgBacks = Utils.castView(view, R.id.img_back, "field 'imgBacks'", ImageView.class);
    imgBackClickView = view;
    // The debouncing listener drops a click that arrives before its reset has been posted to the
    // main thread, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners pass the clicked view to the same onClick, whose switch on getId
        // chooses the action.
        target.onClick(p0);
      }
    });
    // A required lookup: a missing id or a view of another type throws during construction.
    target.gridFeedback = Utils.findRequiredViewAsType(source, R.id.grid_feedback, "field 'gridFeedback'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_addMsg, "field 'imgAddMsg' and method 'onClick'");
    target.imgAddMsg = Utils.castView(view, R.id.img_addMsg, "field 'imgAddMsg'", ImageView.class);
    imgAddMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_loginJ, "field 'btnLoginJ' and method 'onClick'");
    target.btnLoginJ = Utils.castView(view, R.id.btn_loginJ, "field 'btnLoginJ'", TextView.class);
    btnLoginJClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editConntroy = Utils.findRequiredViewAsType(source, R.id.edit_conntroy, "field 'editConntroy'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editQQ = Utils.findRequiredViewAsType(source, R.id.edit_QQ, "field 'editQQ'", EditText.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
    target.tetSize = Utils.findRequiredViewAsType(source, R.id.tet_size, "field 'tetSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before clearing anything means a repeated unbind hits the check and throws.
    ProductFeedback_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBacks = null;
    target.gridFeedback = null;
    target.imgAddMsg = null;
    target.btnLoginJ = null;
    target.editConntroy = null;
    target.editPhone = null;
    target.editQQ = null;
    target.editEmail = null;
    target.tetSize = null;

    // Removing the listeners drops their captured reference to target along with the views.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    imgAddMsgClickView.setOnClickListener(null);
    imgAddMsgClickView = null;
    btnLoginJClickView.setOnClickListener(null);
    btnLoginJClickView = null;
  }
}
