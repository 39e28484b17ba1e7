/*
 * Connects logout_Activity's annotated fields and its onClick handler to views in the activity's
 * layout. The constructor finds each required view by id, casts it to the field's type and assigns
 * it. Each of the five clickable views gets a DebouncingOnClickListener that forwards to
 * target.onClick and is kept in a field so that unbind can detach it. unbind clears every field
 * and listener and can run only once.
 */
package com.example.wgjc.Have_LoginRegist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.wgjc.R;

public class logout_Activity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value marks the binding as already
   * cleared.
   */
  private logout_Activity target;

  /**
   * These five fields keep the clickable views (login, register, forgot-password, clear-password
   * and switch-user, in constructor order) so that unbind can remove their listeners.
   */
  private View view2131296360;

  private View view2131296369;

  private View view2131297081;

  private View view2131296614;

  private View view2131297206;

  @UiThread
  public logout_Activity_ViewBinding(logout_Activity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public logout_Activity_ViewBinding(final logout_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131296360 = view;
    // DebouncingOnClickListener suppresses clicks that follow too quickly before forwarding to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_regist, "field 'btnRegist' and method 'onClick'");
    target.btnRegist = Utils.castView(view, R.id.btn_regist, "field 'btnRegist'", TextView.class);
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.te_forgetPas, "field 'btnForetPas' and method 'onClick'");
    target.btnForetPas = Utils.castView(view, R.id.te_forgetPas, "field 'btnForetPas'", TextView.class);
    view2131297081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step and are not stored in this
    // class.
    target.imgheader = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgheader'", ImageView.class);
    target.teLacuenta = Utils.findRequiredViewAsType(source, R.id.te_Lacuenta, "field 'teLacuenta'", TextView.class);
    target.tePass = Utils.findRequiredViewAsType(source, R.id.te_pass, "field 'tePass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_replaces, "field 'imgReplaces' and method 'onClick'");
    target.imgReplaces = Utils.castView(view, R.id.img_replaces, "field 'imgReplaces'", ImageView.class);
    view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_qiehuan, "field 'teQieHuan' and method 'onClick'");
    target.teQieHuan = Utils.castView(view, R.id.tet_qiehuan, "field 'teQieHuan'", TextView.class);
    view2131297206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.teNick = Utils.findRequiredViewAsType(source, R.id.tet_nick, "field 'teNick'", TextView.class);
    target.llZhGroup = Utils.findRequiredViewAsType(source, R.id.ll_zhgroup, "field 'llZhGroup'", LinearLayout.class);
    target.llPassGroup = Utils.findRequiredViewAsType(source, R.id.ll_passgroup, "field 'llPassGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    logout_Activity target = this.target;
    // A second call to unbind throws instead of running on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;
    target.btnRegist = null;
    target.btnForetPas = null;
    target.imgheader = null;
    target.teLacuenta = null;
    target.tePass = null;
    target.imgReplaces = null;
    target.teQieHuan = null;
    target.teNick = null;
    target.llZhGroup = null;
    target.llPassGroup = null;

    // Removing the listeners stops the views from holding a reference back to the activity through
    // onClick.
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
    view2131297081.setOnClickListener(null);
    view2131297081 = null;
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
  }
}
