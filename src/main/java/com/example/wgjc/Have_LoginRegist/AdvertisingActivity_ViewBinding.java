/*
 * Wires AdvertisingActivity's two views. The one-argument constructor searches the window's decor
 * view; the two-argument one finds img_GuangG and tet_backTime in source, casts them into the
 * activity's fields and gives each a debouncing listener that forwards to onClick. unbind undoes
 * this and may run only once.
 */
package com.example.wgjc.Have_LoginRegist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.wgjc.R;

public class AdvertisingActivity_ViewBinding implements Unbinder {
    private AdvertisingActivity target;

    private View imgGuangGView;
    private View tetBackTimeView;

    @UiThread
    public AdvertisingActivity_ViewBinding(AdvertisingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdvertisingActivity_ViewBinding(final AdvertisingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, naming the field and method in
        // the message.
        view = Utils.findRequiredView(source, R.id.img_GuangG, "field 'imgGuangG' and method 'onClick'");
        target.imgGuangG = Utils.castView(view, R.id.img_GuangG, "field 'imgGuangG'", ImageView.class);
        imgGuangGView = view;
        // DebouncingOnClickListener drops taps that come in quick succession, so a fast double tap
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tet_backTime, "field 'tetBackTime' and method 'onClick'");
        target.tetBackTime = Utils.castView(view, R.id.tet_backTime, "field 'tetBackTime'", TextView.class);
        tetBackTimeView = view;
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
        AdvertisingActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgGuangG = null;
        target.tetBackTime = null;

        // Removing the listeners drops the views' references to the activity through this binding.
        imgGuangGView.setOnClickListener(null);
        imgGuangGView = null;
        tetBackTimeView.setOnClickListener(null);
        tetBackTimeView = null;
    }
}
