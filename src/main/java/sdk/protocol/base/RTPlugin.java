/*
 * Plugins extend this class and override only the hooks they need, since every hook is empty by
 * default. The accessors read RTGlobal on each call, so they follow a reset. They return null
 * before RTProxyer has set the context, the project info or the first activity.
 */
package sdk.protocol.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import sdk.protocol.model.GameInfo;
import sdk.protocol.model.Params;
import sdk.protocol.model.ProjectInfo;
import sdk.protocol.model.RechargeInfo;

/**
 * 插件基类: empty hooks that RTProxyer calls on every plugin
 */
public abstract class RTPlugin {

    public Activity getActivity() { return RTGlobal.getInstance().getActivity(); }
    public Context getContext() { return RTGlobal.getInstance().getContext(); }
    public GameInfo gameInfo() { return RTGlobal.getInstance().getGameInfo(); }
    public RechargeInfo rechargeInfo() { return RTGlobal.getInstance().getRechargeInfo(); }
    public ProjectInfo projectInfo() { return RTGlobal.getInstance().getProjectInfo(); }

    /**
     * initApplication runs once at application start, init when the game sends event_init, and
     * onCreate for each created activity. The remaining hooks are forwarded from RTProxyer's
     * methods of the same names.
     */
    public void initApplication(Params params) {}
    public void init(Params params) {}
    public void onCreate(Activity activity, Params params) {}
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
    public void onPause() {}
    public void onResume() {}
    public void onDestroy() {}
    public void onStop() {}
    public void onStart() {}
    public void onRestart() {}
    public void onNewIntent(Intent intent) {}
    public void onBackPressed() {}
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}
    public void onConfigurationChanged(Configuration config) {}
}
