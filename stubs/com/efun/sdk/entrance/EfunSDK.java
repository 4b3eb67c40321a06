package com.efun.sdk.entrance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.efun.platform.login.comm.bean.LoginParameters;
import com.efun.sdk.entrance.entity.EfunAdsWallEntity;
import com.efun.sdk.entrance.entity.EfunInvitationEntity;
import com.efun.sdk.entrance.entity.EfunLoginEntity;
import com.efun.sdk.entrance.entity.EfunLogoutEntity;
import com.efun.sdk.entrance.entity.EfunPayEntity;
import com.efun.sdk.entrance.entity.EfunPlatformEntity;
import com.efun.sdk.entrance.entity.EfunShareEntity;
import com.efun.sdk.entrance.entity.EfunTrackingEventEntity;

import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Efun SDK (sign-in, billing, ads, share; not rebuilt): records each call as
 * "name args" and answers at once. Billing answers unpaid unless a test sets it paid.
 */
public class EfunSDK {

    private static final EfunSDK instance = new EfunSDK();

    public final List<String> calls = new CopyOnWriteArrayList<>();
    private final long userId = 100000 + new Random().nextInt(900000);
    private String loginCode = "1000";
    private boolean paid;

    public static EfunSDK getInstance() {
        return instance;
    }

    public void setLoginCode(String loginCode) {
        this.loginCode = loginCode;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    private void record(String name, Object args) {
        String call = args == null ? name : name + " " + args;
        calls.add(call);
        Log.i("EfunSDK", call);
    }

    public void initial(Activity activity) { record("initial", null); }
    public void onCreate(Activity activity, Bundle bundle) { record("onCreate", null); }
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) { record("onActivityResult", requestCode + "," + resultCode); }
    public void onPause(Activity activity) { record("onPause", null); }
    public void onResume(Activity activity) { record("onResume", null); }
    public void onDestroy(Activity activity) { record("onDestroy", null); }
    public void onStop(Activity activity) { record("onStop", null); }
    public void onStart(Activity activity) { record("onStart", null); }
    public void onRestart(Activity activity) { record("onRestart", null); }
    public void onNewIntent(Activity activity, Intent intent) { record("onNewIntent", intent); }
    public void efunDestoryPlatform(Activity activity) { record("efunDestoryPlatform", null); }

    public void efunAdsWall(Activity activity, EfunAdsWallEntity entity) {
        record("efunAdsWall", entity.systemNotify);
        entity.closeCallBack.webViewClosed();
    }

    public void efunLogin(Activity activity, EfunLoginEntity entity) {
        record("efunLogin", null);
        String timestamp = String.valueOf(System.currentTimeMillis());
        String sign = Integer.toHexString((userId + timestamp).hashCode());
        entity.listener.onFinishLoginProcess(new LoginParameters(loginCode, userId, timestamp, sign));
    }

    public void efunLogout(Activity activity, EfunLogoutEntity entity) {
        record("efunLogout", null);
        entity.listener.afterLogout();
    }

    public void efunPay(Activity activity, EfunPayEntity entity) {
        record("efunPay", entity.args);
        if (paid) {
            entity.callBack.onPaySuccess(new Bundle());
        } else {
            entity.callBack.onPayFailure(new Bundle());
        }
    }

    public void efunTrackingEvent(Activity activity, EfunTrackingEventEntity entity) {
        record("efunTrackingEvent", entity.eventName);
    }

    public void efunShowPlatform(Activity activity, EfunPlatformEntity entity) {
        record("efunShowPlatform", entity.args);
    }

    public void efunShare(Activity activity, EfunShareEntity entity) {
        record("efunShare", entity.url);
        boolean picture = false;
        for (Bitmap bitmap : entity.bitmaps == null ? new Bitmap[0] : entity.bitmaps) {
            picture |= bitmap != null;
        }
        if (entity.url != null || picture) {
            entity.callback.onShareSuccess(new Bundle());
        } else {
            entity.callback.onShareFail(new Bundle());
        }
    }

    public void efunInvitation(Activity activity, EfunInvitationEntity entity) {
        record("efunInvitation", entity.args);
        entity.callBack.onCloseInvite(new Bundle());
    }
}
