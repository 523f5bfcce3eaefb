/*
 * Wraps Log so debug output is switched in one place; String.valueOf turns a null message into the
 * text null.
 */
package com.rensavan.utils;

import android.util.Log;

/**
 * 调试日志，仅在 AppConfig.IS_DEBUG 时输出
 */
public class L {

    private static final String TAG = "gartavio";

    public static void i(String msg) {
        if (AppConfig.IS_DEBUG) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (AppConfig.IS_DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
