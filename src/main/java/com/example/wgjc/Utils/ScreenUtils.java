/*
 * Converts dp to px with the system display density, rounding to the nearest pixel, with no
 * Context needed.
 */
package com.example.wgjc.Utils;

import android.content.res.Resources;

/*
 * 屏幕尺寸换算
 * */
public class ScreenUtils {

    //dp 转 px
    public static int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
