/*
 * Binds Play2DVideo_Activity's video_view into its videoView field and forwards clicks on img_back
 * to the activity's onClick. The back view is held only in imgBackRef so that unbind can detach
 * its listener. unbind also nulls videoView, and it throws IllegalStateException if it is called a
 * second time.
 */
package com.example.wgjc.Home_Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.wgjc.R;

import tcking.github.com.giraffeplayer2.VideoView;

public class Play2DVideo_Activity_ViewBinding implements Unbinder {
  private Play2DVideo_Activity target;

  private View imgBackRef;

  @UiThread
  public Play2DVideo_Activity_ViewBinding(Play2DVideo_Activity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Play2DVideo_Activity_ViewBinding(final Play2DVideo_Activity target, View source) {
    this.target = target;

    View view;
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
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
    Play2DVideo_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;

    imgBackRef.setOnClickListener(null);
    imgBackRef = null;
  }
}
