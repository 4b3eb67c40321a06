package com.efun.platform.login.comm.callback;

/** Stand-in for the Efun SDK (sign-in, billing, ads, share; not rebuilt). */
public interface EfunLogoutListener {
    void afterLogout();
}
