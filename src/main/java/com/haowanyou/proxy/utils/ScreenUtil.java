/*
 * Reads the activity's current configuration. Any orientation other than landscape, including
 * portrait or undefined, gives false.
 */
package com.haowanyou.proxy.utils;

import android.app.Activity;
import android.content.res.Configuration;

public class ScreenUtil {

    /**
     * @return true when landscape
     */
    public static boolean screenOrientation(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
