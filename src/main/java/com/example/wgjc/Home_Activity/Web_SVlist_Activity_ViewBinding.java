/*
 * Binds Web_SVlist_Activity's three annotated views and its back-button click, in the ButterKnife
 * binder form that ButterKnife.bind(this) loads for that class. Lookups throw if a view is missing
 * or of the wrong type. unbind clears the fields and the listener, after which the binder can't be
 * used again.
 */
package com.example.wgjc.Home_Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.wgjc.R;

public class Web_SVlist_Activity_ViewBinding implements Unbinder {

    private Web_SVlist_Activity target;
    private View viewImgBack;

    @UiThread
    public Web_SVlist_Activity_ViewBinding(Web_SVlist_Activity target) {
        // Lookups run from the window's decor view, so the activity's layout has to be in place
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Web_SVlist_Activity_ViewBinding(final Web_SVlist_Activity target, View source) {
        this.target = target;

        View view;
        // img_back both fills imgBack and, through a debouncing listener, calls onViewClicked. The
        // view is kept so unbind can detach that listener.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.m_relDpList = Utils.findRequiredViewAsType(source, R.id.rel_dpList, "field 'm_relDpList'",
                RecyclerView.class);

        target.m_tetTitle = Utils.findRequiredViewAsType(source, R.id.tet_title, "field 'm_tetTitle'",
                TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        Web_SVlist_Activity target = this.target;
        // A second unbind throws here instead of clearing fields that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.imgBack = null;
        target.m_relDpList = null;
        target.m_tetTitle = null;

        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
    }
}
