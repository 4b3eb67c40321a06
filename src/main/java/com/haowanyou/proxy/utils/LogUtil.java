/*
 * Thin wrapper over Android's info log that gives every message one shared tag by default.
 */
package com.haowanyou.proxy.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "RoundTable";

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
