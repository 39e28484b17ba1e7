/*
 * Links NewUser_YActivity's huanName, btnCreatG and btnInnto to their views. Only btn_creatG gets
 * a click listener, which forwards to the activity's onClick, so it is the only view kept for
 * unbinding.
 */
package com.example.wgjc.Home_Activity.SchecuceGroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.wgjc.R;

public class NewUser_YActivity_ViewBinding implements Unbinder {
  private NewUser_YActivity target;

  private View view2131296353;

  @UiThread
  public NewUser_YActivity_ViewBinding(NewUser_YActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewUser_YActivity_ViewBinding(final NewUser_YActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different type, so the layout and the field types must agree.
    target.huanName = Utils.findRequiredViewAsType(source, R.id.huan_name, "field 'huanName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_creatG, "field 'btnCreatG' and method 'onClick'");
    target.btnCreatG = Utils.castView(view, R.id.btn_creatG, "field 'btnCreatG'", Button.class);
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnInnto = Utils.findRequiredViewAsType(source, R.id.btn_innto, "field 'btnInnto'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewUser_YActivity target = this.target;
    // unbind may run only once; after that target is null and a further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.huanName = null;
    target.btnCreatG = null;
    target.btnInnto = null;

    // Clearing the listener stops the button from reaching the activity once its fields have been
    // nulled.
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
  }
}
