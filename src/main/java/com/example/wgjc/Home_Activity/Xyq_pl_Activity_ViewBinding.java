/*
 * Looks up the views of the Xyq_pl_Activity layout by id, stores them in that activity's fields,
 * and sends clicks on eight of them to its single onViewClicked method through debouncing
 * listeners. The one-argument constructor searches the window's decor view, and the two-argument
 * one searches any root it is given. Either constructor must run on the UI thread before the
 * activity reads those fields. unbind reverses the work: it clears every field it set, detaches
 * the eight listeners and drops the link to the activity, so a second call fails with
 * IllegalStateException.
 */
package com.example.wgjc.Home_Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.wgjc.R;

import tcking.github.com.giraffeplayer2.VideoView;

public class Xyq_pl_Activity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private Xyq_pl_Activity target;

  /**
   * Only views that received a click listener are kept here, so that unbind can remove those
   * listeners later. Views without listeners need no extra reference.
   */
  private View imgBackView;
  private View tetSendView;
  private View llAddGzView;
  private View imgDzView;
  private View tetDzView;
  private View imgScView;
  private View tetScView;
  private View llFxView;

  @UiThread
  public Xyq_pl_Activity_ViewBinding(Xyq_pl_Activity target) {
    // The decor view is the search root, so this constructor needs the activity's content view to
    // be set already. Otherwise every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Xyq_pl_Activity_ViewBinding(final Xyq_pl_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source. The description string goes
    // into that error, naming the field and the method that needed the view.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same method, so the activity must tell the views apart with
        // v.getId().
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step. If the view found is not a
    // RecyclerView, it throws with this description instead of returning a wrong type.
    target.m_relDpList = Utils.findRequiredViewAsType(source, R.id.rel_dpList, "field 'm_relDpList'", RecyclerView.class);
    target.m_tetTitle = Utils.findRequiredViewAsType(source, R.id.tet_title, "field 'm_tetTitle'", TextView.class);
    target.m_imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'm_imgHead'", ImageView.class);
    target.m_tetRname = Utils.findRequiredViewAsType(source, R.id.tet_rname, "field 'm_tetRname'", TextView.class);
    target.m_tetCont = Utils.findRequiredViewAsType(source, R.id.tet_cont, "field 'm_tetCont'", TextView.class);
    target.m_relXyqList = Utils.findRequiredViewAsType(source, R.id.recl_xyqlist, "field 'm_relXyqList'", RecyclerView.class);
    target.m_etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'm_etTitle'", EditText.class);
    // The send text, follow row, like and collect icons and labels, and share row below all get
    // the same listener pattern as the back button.
    view = Utils.findRequiredView(source, R.id.tet_send, "field 'm_tetSend' and method 'onViewClicked'");
    target.m_tetSend = Utils.castView(view, R.id.tet_send, "field 'm_tetSend'", TextView.class);
    tetSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_AddGz, "field 'm_llAddGz' and method 'onViewClicked'");
    target.m_llAddGz = Utils.castView(view, R.id.ll_AddGz, "field 'm_llAddGz'", LinearLayout.class);
    llAddGzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.m_tetPls = Utils.findRequiredViewAsType(source, R.id.tet_xy_pls, "field 'm_tetPls'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_dz, "field 'm_imgDz' and method 'onViewClicked'");
    target.m_imgDz = Utils.castView(view, R.id.img_dz, "field 'm_imgDz'", ImageView.class);
    imgDzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_dz, "field 'm_tetDz' and method 'onViewClicked'");
    target.m_tetDz = Utils.castView(view, R.id.tet_dz, "field 'm_tetDz'", TextView.class);
    tetDzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sc, "field 'm_imgSc' and method 'onViewClicked'");
    target.m_imgSc = Utils.castView(view, R.id.img_sc, "field 'm_imgSc'", ImageView.class);
    imgScView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_sc, "field 'm_tetSc' and method 'onViewClicked'");
    target.m_tetSc = Utils.castView(view, R.id.tet_sc, "field 'm_tetSc'", TextView.class);
    tetScView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.m_llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'm_llTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_fengx, "field 'm_llFx' and method 'onViewClicked'");
    target.m_llFx = Utils.castView(view, R.id.ll_fengx, "field 'm_llFx'", LinearLayout.class);
    llFxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This VideoView is the giraffeplayer2 class rather than the platform widget, so the layout
    // must declare that type for the cast to succeed.
    target.videoXh1 = Utils.findRequiredViewAsType(source, R.id.vv_xh1, "field 'videoXh1'", VideoView.class);
    // Several field names differ from their ids: img_vfm is bound to img_xh1, rlFxPic to
    // rl_fxroot, and m_rlFxbs to ra_fxbs. Search by id when tracing a view in the layout.
    target.img_vfm = Utils.findRequiredViewAsType(source, R.id.img_xh1, "field 'img_vfm'", ImageView.class);
    target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
    target.rl_fm = Utils.findRequiredViewAsType(source, R.id.rl_fm, "field 'rl_fm'", RelativeLayout.class);
    target.m_tetXh = Utils.findRequiredViewAsType(source, R.id.tet_xh, "field 'm_tetXh'", TextView.class);
    target.rlFxPic = Utils.findRequiredViewAsType(source, R.id.rl_fxroot, "field 'rlFxPic'", RelativeLayout.class);
    target.m_rlFxbs = Utils.findRequiredViewAsType(source, R.id.ra_fxbs, "field 'm_rlFxbs'", RelativeLayout.class);
    target.m_rlInput = Utils.findRequiredViewAsType(source, R.id.ra_input, "field 'm_rlInput'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Xyq_pl_Activity target = this.target;
    // target is set to null before any other cleanup, which makes unbind work once. A second call
    // reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled, so the activity keeps no references to its
    // views after unbind.
    target.imgBack = null;
    target.m_relDpList = null;
    target.m_tetTitle = null;
    target.m_imgHead = null;
    target.m_tetRname = null;
    target.m_tetCont = null;
    target.m_relXyqList = null;
    target.m_etTitle = null;
    target.m_tetSend = null;
    target.m_llAddGz = null;
    target.m_tetPls = null;
    target.m_imgDz = null;
    target.m_tetDz = null;
    target.m_imgSc = null;
    target.m_tetSc = null;
    target.m_llTop = null;
    target.m_llFx = null;
    target.videoXh1 = null;
    target.img_vfm = null;
    target.rl_video = null;
    target.rl_fm = null;
    target.m_tetXh = null;
    target.rlFxPic = null;
    target.m_rlFxbs = null;
    target.m_rlInput = null;

    // Each listener captures target, so it is removed before its view reference is dropped. This
    // way the views no longer lead back to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tetSendView.setOnClickListener(null);
    tetSendView = null;
    llAddGzView.setOnClickListener(null);
    llAddGzView = null;
    imgDzView.setOnClickListener(null);
    imgDzView = null;
    tetDzView.setOnClickListener(null);
    tetDzView = null;
    imgScView.setOnClickListener(null);
    imgScView = null;
    tetScView.setOnClickListener(null);
    tetScView = null;
    llFxView.setOnClickListener(null);
    llFxView = null;
  }
}
