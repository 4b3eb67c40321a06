/*
 * Static registry that the generated bind classes fill before FTMediator builds plugins. The
 * insertion order of titles sets both plugin order and event lookup order. Re-registering a title
 * replaces its entry but keeps its original position.
 */
package gf.roundtable.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * title → mediator class name, title → events (event name → method name)
 */
public class PluginFactory {

    public static final Map<String, String> plugins = new LinkedHashMap<>();
    public static final Map<String, Map<String, String>> events = new LinkedHashMap<>();

    public static void putPluginWithTitle(String title, String className) {
        plugins.put(title, className);
    }

    public static void putPluginWithEvents(String title, Map<String, String> map) {
        events.put(title, map);
    }
}
