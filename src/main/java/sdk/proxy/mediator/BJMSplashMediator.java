/*
 * Implements the splash protocol by asking the channel for splash image names and showing them
 * through BJMSplashFunction at 1.5 s per image. A one-second ticker started with the splash
 * measures how long it has been up, and dissmissSplash uses that count to keep the splash visible
 * for at least three ticks before closing it. The engine receives onSdkSplashFinished either when
 * the images run out or, if that never happened, when the splash closes; dismissing also reports
 * collect events.
 */
package sdk.proxy.mediator;

import android.os.Handler;

import com.haowanyou.proxy.utils.GameProxyUtil;
import com.haowanyou.proxy.utils.LogUtil;
import com.haowanyou.proxy.utils.ScreenUtil;

import gf.roundtable.util.FTMediator;

import java.util.ArrayList;
import java.util.List;

import sdk.protocol.ICollectProtocol;
import sdk.protocol.ISplashProtocol;
import sdk.protocol.base.RTPlugin;
import sdk.protocol.listener.SplashListener;
import sdk.protocol.model.CollectInfo;
import sdk.protocol.model.Params;
import sdk.proxy.android_splash_function.BJMSplashFunction;

public class BJMSplashMediator extends RTPlugin implements ISplashProtocol {

    private ICollectProtocol collectPlugin;


    @Override
    public void initApplication(Params params){
        // Looked up once at application start; it stays null when no collect plugin is registered,
        // and that turns off the collect reports in dissmissSplash.
        collectPlugin = FTMediator.getInstance().navigation(ICollectProtocol.class);
    }

    /**
     * Incremented once a second by timeRunable from showSplash until dissmissSplash removes it.
     * showSplash resets it.
     */
    private int     currentSecond   = 0;

    /**
     * Set when the splash completes on its own, so a later dismiss does not tell the engine again.
     */
    private boolean isComplete      = false;

    /**
     * Built on the Looper of the thread that constructs the plugin; timeRunable reposts itself on
     * it every 1000 ms.
     */
    private Handler mhandle         = new Handler();
    private Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            currentSecond = currentSecond + 1;
            mhandle.postDelayed(this, 1000);
        }
    };

    /**
     * Engine-facing entry points: the Params argument is not read, and the show always uses 1.5 s.
     */
    public void cocos2dShowSplash(Params params) {
        showSplash(1.5f);
    }

    public void cocos2dCloseSplash(Params params){
        dissmissSplash("");
    }

    public void u3dShowSplash(){
        showSplash(1.5f);
    }

    public void u3dCloseSplash(){
        dissmissSplash("");
    }

    @Override
    public void showSplash(float second) {
        LogUtil.i("show splash");
        currentSecond = 0;
        isComplete = false;
        // The first tick runs on this post, so currentSecond is 1 at once and reaches 3 about two
        // seconds after the splash shows.
        mhandle.post(timeRunable);
        FTMediator.getInstance().getChannel().startSplash(new SplashListener() {
            @Override
            public void success(String[] landscape, String[] portrait) {
                LogUtil.i("channel return splash");
                List<String> list = new ArrayList<>();
                String[] splashArray = null;
                // A true result from screenOrientation selects the landscape names; otherwise the
                // portrait names are used.
                if(ScreenUtil.screenOrientation(getActivity())) {
                    splashArray = landscape;
                } else {
                    splashArray = portrait;
                }
                if(splashArray.length > 0){
                    for(String str : splashArray) {
                        list.add(str);
                    }
                }
                LogUtil.i("splash plugin start show splash");
                // Each image gets 1.5 s whatever second was requested. An empty list still reaches
                // init, which reports splashComplete at once unless bjm_splash drawables exist.
                BJMSplashFunction.getInstance().showSplash(1.5f, list, new BJMSplashFunction.Listener() {
                    @Override
                    public void splashStart() {

                    }

                    @Override
                    public void splashComplete() {
                        // Marks completion before notifying the engine, so a later dismiss skips
                        // its own notification.
                        isComplete = true;
                        GameProxyUtil.onProxyToEngine("onSdkSplashFinished");
                    }

                    @Override
                    public void dismiss() {

                    }
                });
            }
        });
    }

    @Override
    public void dissmissSplash(String type) {
        try {
            LogUtil.i("dismiss splash");
            if (mhandle != null) {
                mhandle.removeCallbacks(timeRunable);
                // At 3 or more counted seconds the splash closes at once. Otherwise closing waits
                // out the rest of the three, so 1 tick gives 2000 ms.
                if(currentSecond >= 3){
                    BJMSplashFunction.getInstance().dissmissSplash("");
                    if (!isComplete) {
                        GameProxyUtil.onProxyToEngine("onSdkSplashFinished");
                    }
                } else {
                    new Handler(getActivity().getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BJMSplashFunction.getInstance().dissmissSplash("");
                            if (!isComplete) {
                                GameProxyUtil.onProxyToEngine("onSdkSplashFinished");
                            }
                        }
                    }, (3 - currentSecond) * 1000);
                }
            } else {
                BJMSplashFunction.getInstance().dissmissSplash("");
                GameProxyUtil.onProxyToEngine("onSdkSplashFinished");
            }
            // Collect reports go out at once, even when the close itself is delayed. Event -997 is
            // sent only for enter type 1, and -994 always follows on the same CollectInfo.
            if (collectPlugin != null){
                CollectInfo info = new CollectInfo();
                if (projectInfo().getEnterType() == 1){
                    info.setEventId("-997");
                    collectPlugin.collectApplication(info);
                }
                info.setEventId("-994");
                collectPlugin.collectApplication(info);
            }
        }catch (Exception e){
            // On any failure the splash is closed and the engine told without checking isComplete,
            // so the engine still gets the finish notice.
            e.printStackTrace();
            BJMSplashFunction.getInstance().dissmissSplash("");
            GameProxyUtil.onProxyToEngine("onSdkSplashFinished");
        }
    }
}
