/*
 * Base for channel plugins. Subclasses supply login, logout, recharge, statistics, enter-game and
 * order-creation behaviour. The defaults let every intercepted event through, report no custom
 * splash images and no self update, and derive a device id.
 */
package sdk.protocol.base;

import android.provider.Settings;

import com.haowanyou.proxy.utils.StringUtil;

import sdk.protocol.ICollectProtocol;
import sdk.protocol.listener.InterceptEventListener;
import sdk.protocol.listener.SplashListener;
import sdk.protocol.model.Params;

/**
 * 渠道插件基类
 */
public abstract class RTChannelPlugin extends RTPlugin {

    public abstract void login();
    public abstract void logout();
    public abstract void recharge();
    public abstract void statistic(Params params);
    public abstract void enterGame();
    public abstract boolean requestCreateOrder();

    public void interceptEvent(String eventName, String info, InterceptEventListener listener) {
        // The default lets the event proceed at once with empty Params.
        listener.keepOn(new Params());
    }

    /**
     * No splash of its own: the built-in bjm_splash images show.
     */
    public void startSplash(SplashListener listener) {
        listener.success(new String[0], new String[0]);
    }

    public boolean isSelfUpdate() {
        return false;
    }

    /**
     * The collector's GAID when it has one, else ANDROID_ID.
     */
    public String getImei(ICollectProtocol collect) {
        // A null collector, or an empty GAID (for example before doGAIDTask has finished), falls
        // back to the device's ANDROID_ID.
        String gaid = collect == null ? null : collect.getGAID();
        if (!StringUtil.isEmpty(gaid)) {
            return gaid;
        }
        return Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
