package com.efun.sdk.entrance.constant;

/** Stand-in for the Efun SDK (sign-in, billing, ads, share; not rebuilt). */
public enum EfunInvitationType {
    EFUN_INVITE_FACEBOOK
}
