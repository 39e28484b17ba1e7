/*
 * Binds SVRPlayerActivity's player and mediacontroller_title views into its player and rl_title
 * fields and forwards img_back clicks to the activity's onClick. The back view has no activity
 * field and is kept only in imgBackRef so its listener can be removed. unbind nulls both fields,
 * detaches that listener and throws IllegalStateException if it is called again.
 */
package com.example.wgjc.Home_Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.wgjc.R;
import com.example.wgjc.vrplayer.vr.VRPlayerView;

public class SVRPlayerActivity_ViewBinding implements Unbinder {
  private SVRPlayerActivity target;

  private View imgBackRef;

  @UiThread
  public SVRPlayerActivity_ViewBinding(SVRPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SVRPlayerActivity_ViewBinding(final SVRPlayerActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if player is missing or is not a VRPlayerView, so the layout must declare
    // that class for this id.
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", VRPlayerView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.mediacontroller_title, "field 'rl_title'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackRef = view;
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
    SVRPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.player = null;
    target.rl_title = null;

    imgBackRef.setOnClickListener(null);
    imgBackRef = null;
  }
}
