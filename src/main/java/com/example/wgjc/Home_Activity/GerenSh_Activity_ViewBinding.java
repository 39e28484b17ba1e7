/*
 * Connects the views of GerenSh_Activity's layout to that activity's fields and sends clicks on
 * five of them to its onClick. The constructor looks up each view by id under a root view and
 * stores it in the matching target field. For each clickable view, it also keeps its own reference
 * so that unbind can detach the listener later. unbind must be called at most once: it clears the
 * target fields and listeners, and a second call throws. Both the constructor and unbind are
 * marked for the UI thread, because they touch views.
 */
package com.example.wgjc.Home_Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.wgjc.R;

public class GerenSh_Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings were already
   * released.
   */
  private GerenSh_Activity target;

  /**
   * Each *View field holds a view that was given a click listener, kept only so unbind can remove
   * that listener.
   */
  private View imgFm1View;

  private View imgFm2View;

  private View tetTijaoView;

  private View imgBackView;

  private View imgCloseView;

  @UiThread
  public GerenSh_Activity_ViewBinding(GerenSh_Activity target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole window
    // can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GerenSh_Activity_ViewBinding(final GerenSh_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming this field if the id is missing or the
    // view is not an EditText, so layout mismatches show up at bind time.
    target.m_tetName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'm_tetName'", EditText.class);
    target.m_tetTel = Utils.findRequiredViewAsType(source, R.id.edit_tel, "field 'm_tetTel'", EditText.class);
    target.m_tetSfzh = Utils.findRequiredViewAsType(source, R.id.edit_sfzh, "field 'm_tetSfzh'", EditText.class);
    // The view is looked up once and then cast, so the same View object backs both the field and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.img_fm1, "field 'm_imgFm1' and method 'onClick'");
    target.m_imgFm1 = Utils.castView(view, R.id.img_fm1, "field 'm_imgFm1'", ImageView.class);
    // Kept so unbind can remove the listener attached on the next line.
    imgFm1View = view;
    // ButterKnife's debouncing listener drops a rapid second click, then forwards the click to
    // target.onClick with the clicked view so that one method can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_fm2, "field 'm_imgFm2' and method 'onClick'");
    target.m_imgFm2 = Utils.castView(view, R.id.img_fm2, "field 'm_imgFm2'", ImageView.class);
    imgFm2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_tijao, "field 'm_tetTijao' and method 'onClick'");
    target.m_tetTijao = Utils.castView(view, R.id.tet_tijao, "field 'm_tetTijao'", TextView.class);
    tetTijaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.m_tetSmrz = Utils.findRequiredViewAsType(source, R.id.tet_smrz, "field 'm_tetSmrz'", TextView.class);
    target.m_tetDanw = Utils.findRequiredViewAsType(source, R.id.edit_danw, "field 'm_tetDanw'", EditText.class);
    target.m_tetZhiy = Utils.findRequiredViewAsType(source, R.id.edit_zhiy, "field 'm_tetZhiy'", EditText.class);
    target.m_rlHint = Utils.findRequiredViewAsType(source, R.id.rl_hint, "field 'm_rlHint'", RelativeLayout.class);
    target.m_tetHint = Utils.findRequiredViewAsType(source, R.id.tet_hint, "field 'm_tetHint'", TextView.class);
    // Back and close have no field on the target; only their click listener is wired and the view
    // is kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GerenSh_Activity target = this.target;
    // Prevents a double unbind, because the target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields releases the views it holds after the layout is gone.
    target.m_tetName = null;
    target.m_tetTel = null;
    target.m_tetSfzh = null;
    target.m_imgFm1 = null;
    target.m_imgFm2 = null;
    target.m_tetTijao = null;
    target.m_tetSmrz = null;
    target.m_tetDanw = null;
    target.m_tetZhiy = null;
    target.m_rlHint = null;
    target.m_tetHint = null;

    // Removing each listener drops the anonymous class's reference to the target, so a view that
    // outlives the activity does not keep it reachable.
    imgFm1View.setOnClickListener(null);
    imgFm1View = null;
    imgFm2View.setOnClickListener(null);
    imgFm2View = null;
    tetTijaoView.setOnClickListener(null);
    tetTijaoView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
