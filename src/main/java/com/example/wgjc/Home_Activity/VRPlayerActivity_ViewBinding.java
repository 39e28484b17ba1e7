/*
 * Connects VRPlayerActivity's annotated fields and its back-button click to views in its layout,
 * in the ButterKnife binder form that ButterKnife.bind(this) loads for that class. The constructor
 * looks up each view and wires a debouncing listener to img_back, and unbind undoes all of it
 * once.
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

public class VRPlayerActivity_ViewBinding implements Unbinder {

    private VRPlayerActivity target;
    private View viewImgBack;

    @UiThread
    public VRPlayerActivity_ViewBinding(VRPlayerActivity target) {
        // With only the activity given, lookups run from the window's decor view, so the layout
        // must already be set.
        this(target,target.getWindow().getDecorView());
    }
    @UiThread
    public VRPlayerActivity_ViewBinding(final VRPlayerActivity target, View view) {
        this.target = target;

        target.player = Utils.findRequiredViewAsType(view, R.id.player, "field 'player'",
                VRPlayerView.class);

        target.rl_title = Utils.findRequiredViewAsType(view, R.id.mediacontroller_title, "field 'rl_title'",
                RelativeLayout.class);
        // The view is kept so unbind can remove its listener, and findRequiredView throws if the
        // id is absent.
        viewImgBack = Utils.findRequiredView(view, R.id.img_back, "method 'onClick'");
        viewImgBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        VRPlayerActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.player = null;
        target.rl_title=null;
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
    }
}
