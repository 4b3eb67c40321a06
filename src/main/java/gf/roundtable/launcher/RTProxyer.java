/*
 * Boots the plugin framework and fans calls out to plugins. Startup reads assets/roundtable.json
 * into a fresh RTGlobal and runs each listed title's generated bind class to fill PluginFactory.
 * FTMediator then instantiates the plugins, each gets initApplication, and activity creation is
 * hooked so the newest activity is stored globally and passed to every plugin's onCreate. After
 * that, the host's lifecycle forwards loop over all plugins in registration order. Named events
 * reach at most one plugin method, chosen through the PluginFactory event maps.
 */
package gf.roundtable.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;

import com.haowanyou.proxy.utils.LogUtil;

import gf.roundtable.util.FTMediator;
import gf.roundtable.util.PluginFactory;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Map;
import java.util.Scanner;

import sdk.protocol.base.RTGlobal;
import sdk.protocol.base.RTPlugin;
import sdk.protocol.model.Params;
import sdk.protocol.model.ProjectInfo;

/**
 * 启动插件, 分发事件
 */
public class RTProxyer {

    /**
     * Eagerly created singleton, shared by the application hooks and the game-side entry points.
     */
    private static final RTProxyer instance = new RTProxyer();

    public static RTProxyer getInstance() {
        return instance;
    }

    /**
     * Live view of FTMediator's map, so each loop sees the plugins from the latest createPlugins.
     * It is empty until initApplication has run.
     */
    private Collection<RTPlugin> plugins() {
        return FTMediator.getInstance().getPlugins().values();
    }

    public void initApplication(Application application) {
        try {
            // Starting from a fresh RTGlobal means a second initApplication in the same process
            // keeps none of the previous activity, project info, role data or recharge data.
            RTGlobal global = RTGlobal.reset();
            global.setContext(application);
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // asset as one token. A missing or empty asset, or JSON that does not fit ProjectInfo,
            // ends in the RuntimeException below.
            Scanner scanner = new Scanner(application.getAssets().open("roundtable.json"), "UTF-8");
            global.setProjectInfo(JSON.parseObject(scanner.useDelimiter("\\A").next(), ProjectInfo.class));
            scanner.close();
            // For the title android_splash_function this loads
            // sdk.proxy.gen.android_splash_function_bind_plugin and invokes its public static
            // registerPlugin and registerEvents, which fill PluginFactory. A missing class or
            // method, or a null plugins list, fails startup.
            for (String title : global.getProjectInfo().getPlugins()) {
                Class<?> bind = Class.forName("sdk.proxy.gen." + title + "_bind_plugin");
                bind.getMethod("registerPlugin").invoke(null);
                bind.getMethod("registerEvents").invoke(null);
            }
            // Must come after the loop, because it instantiates only what the bind classes
            // registered.
            FTMediator.getInstance().createPlugins();
        } catch (Exception e) {
            // Any failure above is rethrown unchecked, so Application.onCreate fails instead of
            // running with a partial plugin set.
            throw new RuntimeException("roundtable start failed", e);
        }
        // This loop sits outside the try, so an exception from a plugin's initApplication
        // propagates unwrapped.
        for (RTPlugin plugin : plugins()) {
            plugin.initApplication(new Params());
        }
        // Only creation is tracked; every other callback is empty. The stored activity is
        // therefore the most recently created one, and it is not cleared on destroy.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                RTGlobal.getInstance().setActivity(activity);
                Params params = new Params();
                // Plugins receive the simple class name, e.g. "PublishActivity", under the key
                // "activity".
                params.put("activity", activity.getClass().getSimpleName());
                for (RTPlugin plugin : plugins()) {
                    plugin.onCreate(activity, params);
                }
            }

            @Override public void onActivityStarted(Activity activity) {}
            @Override public void onActivityResumed(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
            @Override public void onActivityDestroyed(Activity activity) {}
        });
    }

    /**
     * Passes the game's init parameters to every plugin in registration order;
     * Cocos2dFunction.event_init calls this.
     */
    public void init(Params params) {
        for (RTPlugin plugin : plugins()) {
            plugin.init(params);
        }
    }

    /**
     * All three overloads route to dispatch. An empty Params is used when the game sent no
     * argument.
     */
    public void handlerEvent(String event) {
        dispatch(event, new Params());
    }

    public void handlerEvent(String event, Params params) {
        dispatch(event, params);
    }

    /**
     * The raw string is passed unparsed, so the target method must accept a String or an Object;
     * otherwise invoke throws and the failure is only logged.
     */
    public void handlerEvent(String event, String data) {
        dispatch(event, data);
    }

    /**
     * Calls the mapped public method of the plugin whose events hold the event, with the argument
     * when the method takes one.
     */
    private void dispatch(String event, Object arg) {
        // Titles are scanned in PluginFactory order. The first title that maps this event, has a
        // plugin, and whose plugin has a public method of the mapped name handles it. A later
        // title mapping the same event is never reached.
        for (Map.Entry<String, Map<String, String>> entry : PluginFactory.events.entrySet()) {
            String name = entry.getValue().get(event);
            RTPlugin plugin = FTMediator.getInstance().getPlugins().get(entry.getKey());
            if (name == null || plugin == null) {
                continue;
            }
            // getMethods lists public methods, including inherited ones, and matching is by name
            // only. The parameter count picks the call: e.g. cocos2dShowSplash on the
            // android_splash_function plugin is invoked with no arguments if that method declares
            // none, otherwise with arg.
            for (Method method : plugin.getClass().getMethods()) {
                if (method.getName().equals(name)) {
                    try {
                        method.invoke(plugin, method.getParameterTypes().length == 0 ? new Object[0] : new Object[]{arg});
                    } catch (Exception e) {
                        // getCause carries the exception thrown inside the handler. The failure is
                        // logged and never reaches the game.
                        LogUtil.i(String.format("handlerEvent %s failed : %s %s", event, e, e.getCause()));
                    }
                    // Returns after the first name match even if the call failed, so the log below
                    // appears only when no title and method matched.
                    return;
                }
            }
        }
        LogUtil.i("no plugin handles event : " + event);
    }

    /**
     * Needs an activity to have been created; before that, getActivity is null.
     */
    public void exitGame() {
        RTGlobal.getInstance().getActivity().finish();
    }

    /**
     * The forwards below are meant to be called from the host activity's matching overrides. Each
     * reaches every plugin in registration order, and an exception from one plugin propagates and
     * skips the rest.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (RTPlugin plugin : plugins()) plugin.onActivityResult(requestCode, resultCode, data);
    }

    public void onPause() {
        for (RTPlugin plugin : plugins()) plugin.onPause();
    }

    public void onResume() {
        for (RTPlugin plugin : plugins()) plugin.onResume();
    }

    public void onDestroy() {
        for (RTPlugin plugin : plugins()) plugin.onDestroy();
    }

    public void onStop() {
        for (RTPlugin plugin : plugins()) plugin.onStop();
    }

    public void onStart() {
        for (RTPlugin plugin : plugins()) plugin.onStart();
    }

    public void onRestart() {
        for (RTPlugin plugin : plugins()) plugin.onRestart();
    }

    public void onNewIntent(Intent intent) {
        for (RTPlugin plugin : plugins()) plugin.onNewIntent(intent);
    }

    public void onBackPressed() {
        for (RTPlugin plugin : plugins()) plugin.onBackPressed();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (RTPlugin plugin : plugins()) plugin.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onConfigurationChanged(Configuration config) {
        for (RTPlugin plugin : plugins()) plugin.onConfigurationChanged(config);
    }

    /**
     * From the base context, so an Application that overrides its own getters with these does
     * not recurse.
     */
    public Resources.Theme getTheme(Application application) {
        return application.getBaseContext().getTheme();
    }

    public Object getSystemService(Application application, String name) {
        return application.getBaseContext().getSystemService(name);
    }

    public Resources getResources(Application application) {
        return application.getBaseContext().getResources();
    }
}
