/*
 * Draws each day cell of a month grid for the calendar view library: a filled selection rectangle,
 * scheme markers and the day-number text. For a day with schemes, onDrawScheme either draws one
 * bitmap picked by the scheme count (when MyApplication.g_bXcBjqh is set) or up to eight coloured
 * dots stacked down the cell. When MyApplication.bNongL is off and a marker was drawn, it then
 * writes the first scheme's getOther() text, cut to three characters. onDrawText draws the day
 * number and, when bNongL is on, a second line in that same spot, so only one of the two lines is
 * ever shown. The cell size, mTextBaseLine and the text paints come from the inherited MonthView
 * state; the dip-based sizes are fixed in the constructor.
 */
package com.example.wgjc.group;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.example.wgjc.R;
import com.example.wgjc.Utils.MyApplication;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

import java.util.List;

public class IndexMonthView extends MonthView {
    /**
     * Fill paint for scheme dots; onDrawScheme overwrites its colour for each dot, so it keeps the
     * last dot's colour between draws.
     */
    private Paint mSchemeBasicPaint = new Paint();
    /**
     * Pixel sizes from dipToPx: mH sets the vertical step between dots, mW the horizontal offset
     * of the marker column, mPadding the selection inset and dot offset, and mPW the dot radius.
     */
    private int mH, mW, mPadding, mPW;
    public IndexMonthView(Context context) {
        super(context);

        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setColor(0xFF333333);
        mSchemeBasicPaint.setFakeBoldText(true);

        // Converted once per view; at density 2, 2dp becomes 4px and 8dp becomes 16px.
        mPadding = dipToPx(getContext(), 2);
        mH = dipToPx(getContext(), 2);
        mW = dipToPx(getContext(), 8);
        mPW = dipToPx(getContext(), 2);
    }


    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        mSelectedPaint.setStyle(Paint.Style.FILL);
        // Inset by mPadding on every side, so adjacent selected cells keep a visible gap.
        canvas.drawRect(x + mPadding, y + mPadding, x + mItemWidth - mPadding, y + mItemHeight - mPadding, mSelectedPaint);
        return true;

    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        boolean result = false;
        List<Calendar.Scheme> schemes = calendar.getSchemes();
        // Index of the last scheme, or -1 for an empty list; in that case every marker is skipped
        // and result stays false.
        int schemeCount = schemes.size() - 1;
        if (schemeCount>=0){
            if (MyApplication.g_bXcBjqh){
                // The box starts 2*mW right of the cell centre and 2*mH below the cell top; only
                // its left and top are used, with the bitmap shifted 20px left.
                RectF r = new RectF(x+mItemWidth/2 + mW * 2, y + mH*2,  x+mItemWidth/2 + mW * 3, y + mH * 2 + mPadding + 3);

                Bitmap bmp = null;
                // Chooses the bitmap by count: one scheme gives bj_1, nine give bj_9, and ten or
                // more give bj_10. The resource is decoded again on every draw.
                switch (schemeCount){
                    case 0:
                        bmp= BitmapFactory.decodeResource(MyApplication.context.getResources(),R.mipmap.bj_1);
                        break;
                    case 1:
                        bmp= BitmapFactory.decodeResource(MyApplication.context.getResources(),R.mipmap.bj_2);
                        break;
                    case 2:
                        bmp= BitmapFactory.decodeResource(MyApplication.context.getResources(),R.mipmap.bj_3);
                        break;
                    case 3:
                        bmp= BitmapFactory.decodeResource(MyApplication.context.getResources(),R.mipmap.bj_4);
                        break;
                    case 4:
                        bmp= BitmapFactory.decodeResource(MyApplication.context.getResources(),R.mipmap.bj_5);
                        break;
                    case 5:
                        bmp= BitmapFactory.decodeResource(MyApplication.context.getResources(),R.mipmap.bj_6);
                        break;
                    case 6:
                        bmp= BitmapFactory.decodeResource(MyApplication.context.getResources(),R.mipmap.bj_7);
                        break;
                    case 7:
                        bmp= BitmapFactory.decodeResource(MyApplication.context.getResources(),R.mipmap.bj_8);
                        break;
                    case 8:
                        bmp= BitmapFactory.decodeResource(MyApplication.context.getResources(),R.mipmap.bj_9);
                        break;
                    default:
                        bmp= BitmapFactory.decodeResource(MyApplication.context.getResources(),R.mipmap.bj_10);
                        break;
                }
                result = true;
                canvas.drawBitmap(bmp,r.left-20,r.top,null);
            }else {
                // Caps the dots at eight, taken from the first eight schemes.
                int count = schemeCount+1;
                if (schemeCount+1>8)
                {count=8;}
                for (int i = 1; i <= count; i++) {
                    // A scheme colour of 0 produces no dot.
                    if (schemes.get(i-1).getShcemeColor()!=0)
                    {
                        // Each dot box moves down 2*mH+3 px per index. At density 2 (mH=4,
                        // mPadding=4), dot 1 spans y+7..y+15 and dot 2 spans y+18..y+26.
                        RectF r = new RectF(x+mItemWidth/2 + mW * 2, y + mH*i*2-mPadding+3*i, x+mItemWidth/2 + mW * 3, y + mH * (i+1)*2-mPadding+3*i);
                        // A colour of 112233 also draws nothing and leaves result unchanged.
                        if (schemes.get(i-1).getShcemeColor()!=112233){
                            result = true;
                            mSchemeBasicPaint.setColor(schemes.get(i-1).getShcemeColor());
                            canvas.drawCircle(r.centerX(), r.centerY(), mPW, mSchemeBasicPaint);
                        }
                    }
                }
            }
        }
        // Uses the same x as the lunar line in onDrawText; the bNongL check keeps the two texts
        // from overlapping.
        int level=x+mItemWidth/2 - 25;
        if (!MyApplication.bNongL&&result)
        {
            // result is true only after a scheme was seen, so get(0) exists. The text always comes
            // from the first scheme, even when that scheme drew no dot.
            String content = schemes.get(0).getOther();
            if (content.length() > 3)
                content = content.substring(0, 3);
            canvas.drawText(content, level, mTextBaseLine + y + mItemHeight / 10+28, calendar.isCurrentDay() ? mCurDayLunarTextPaint : mOtherMonthLunarTextPaint);
        }

    }
    private static int dipToPx(Context context, float dip){
        // Adding 0.5 before truncation rounds to the nearest pixel; 2.5dp at density 1.5 gives
        // 4.25, which becomes 4.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {

        // The day number sits 20px left of the cell centre and a sixth of the cell height above
        // mTextBaseLine.
        final int cx = x + mItemWidth / 2-20;
        final int cy = y - mItemHeight / 6;

        if (MyApplication.bNongL)
        {
            int level=x+mItemWidth/2 - 25;
            String sc=calendar.getSolarTerm();
            String sj=calendar.getGregorianFestival();
            String st=calendar.getTraditionFestival();
            // The first non-empty value wins, in this order: solar term, Gregorian festival,
            // traditional festival, then the lunar date. Today's cell always uses
            // mCurDayLunarTextPaint.
            if (!sc.equals("")) {
                canvas.drawText(sc, level, mTextBaseLine + y + mItemHeight / 10+28,  calendar.isCurrentDay() ?mCurDayLunarTextPaint : mGlJrLunarTextPaint);
            }else if (!sj.equals("")){
                canvas.drawText(sj, level, mTextBaseLine + y + mItemHeight / 10+28,  calendar.isCurrentDay() ?mCurDayLunarTextPaint : mGlJrLunarTextPaint);
            }else if (!st.equals("")){
                canvas.drawText(st, level, mTextBaseLine + y + mItemHeight / 10+28, calendar.isCurrentDay() ?mCurDayLunarTextPaint : mGlJrLunarTextPaint);
            }else {
                canvas.drawText(calendar.getLunar(), level, mTextBaseLine + y + mItemHeight / 10+28, calendar.isCurrentDay() ?mCurDayLunarTextPaint : mOtherMonthLunarTextPaint);
            }

        }

        // The paint is chosen in order: today, then the current month, otherwise the other-month
        // paint.
        canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + cy,
                calendar.isCurrentDay() ? mCurDayTextPaint :
                        calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);

    }
}
