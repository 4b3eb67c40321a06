package com.efun.core.tools;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the Efun SDK (sign-in, billing, ads, share; not rebuilt). */
public class EfunToast {

    public static void showS(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
