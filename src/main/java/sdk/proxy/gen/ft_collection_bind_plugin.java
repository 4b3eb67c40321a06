/*
 * Registers the collection mediator class under the title ft_collection.
 */
package sdk.proxy.gen;

import gf.roundtable.util.PluginFactory;

import java.util.HashMap;
import java.util.Map;

public class ft_collection_bind_plugin {

    public static void registerPlugin() {
        PluginFactory.putPluginWithTitle("ft_collection", "sdk.proxy.mediator.BJMCollectMediator");
    }

    public static void registerEvents() {
        // Six event keys, each paired with a name; every key but doPageEvent maps to itself with a
        // game prefix.
        Map<String, String> params = new HashMap<>();
        params.put("reportEventToGam", "gameReportEventToGam");
        params.put("collectGameStart", "gameCollectGameStart");
        params.put("collectGameBehaviour", "gameCollectGameBehaviour");
        params.put("collectGameDownload", "gameCollectGameDownload");
        params.put("doNetworkError", "gameDoNetworkError");
        params.put("doPageEvent", "gameCollectEvent");
        PluginFactory.putPluginWithEvents("ft_collection", params);
    }
}
