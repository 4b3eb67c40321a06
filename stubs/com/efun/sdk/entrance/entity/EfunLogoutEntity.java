package com.efun.sdk.entrance.entity;

import com.efun.platform.login.comm.callback.EfunLogoutListener;

/** Stand-in for the Efun SDK (sign-in, billing, ads, share; not rebuilt). */
public class EfunLogoutEntity {

    public final EfunLogoutListener listener;

    public EfunLogoutEntity(EfunLogoutListener listener) {
        this.listener = listener;
    }
}
