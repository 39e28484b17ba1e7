package com.example.wgjc.Utils;

import android.util.Log;

/**
 * LOG_ENABLE is a compile-time constant, so setting it false silences all five levels at once.
 * Callers still build their message strings before each call.
 */
public class Logger {

         //输出日志
        private static final boolean LOG_ENABLE = true;

            /**
             * level Info
             * @param tag  tag
             * @param msg  message
             */
            public static void i(String tag, String msg) {
                if (LOG_ENABLE)
                    Log.i(tag, msg);
            }

            /**
             * level Verbose
             * @param tag  tag
             * @param msg  message
             */
            public static void v(String tag, String msg) {
                if (LOG_ENABLE)
                    Log.v(tag, msg);
            }

            /**
             * level Debug
             * @param tag  tag
             * @param msg  message
             */
            public static void d(String tag, String msg) {
                if (LOG_ENABLE)
                    Log.d(tag, msg);
            }

            /**
             * level Warn
             * @param tag  tag
             * @param msg  message
             */
            public static void w(String tag, String msg) {
                if (LOG_ENABLE)
                    Log.w(tag, msg);
            }

            /**
             * level Error
             * @param tag  tag
             * @param msg  message
             */
            public static void e(String tag, String msg) {
                if (LOG_ENABLE)
                    Log.e(tag, msg);
            }

}
