package com.efun.core.callback;

import android.os.Bundle;

/** Stand-in for the Efun SDK (sign-in, billing, ads, share; not rebuilt). */
public interface EfunPayCallBack {
    void onPaySuccess(Bundle payResult);

    void onPayFailure(Bundle payResult);
}
