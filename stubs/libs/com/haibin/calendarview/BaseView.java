/*
 * Stand-in for the calendar widget's common cell-view base (com.haibin.calendarview), written from what
 * group/IndexMonthView and group/IndexWeekView use: the paints, the cell size and text baseline, and the
 * list of day items set with setup(). The selected cell is today's.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {
    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected Paint mCurDayLunarTextPaint = new Paint();
    protected Paint mOtherMonthLunarTextPaint = new Paint();
    /** 节气、节日文字 */
    protected Paint mGlJrLunarTextPaint = new Paint();
    protected Paint mSelectedPaint = new Paint();

    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    protected List<Calendar> mItems = new ArrayList<>();
    protected int mCurrentItem = -1;

    public BaseView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Colours and text sizes are fixed here, while the library takes them from the calendar
        // widget's attributes.
        initTextPaint(mCurMonthTextPaint, 0xFF333333, 15 * density);
        initTextPaint(mOtherMonthTextPaint, 0xFFE1E1E1, 15 * density);
        initTextPaint(mCurDayTextPaint, Color.RED, 15 * density);
        initTextPaint(mCurDayLunarTextPaint, Color.RED, 10 * density);
        initTextPaint(mOtherMonthLunarTextPaint, 0xFF999999, 10 * density);
        initTextPaint(mGlJrLunarTextPaint, 0xFFFF8800, 10 * density);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0x80CFCFCF);
    }

    private static void initTextPaint(Paint paint, int color, float textSize) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setTextSize(textSize);
    }

    /** 设置要显示的日期 */
    public void setup(List<Calendar> items) {
        mItems = items;
        // Each setup call resets the highlight to today's cell, whereas in the library the
        // highlight follows the date the user selects.
        mCurrentItem = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isCurrentDay()) {
                mCurrentItem = i;
            }
        }
        invalidate();
    }

    /** 按视图大小和行数算出格子大小和文字基线 */
    void measureItems(int rows) {
        mItemWidth = getWidth() / 7;
        mItemHeight = rows > 0 ? getHeight() / rows : getHeight();
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
    }
}
