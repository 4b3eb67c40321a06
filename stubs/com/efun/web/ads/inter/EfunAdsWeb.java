package com.efun.web.ads.inter;

/** Stand-in for the Efun SDK (sign-in, billing, ads, share; not rebuilt). */
public interface EfunAdsWeb {
    interface CloseCallBack {
        void webViewClosed();
    }
}
