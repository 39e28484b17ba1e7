/*
 * Finds roll_view_pager in the given view (the decor view by default) and stores it in
 * Guidance_Activity.rollViewPager; unbind clears that field and the target, and throws if called a
 * second time.
 */
package com.example.wgjc.Have_LoginRegist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.wgjc.R;
import com.jude.rollviewpager.RollPagerView;

public class Guidance_Activity_ViewBinding implements Unbinder {
    private Guidance_Activity target;

    @UiThread
    public Guidance_Activity_ViewBinding(Guidance_Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Guidance_Activity_ViewBinding(Guidance_Activity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or is not a RollPagerView.
        target.rollViewPager = Utils.findRequiredViewAsType(source, R.id.roll_view_pager, "field 'rollViewPager'", RollPagerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Guidance_Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rollViewPager = null;
    }
}
