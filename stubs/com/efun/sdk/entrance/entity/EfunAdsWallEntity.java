package com.efun.sdk.entrance.entity;

import com.efun.web.ads.inter.EfunAdsWeb;

/** Stand-in for the Efun SDK (sign-in, billing, ads, share; not rebuilt). */
public class EfunAdsWallEntity {

    public final boolean systemNotify;
    public final EfunAdsWeb.CloseCallBack closeCallBack;

    private EfunAdsWallEntity(boolean systemNotify, EfunAdsWeb.CloseCallBack closeCallBack) {
        this.systemNotify = systemNotify;
        this.closeCallBack = closeCallBack;
    }

    public static EfunAdsWallEntity getAdsWallDefault(boolean systemNotify, float width, float height, EfunAdsWeb.CloseCallBack closeCallBack) {
        return new EfunAdsWallEntity(systemNotify, closeCallBack);
    }
}
