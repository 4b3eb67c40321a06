package org.cocos2dx.lib;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the game engine's Lua bridge (not rebuilt): records and logs each call as "name value".
 */
public class Cocos2dxLuaJavaBridge {

    public static final List<String> calls = new CopyOnWriteArrayList<>();

    public static int callLuaGlobalFunctionWithString(String name, String value) {
        calls.add(name + " " + value);
        Log.i("Cocos2dxLuaJavaBridge", name + " " + value);
        return 0;
    }
}
