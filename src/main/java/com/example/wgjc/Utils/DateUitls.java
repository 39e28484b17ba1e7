/*
 * Formats millisecond timestamps into fixed patterns using the device's default time zone and
 * locale. Each call creates a fresh SimpleDateFormat, so no formatter is shared between callers.
 */
package com.example.wgjc.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/*
 * 时间格式化, 传入的都是毫秒 (服务器给的秒 *1000)
 * 带时间的格式从第 11 位开始是时分, 列表用 substring(11) 取时间
 * */
public class DateUitls {

    //日期 2020-01-01
    public static String getDateToString(long milSecond) {
        // Passing seconds instead of milliseconds lands in January 1970. For example, 1600000000
        // gives a date around 1970-01-19.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(milSecond));
    }

    //日期时分秒 2020-01-01 08:30:00
    public static String getDateToStrings(long milSecond) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(milSecond));
    }

    //日期时分 2020-01-01 08:30
    public static String getDateToStringX(long milSecond) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(milSecond));
    }

    //通知列表时间 2020/01/01 08:30
    public static String getDateToStringX1(long milSecond) {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(milSecond));
    }

    //动态列表时间 01-01 08:30
    public static String getDateToStringK(long milSecond) {
        return new SimpleDateFormat("MM-dd HH:mm").format(new Date(milSecond));
    }

    //我的动态: 发布日期 2020-01-01
    public static String getDateToStringL(long milSecond) {
        // Produces the same output as getDateToString.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(milSecond));
    }

    //我的动态: 发布时分 08:30
    public static String getDateToStringM(long milSecond) {
        // Time only, so values from different days can read the same.
        return new SimpleDateFormat("HH:mm").format(new Date(milSecond));
    }
}
