package com.efun.sdk.callback;

import android.os.Bundle;

/** Stand-in for the Efun SDK (sign-in, billing, ads, share; not rebuilt). */
public interface EfunInviteCallBack {
    void onCloseInvite(Bundle data);
}
