package com.haowanyou.proxy.utils;

import android.content.Context;

public class ReflectUtil {

    /**
     * @return the app's drawable of that name, 0 when none
     */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
