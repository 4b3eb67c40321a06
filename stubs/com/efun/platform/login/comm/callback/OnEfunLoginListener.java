package com.efun.platform.login.comm.callback;

import com.efun.platform.login.comm.bean.LoginParameters;

/** Stand-in for the Efun SDK (sign-in, billing, ads, share; not rebuilt). */
public interface OnEfunLoginListener {
    void onFinishLoginProcess(LoginParameters params);
}
