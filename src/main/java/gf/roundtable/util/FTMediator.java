/*
 * Holds the live plugin instances keyed by title, in the order PluginFactory registered them, plus
 * a loose key-value store. RTProxyer calls createPlugins once the bind classes have filled
 * PluginFactory. Everything else then reads plugins through getPlugins, or finds one by type with
 * navigation.
 */
package gf.roundtable.util;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import sdk.protocol.base.RTChannelPlugin;
import sdk.protocol.base.RTPlugin;

/**
 * 插件实例 by title, and values stored under a key
 */
public class FTMediator {

    private static final FTMediator instance = new FTMediator();

    private final Map<String, RTPlugin> plugins = new LinkedHashMap<>();
    private final Map<String, Object>   values  = new HashMap<>();

    public static FTMediator getInstance() {
        return instance;
    }

    /**
     * One instance of every registered class, in order; replaces an earlier start's.
     */
    public void createPlugins() throws Exception {
        plugins.clear();
        values.clear();
        for (Map.Entry<String, String> entry : PluginFactory.plugins.entrySet()) {
            // Each class must extend RTPlugin and have a public no-argument constructor. A failure
            // escapes mid-loop, leaving the map with only the plugins built so far.
            plugins.put(entry.getKey(), (RTPlugin) Class.forName(entry.getValue()).newInstance());
        }
    }

    /**
     * Returns the field itself, so callers iterate the live map.
     */
    public Map<String, RTPlugin> getPlugins() {
        return plugins;
    }

    public RTChannelPlugin getChannel() {
        return navigation(RTChannelPlugin.class);
    }

    /**
     * Returns the first plugin in title order that is an instance of type, or null if none is.
     * With two channel plugins, the earlier-registered one wins.
     */
    public <T> T navigation(Class<T> type) {
        for (RTPlugin plugin : plugins.values()) {
            if (type.isInstance(plugin)) {
                return type.cast(plugin);
            }
        }
        return null;
    }

    /**
     * Stored values are cleared together with the plugins whenever createPlugins runs.
     */
    public void navigation(String key, Object value) {
        values.put(key, value);
    }

    public Object navigation(String key) {
        return values.get(key);
    }
}
