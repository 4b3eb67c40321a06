package com.efun.interfaces.feature.share.util;

import android.graphics.Bitmap;

import com.efun.sdk.callback.EfunShareCallback;
import com.efun.sdk.entrance.entity.EfunShareEntity;

/** Stand-in for the Efun SDK (sign-in, billing, ads, share; not rebuilt). */
public class EfunFacebookShare {

    public static EfunShareEntity getFBOnlineShareEntity(String url, String pictureUrl, String title, String description, EfunShareCallback callback) {
        return new EfunShareEntity(url, null, callback);
    }

    public static EfunShareEntity getFBLocalPicShareEntity(Bitmap[] bitmaps, EfunShareCallback callback) {
        return new EfunShareEntity(null, bitmaps, callback);
    }
}
