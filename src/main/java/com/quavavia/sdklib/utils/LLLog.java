/*
 * Error logging to android.util.Log, using the tag LLSDK when none is given.
 */
package com.quavavia.sdklib.utils;

import android.util.Log;

/**
 * SDK 日志
 */
public class LLLog {
    private static final String DEFAULT_TAG = "LLSDK";

    public static void e(String tag, String msg) {
        // String.valueOf makes a null message log as the text null.
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }
}
