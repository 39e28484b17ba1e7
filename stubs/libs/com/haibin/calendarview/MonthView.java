/*
 * Stand-in for the calendar widget's MonthView (com.haibin.calendarview), written from group/IndexMonthView:
 * lays the day items out 7 to a row and has the subclass draw each cell.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MonthView extends BaseView {

    public MonthView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int rows = (mItems.size() + 6) / 7;
        measureItems(rows);
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            boolean hasScheme = !calendar.getSchemes().isEmpty();
            boolean isSelected = i == mCurrentItem;
            if (isSelected) {
                // The return value is ignored here; in the library, a false result for a selected
                // cell skips onDrawScheme for that cell.
                onDrawSelected(canvas, calendar, x, y, hasScheme);
            }
            if (hasScheme) {
                onDrawScheme(canvas, calendar, x, y);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
