package com.efun.sdk.entrance.entity;

import com.efun.platform.login.comm.callback.OnEfunLoginListener;

/** Stand-in for the Efun SDK (sign-in, billing, ads, share; not rebuilt). */
public class EfunLoginEntity {

    public final OnEfunLoginListener listener;

    public EfunLoginEntity(OnEfunLoginListener listener) {
        this.listener = listener;
    }
}
