package com.efun.sdk.entrance.entity;

import android.graphics.Bitmap;

import com.efun.sdk.callback.EfunShareCallback;

/** Stand-in for the Efun SDK (sign-in, billing, ads, share; not rebuilt). */
public class EfunShareEntity {

    public final String url;
    public final Bitmap[] bitmaps;
    public final EfunShareCallback callback;

    public EfunShareEntity(String url, Bitmap[] bitmaps, EfunShareCallback callback) {
        this.url = url;
        this.bitmaps = bitmaps;
        this.callback = callback;
    }
}
