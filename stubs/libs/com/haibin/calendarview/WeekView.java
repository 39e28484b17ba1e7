/*
 * Stand-in for the calendar widget's WeekView (com.haibin.calendarview), written from group/IndexWeekView:
 * lays up to 7 day items out in one row and has the subclass draw each cell, after onPreviewHook().
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        measureItems(1);
        onPreviewHook();
        for (int i = 0; i < mItems.size() && i < 7; i++) {
            Calendar calendar = mItems.get(i);
            int x = i * mItemWidth;
            boolean hasScheme = !calendar.getSchemes().isEmpty();
            boolean isSelected = i == mCurrentItem;
            if (isSelected) {
                onDrawSelected(canvas, calendar, x, hasScheme);
            }
            if (hasScheme) {
                onDrawScheme(canvas, calendar, x);
            }
            onDrawText(canvas, calendar, x, hasScheme, isSelected);
        }
    }

    /** 绘制前调用 */
    protected void onPreviewHook() {
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);
}
