/*
 * Wires the views of a Scheduler_Activity layout to the activity's fields and its click handler,
 * and later removes that wiring. The constructor looks up each required view by id under the
 * source view, casts the views that back a field to their widget type, and gives each clickable
 * view a DebouncingOnClickListener that forwards to target.onClick. This object keeps its own
 * reference to every clickable view so that unbind can detach the listeners. unbind may run only
 * once; afterwards the activity fields and these references are all null.
 */
package com.example.wgjc.Have_LoginRegist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.wgjc.R;

public class Scheduler_Activity_ViewBinding implements Unbinder {
  private Scheduler_Activity target;

  /**
   * Each clickable view is held here as well as in the activity's typed field, because te_fwxy and
   * img_close have no field on the activity and unbind still has to clear their listeners.
   */
  private View btnLoginView;
  private View btnRegistView;
  private View weiChatLoginView;
  private View weiBoLoginView;
  private View imgReplaceView;
  private View imgReplacesView;
  private View forgetPasView;
  private View fwxyView;
  private View imgCloseView;
  @UiThread
  public Scheduler_Activity_ViewBinding(Scheduler_Activity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this runs; otherwise findRequiredView finds nothing and throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Scheduler_Activity_ViewBinding(final Scheduler_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string only feeds
    // that error message.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // ButterKnife's debouncing listener keeps one enabled flag shared by all its instances, so
    // rapid taps, even on two different bound views, reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_regist, "field 'btnRegist' and method 'onClick'");
    target.btnRegist = Utils.castView(view, R.id.btn_regist, "field 'btnRegist'", TextView.class);
    btnRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_weiChatLogin, "field 'tetWeiChatLogin' and method 'onClick'");
    target.tetWeiChatLogin = Utils.castView(view, R.id.tet_weiChatLogin, "field 'tetWeiChatLogin'", ImageView.class);
    weiChatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_weiBoLogin, "field 'tetWeiBoLogin' and method 'onClick'");
    target.tetWeiBoLogin = Utils.castView(view, R.id.tet_weiBoLogin, "field 'tetWeiBoLogin'", ImageView.class);
    weiBoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views get no click handler, so findRequiredViewAsType finds and casts them in one
    // step, and no view reference is stored for unbind.
    target.teLacuenta = Utils.findRequiredViewAsType(source, R.id.te_Lacuenta, "field 'teLacuenta'", EditText.class);
    target.tePass = Utils.findRequiredViewAsType(source, R.id.te_pass, "field 'tePass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_replace, "field 'imgReplace' and method 'onClick'");
    target.imgReplace = Utils.castView(view, R.id.img_replace, "field 'imgReplace'", ImageView.class);
    imgReplaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_replaces, "field 'imgReplaces' and method 'onClick'");
    target.imgReplaces = Utils.castView(view, R.id.img_replaces, "field 'imgReplaces'", ImageView.class);
    imgReplacesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.te_forgetPas, "field 'teForgetPas' and method 'onClick'");
    target.teForgetPas = Utils.castView(view, R.id.te_forgetPas, "field 'teForgetPas'", TextView.class);
    forgetPasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // te_fwxy and img_close are click targets only: nothing is assigned on the activity, and
    // target.onClick has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.te_fwxy, "method 'onClick'");
    fwxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Scheduler_Activity target = this.target;
    // Because the target field is nulled below, a second unbind call stops here and does not reach
    // the listener cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;
    target.btnRegist = null;
    target.tetWeiChatLogin = null;
    target.tetWeiBoLogin = null;
    target.teLacuenta = null;
    target.tePass = null;
    target.imgReplace = null;
    target.imgReplaces = null;
    target.teForgetPas = null;

    // The anonymous listeners capture the activity, so they are removed from each view before the
    // reference to that view is dropped.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnRegistView.setOnClickListener(null);
    btnRegistView = null;
    weiChatLoginView.setOnClickListener(null);
    weiChatLoginView = null;
    weiBoLoginView.setOnClickListener(null);
    weiBoLoginView = null;
    imgReplaceView.setOnClickListener(null);
    imgReplaceView = null;
    imgReplacesView.setOnClickListener(null);
    imgReplacesView = null;
    forgetPasView.setOnClickListener(null);
    forgetPasView = null;
    fwxyView.setOnClickListener(null);
    fwxyView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
