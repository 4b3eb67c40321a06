/*
 * Forwards SDK results to the game's Lua side. Each call is logged, then posted to the activity's
 * UI thread, where the Lua global function named by the event receives the value string.
 */
package com.haowanyou.proxy.utils;

import android.app.Activity;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

import sdk.protocol.base.RTGlobal;

/**
 * 通知游戏引擎
 */
public class GameProxyUtil {

    public static void onProxyToGame(Activity activity, final String event, final String value) {
        LogUtil.i(String.format("onProxyToGame %s : %s", event, value));
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(event, value);
            }
        });
    }

    public static void onProxyToEngine(String event) {
        onProxyToGame(RTGlobal.getInstance().getActivity(), event, "");
    }
}
