/*
 * Connects InputTeam_Activity's fields to the views in its layout and routes clicks on img_back
 * and btn_creatG to the activity's onClick. The constructor finds each view by id under the source
 * view, casts it and stores it in the target. For the two clickable views it also keeps the view
 * in a field, so unbind can later remove their listeners and drop every reference.
 */
package com.example.wgjc.Home_Activity.SchecuceGroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.wgjc.R;

public class InputTeam_Activity_ViewBinding implements Unbinder {
  private InputTeam_Activity target;

  private View view2131296550;

  private View view2131296353;

  @UiThread
  public InputTeam_Activity_ViewBinding(InputTeam_Activity target) {
    // When only the activity is given, the window's decor view is the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputTeam_Activity_ViewBinding(final InputTeam_Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296550 = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the first one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_creatG, "field 'btnCreatG' and method 'onClick'");
    target.btnCreatG = Utils.castView(view, R.id.btn_creatG, "field 'btnCreatG'", Button.class);
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editInvaterCode = Utils.findRequiredViewAsType(source, R.id.edit_invaterCode, "field 'editInvaterCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputTeam_Activity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.btnCreatG = null;
    target.editInvaterCode = null;

    view2131296550.setOnClickListener(null);
    view2131296550 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
  }
}
