/*
 * Maps the game's basic event names to actions. Each constant's exec receives the raw data string
 * and turns it into Params when it is JSON. It then either initializes all plugins through
 * RTProxyer or calls the channel plugin that FTMediator finds.
 */
package sdk.oldproxy;

import com.alibaba.fastjson.JSON;

import com.haowanyou.proxy.utils.JsonUtil;

import gf.roundtable.launcher.RTProxyer;
import gf.roundtable.util.FTMediator;

import java.util.Map;

import sdk.protocol.base.RTChannelPlugin;
import sdk.protocol.base.RTGlobal;
import sdk.protocol.model.Params;
import sdk.protocol.model.RechargeInfo;

/**
 * 基础事件
 */
@SuppressWarnings("unchecked")
public enum Cocos2dFunction {

    event_init {
        @Override
        public void exec(String data) {
            RTProxyer.getInstance().init(params(data));
        }
    },
    event_login {
        @Override
        public void exec(String data) {
            // channel() is null when no registered plugin extends RTChannelPlugin, so the channel
            // events need one to be registered.
            channel().login();
        }
    },
    event_logout {
        @Override
        public void exec(String data) {
            channel().logout();
        }
    },
    event_recharge {
        @Override
        public void exec(String data) {
            // The game's four fields overwrite the shared RechargeInfo before recharge runs, so
            // the channel reads them from RTGlobal. A missing key becomes "": {"gameCash":"0.99"}
            // alone leaves the other three empty.
            Params params = params(data);
            RechargeInfo info = RTGlobal.getInstance().getRechargeInfo();
            info.setGameProductName(params.getString("gameProductName"));
            info.setGameProductId(params.getString("gameProductId"));
            info.setGameYuanbao(params.getString("gameYuanbao"));
            info.setGameCash(params.getString("gameCash"));
            channel().recharge();
        }
    },
    event_enter_game {
        @Override
        public void exec(String data) {
            channel().enterGame();
        }
    },
    event_statistic {
        @Override
        public void exec(String data) {
            channel().statistic(params(data));
        }
    };

    public abstract void exec(String data);

    /**
     * JSON data becomes Params, as in RoundTable
     */
    private static Params params(String data) {
        Params params = new Params();
        // Empty or non-JSON data yields an empty Params rather than an error.
        if (JsonUtil.isJson(data)) {
            params.setParams(JSON.parseObject(data, Map.class));
        }
        return params;
    }

    private static RTChannelPlugin channel() {
        return FTMediator.getInstance().getChannel();
    }
}
