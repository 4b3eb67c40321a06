package com.efun.core.tools;

/** Stand-in for the Efun SDK (sign-in, billing, ads, share; not rebuilt). */
public class EfunLogUtil {

    public static boolean debug;
    public static boolean info;

    public static void enableDebug(boolean enable) {
        debug = enable;
    }

    public static void enableInfo(boolean enable) {
        info = enable;
    }
}
