/*
 * Draws each day cell of a single-row week strip, using the same scheme and text logic as the
 * month cell but without a y parameter, so every vertical position is relative to the row top.
 * onDrawScheme shows either a count-based bitmap, bottom-aligned near the cell bottom
 * (MyApplication.g_bXcBjqh set), or up to eight coloured dots. When MyApplication.bNongL is off
 * and something was drawn, it adds the first scheme's getOther() text cut to four characters.
 * onDrawText draws the day number and, when bNongL is on, a festival or lunar line in that same
 * spot. The padding and dot radius are larger than in the month cell.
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
import com.haibin.calendarview.WeekView;

import java.util.List;

public class IndexWeekView extends WeekView {


    /**
     * Fill paint for the dots; each drawn dot resets its colour.
     */
    private Paint mSchemeBasicPaint = new Paint();
    /**
     * Pixel sizes set once in the constructor: mH is the dot step, mW the column offset, mPadding
     * the inset and mPW the dot radius.
     */
    private int mH, mW, mPadding, mPW;

    public IndexWeekView(Context context) {
        super(context);
        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setColor(0xFF333333);
        mSchemeBasicPaint.setFakeBoldText(true);

        // At density 2 these become 8px padding, 4px mH, 16px mW and a 5px radius.
        mPadding = dipToPx(getContext(), 4);
        mH = dipToPx(getContext(), 2);
        mW = dipToPx(getContext(), 8);
        mPW = dipToPx(getContext(), 2.5f);
    }

    /**
     * Nothing is precomputed before drawing.
     */
    @Override
    protected void onPreviewHook() {
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        mSelectedPaint.setStyle(Paint.Style.FILL);
        // Top and bottom are measured from 0, because the row's own height is the cell height.
        canvas.drawRect(x + mPadding, mPadding, x + mItemWidth - mPadding, mItemHeight - mPadding, mSelectedPaint);

        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        // Starts true for any non-empty scheme list; the dot branch resets it below.
        boolean result = true;
        if (calendar.getSchemes().size()==0)
            result=false;

        List<Calendar.Scheme> schemes = calendar.getSchemes();
        int schemeCount = schemes.size() - 1;
        if (schemeCount>=0){
            if (MyApplication.g_bXcBjqh){
                // r.top is mItemHeight - 2*mH, which is mItemHeight-8 at density 2; only left and
                // top are used.
                RectF r = new RectF(x+mItemWidth/2 + mW * 2, mItemHeight-mH * 2,  x+mItemWidth/2 + mW * 3, mItemHeight-mH - mPadding - 10);

                Bitmap bmp = null;
                // One scheme gives bj_1, nine give bj_9, and ten or more give bj_10; the resource
                // is decoded on each draw.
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
                // Subtracting the bitmap height puts its bottom edge on r.top. Passing
                // mSelectedPaint applies that paint's alpha and filtering.
                canvas.drawBitmap(bmp,r.left-20,r.top-bmp.getHeight(),mSelectedPaint);
            }else {
                int count = schemeCount+1;
                if (schemeCount+1>8)
                {count=8;}
                // Reset so the text below appears only if at least one dot is really drawn.
                result = false;
                for (int i = 1; i <= count; i++) {
                    if (schemes.get(i-1).getShcemeColor()!=0)
                    {
                        // At density 2 (mH=4, mPadding=8), dot 1 spans 3..11 and dot 2 spans
                        // 14..22, a step of 2*mH+3 = 11px.
                        RectF r = new RectF(x+mItemWidth/2 + mW * 2, mH * i*2-mPadding+3*i, x+mItemWidth/2 + mW * 3, mH * (i+1)*2-mPadding+3*i);

                        // Colours 0 and 112233 both produce no dot and leave result false.
                        if (schemes.get(i-1).getShcemeColor()!=112233){
                            result = true;
                            mSchemeBasicPaint.setColor(schemes.get(i-1).getShcemeColor());
                            canvas.drawCircle(r.centerX(), r.centerY(), mPW, mSchemeBasicPaint);
                        }
                    }
                }
            }
        }
        // Matches the lunar-line x in onDrawText; the bNongL check keeps only one of the two
        // texts.
        int level=x+mItemWidth/2 - 25;
        if (!MyApplication.bNongL&&result)
        {
            // result is false for an empty list, so get(0) is reached only when a scheme exists.
            String content = schemes.get(0).getOther();
            // Allows four characters here, against three in the month cell.
            if (content.length() > 4)
                content = content.substring(0, 4);
            canvas.drawText(content, level, mTextBaseLine + mItemHeight / 10+28, calendar.isCurrentDay() ? mCurDayLunarTextPaint : mOtherMonthLunarTextPaint);
        }


    }

    private static int dipToPx(Context context, float dip) {
        // Rounds to the nearest pixel, so 2.5dp at density 2 gives exactly 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        final float cx = x + mItemWidth / 2 - 20;
        // The value is negative because it is added to mTextBaseLine, lifting the number by a
        // sixth of the cell height (integer division before negation).
        final float cy = -mItemHeight / 6;
        if (MyApplication.bNongL)
        {
            int level=x+mItemWidth/2 - 25;
            String sc=calendar.getSolarTerm();
            String sj=calendar.getGregorianFestival();
            String st=calendar.getTraditionFestival();
            // Priority is solar term, Gregorian festival, traditional festival, then lunar date;
            // today always uses mCurDayLunarTextPaint.
            if (!sc.equals("")) {
                canvas.drawText(sc, level, mTextBaseLine + mItemHeight / 10+28,  calendar.isCurrentDay() ?mCurDayLunarTextPaint : mGlJrLunarTextPaint);
            }else if (!sj.equals("")){
                canvas.drawText(sj, level, mTextBaseLine + mItemHeight / 10+28,  calendar.isCurrentDay() ?mCurDayLunarTextPaint : mGlJrLunarTextPaint);
            }else if (!st.equals("")){
                canvas.drawText(st, level, mTextBaseLine +  mItemHeight/ 10+28, calendar.isCurrentDay() ?mCurDayLunarTextPaint : mGlJrLunarTextPaint);
            }else {
                canvas.drawText(calendar.getLunar(), level, mTextBaseLine + mItemHeight / 10+28, calendar.isCurrentDay() ?mCurDayLunarTextPaint : mOtherMonthLunarTextPaint);
            }

        }

        // The paint is chosen in order: today, then the current month, otherwise the other-month
        // paint.
        canvas.drawText(String.valueOf(calendar.getDay()), cx, cy + mTextBaseLine,
                calendar.isCurrentDay() ? mCurDayTextPaint :
                        calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);

    }
}
