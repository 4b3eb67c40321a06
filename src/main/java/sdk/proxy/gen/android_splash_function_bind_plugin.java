/*
 * Registers the android_splash_function title: its plugin class for FTMediator, and an event map
 * in which each of the four splash events calls the method of the same name. RTProxyer finds this
 * class by title and calls both methods by reflection.
 */
package sdk.proxy.gen;

import gf.roundtable.util.PluginFactory;

import java.util.HashMap;
import java.util.Map;

public class android_splash_function_bind_plugin {

    public static void registerPlugin() {
        PluginFactory.putPluginWithTitle("android_splash_function", "sdk.proxy.mediator.BJMSplashMediator");
    }

    public static void registerEvents() {
        Map<String, String> params = new HashMap<>();
        params.put("cocos2dShowSplash", "cocos2dShowSplash");
        params.put("cocos2dCloseSplash", "cocos2dCloseSplash");
        params.put("u3dShowSplash", "u3dShowSplash");
        params.put("u3dCloseSplash", "u3dCloseSplash");
        PluginFactory.putPluginWithEvents("android_splash_function", params);
    }
}
