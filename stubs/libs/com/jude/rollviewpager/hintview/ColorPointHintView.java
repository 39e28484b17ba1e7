/*
 * Stand-in for rollviewpager's ColorPointHintView (com.jude.rollviewpager.hintview), written from the app's calls:
 * a row of round dots, the current page's dot in focusColor, the others in normalColor.
 */
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class ColorPointHintView extends LinearLayout {
    private final int focusColor;
    private final int normalColor;

    public ColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
        setOrientation(HORIZONTAL);
        // The dots are always centred here, while in the library the hint's gravity is set through
        // RollPagerView.
        setGravity(Gravity.CENTER);
    }

    /** 按页数生成圆点 */
    public void initView(int length) {
        removeAllViews();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < length; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            dot.setLayoutParams(lp);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            addView(dot);
        }
        setCurrent(0);
    }

    public void setCurrent(int current) {
        for (int i = 0; i < getChildCount(); i++) {
            ((GradientDrawable) getChildAt(i).getBackground()).setColor(i == current ? focusColor : normalColor);
        }
    }
}
