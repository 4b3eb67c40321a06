/*
 * Reports SDK outcomes back to the game. Each method turns a result into an event name plus a
 * string value and sends it through GameProxyUtil on the activity held in RTGlobal. Success flags
 * become "1" or "0", login becomes a JSON object, and logout sends an empty value.
 */
package gf.roundtable.manage;

import com.alibaba.fastjson.JSON;
import com.haowanyou.proxy.utils.GameProxyUtil;

import java.util.LinkedHashMap;
import java.util.Map;

import sdk.protocol.base.RTGlobal;
import sdk.protocol.base.RTPlugin;
import sdk.protocol.model.AccountInfo;
import sdk.protocol.model.Params;

/**
 * 结果通知游戏
 */
public class EventManage {

    private static final EventManage instance = new EventManage();

    public static EventManage getInstance() {
        return instance;
    }

    public void initFinish(RTPlugin plugin, Params params, boolean success) {
        toGame("event_init_result", success ? "1" : "0");
    }

    public void login(AccountInfo info) {
        // A LinkedHashMap keeps passport ahead of password in the JSON text the game receives.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("passport", info.getPassport());
        map.put("password", info.getPassword());
        toGame("event_login_result", JSON.toJSONString(map));
    }

    public void logout() {
        toGame("event_logout_result", "");
    }

    public void rechargeFinish(Params params, boolean success) {
        toGame("event_recharge_result", success ? "1" : "0");
    }

    private void toGame(String event, String value) {
        GameProxyUtil.onProxyToGame(RTGlobal.getInstance().getActivity(), event, value);
    }
}
