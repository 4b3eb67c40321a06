/*
 * Registers the Efun channel mediator class under the title efun_android, and pairs the event name
 * event_share with share for that title.
 */
package sdk.proxy.gen;

import gf.roundtable.util.PluginFactory;

import java.util.HashMap;
import java.util.Map;

public class efun_android_bind_plugin {

    public static void registerPlugin() {
        PluginFactory.putPluginWithTitle("efun_android", "sdk.proxy.mediator.BJMEFunMysMediator");
    }

    public static void registerEvents() {
        Map<String, String> params = new HashMap<>();
        params.put("event_share", "share");
        PluginFactory.putPluginWithEvents("efun_android", params);
    }
}
