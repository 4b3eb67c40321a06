/*
 * Static entry points through which the game side reaches the proxy layer: named events, key/value
 * reads and writes, activity lifecycle callbacks and resource lookups. State is shared through the
 * RTGlobal singleton, which holds the activity, game, project and recharge info, and through
 * FTMediator, which supplies the channel and plugin lookups. Events go to the channel's
 * interceptEvent first, then to Cocos2dFunction, and fall back to RTProxyer.handlerEvent when an
 * exception escapes. Keys are resolved in order: fixed names first, then a reflective getter or
 * setter on the game info object, then FTMediator navigation by key.
 */
package sdk.roundtable;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.alibaba.fastjson.JSON;

import com.haowanyou.proxy.utils.JsonUtil;
import com.haowanyou.proxy.utils.LogUtil;
import com.haowanyou.proxy.utils.StringUtil;

import gf.roundtable.launcher.RTProxyer;
import gf.roundtable.util.FTMediator;

import java.lang.reflect.Method;
import java.util.Map;

import sdk.oldproxy.Cocos2dFunction;
import sdk.protocol.ICollectProtocol;
import sdk.protocol.IShareProtocol;
import sdk.protocol.base.RTGlobal;
import sdk.protocol.listener.InterceptEventListener;
import sdk.protocol.model.CollectInfo;
import sdk.protocol.model.Params;

/**
 * roundTable Proxy API 对外暴露方法
 */
@SuppressWarnings("unchecked")
public class RoundTable {

    public static void setActivity(Activity activity) {
        // Stores the activity in the shared RTGlobal singleton that the other methods here read
        // their info objects from.
        RTGlobal.getInstance().setActivity(activity);
    }

    /**
     * 事件分发: 渠道未拦截时交给 Cocos2dFunction 处理,
     * 找不到对应基础事件时交给 RTProxyer 处理
     *
     * @param data      参数
     * @param eventName 事件名称
     * @return 空字符串
     */
    public static String sendEventMaster(String data, String eventName) {
        LogUtil.i(String.format("sendEventMaster is %s and %s", eventName, data));
        try {
            // Any exception thrown out of interceptEvent lands in the catch below and routes the
            // event to RTProxyer. That includes one from keepOn when it runs inside this call, for
            // example when valueOf rejects the name.
            FTMediator.getInstance().getChannel().interceptEvent(eventName, data, new InterceptEventListener() {
                @Override
                public void keepOn(Params params) {
                    Cocos2dFunction function = Cocos2dFunction.valueOf(eventName);
                    function.exec(data);
                }
            });
        } catch (Exception e) {
            LogUtil.i("not found basic event name : " + eventName);
            // The fallback picks a handlerEvent overload by payload shape. An empty string goes
            // with the name only, a JSON object is wrapped in Params, and any other text is passed
            // as the raw string.
            if (StringUtil.isEmpty(data)) {
                LogUtil.i("sendEventMaster json is empty");
                RTProxyer.getInstance().handlerEvent(eventName);
            } else if (JsonUtil.isJson(data)) {
                LogUtil.i("sendEventMaster info is json");
                // A JSON text such as {"level":3} becomes a map with key "level", which Params
                // carries as its parameter map.
                Map<String, Object> dataMap = JSON.parseObject(data, Map.class);
                Params params = new Params();
                params.setParams(dataMap);
                RTProxyer.getInstance().handlerEvent(eventName, params);
            } else {
                LogUtil.i("sendEventMaster info is not json");
                RTProxyer.getInstance().handlerEvent(eventName, data);
            }
        }
        // The result is always the empty string, whichever path handled the event.
        return "";
    }


    /**
     * 获取对象调用业务数据;
     *
     * @param key key
     * @return value
     */
    public static String getString(String key) {
        LogUtil.i("getString key : " + key);

        // A null key makes the String switch throw NullPointerException before any case is tried.
        switch (key) {
            case "ProxyType":
                return "proxy";
            case "deviceId":
                return FTMediator.getInstance().getChannel().getImei(FTMediator.getInstance().navigation(ICollectProtocol.class));
            case "FirstReportTime":
                return RTGlobal.getInstance().getProjectInfo().getFirstReportTime();
            case "BatteryLevel":
                return RTGlobal.getInstance().getProjectInfo().getBatteryLevel();
            case "BuglyId":
                return RTGlobal.getInstance().getProjectInfo().getBuglyId();
            case "CrcValue":
                return RTGlobal.getInstance().getProjectInfo().getCrcValue();
            case "PowerConnection":
                return RTGlobal.getInstance().getProjectInfo().getIsCharging();
            case "AdCode":
                return RTGlobal.getInstance().getProjectInfo().getAdCode();
            case "Area":
                return RTGlobal.getInstance().getProjectInfo().getArea();
            case "IsHaveShare":
                // Reports "1" when a share plugin is registered with FTMediator and "0" when
                // navigation returns null.
                return FTMediator.getInstance().navigation(IShareProtocol.class) == null ? "0" : "1";
            case "IsSelfUpdate":
                return FTMediator.getInstance().getChannel().isSelfUpdate() ? "true" : "false";
            default:
                try {
                    // For a key such as "RoleId" this looks up getRoleId on the game info's own
                    // class. getDeclaredMethod does not see inherited methods, so getters from a
                    // superclass are not found.
                    Method method = RTGlobal.getInstance().getGameInfo().getClass().getDeclaredMethod("get" + key);
                    // A getter that returns something other than a String throws
                    // ClassCastException here, which is caught like a missing method.
                    return (String) method.invoke(RTGlobal.getInstance().getGameInfo());
                } catch (Exception e) {
                    LogUtil.i("no such get key");
                }
                // Reached only when the reflective getter fails. Whatever FTMediator returns for
                // the key is cast to String, so a non-String value throws to the caller.
                return (String) FTMediator.getInstance().navigation(key);
        }
    }


    /**
     * 设置对象数据
     *
     * @param key   key
     * @param value value
     */
    public static void setString(String key, String value) {
        LogUtil.i(String.format("setString key : %s value : %s", key, value));
        switch (key) {
            // Passport is accepted but nothing is stored.
            case "Passport":
                break;
            case "RoleID":
                RTGlobal.getInstance().getGameInfo().setRoleId(value);
                break;
            case "NotifyUrl":
                RTGlobal.getInstance().getRechargeInfo().setGameCallbackUrl(value);
                break;
            case "RoleVIP":
                RTGlobal.getInstance().getGameInfo().setRoleVip(value);
                break;
            case "PreStatus":
                RTGlobal.getInstance().getGameInfo().setPreStatus(value);
                break;
            default:
                try {
                    // For key "Level" this looks for setLevel(String) on the game info class. Only
                    // a setter taking exactly one String parameter matches.
                    Method method = RTGlobal.getInstance().getGameInfo().getClass().getDeclaredMethod("set" + key, String.class);
                    method.invoke(RTGlobal.getInstance().getGameInfo(), value);
                } catch (Exception e) {
                    LogUtil.i("no such set key");
                    // FTMediator receives the pair only when the reflective setter is missing or
                    // its call throws.
                    FTMediator.getInstance().navigation(key, value);
                }
        }
    }


    public static String getAdCode() {
        return RTGlobal.getInstance().getProjectInfo().getAdCode();
    }

    public static void dispatchLiveEvent(String function, Object[] values) {
        switch (function) {
            case "onExitGame":
                RTProxyer.getInstance().exitGame();
                break;
            case "onActivityResult":
                // Arguments are read by position and cast from Object. A missing slot, a null, or
                // a value that is not an Integer throws, and nothing here catches it.
                int requestCode = (int) values[0];
                int resultCode = (int) values[1];
                Intent data = (Intent) values[2];
                RTProxyer.getInstance().onActivityResult(requestCode, resultCode, data);
                break;
            case "onPause":
                RTProxyer.getInstance().onPause();
                break;
            case "onDestroy":
                RTProxyer.getInstance().onDestroy();
                break;
            case "onRestart":
                RTProxyer.getInstance().onRestart();
                break;
            case "onStart":
                RTProxyer.getInstance().onStart();
                break;
            case "onBackPressed":
                RTProxyer.getInstance().onBackPressed();
                break;
            case "onNewIntent":
                Intent newIntent = (Intent) values[0];
                RTProxyer.getInstance().onNewIntent(newIntent);
                break;
            case "onStop":
                RTProxyer.getInstance().onStop();
                break;
            case "onResume":
                RTProxyer.getInstance().onResume();
                break;
            case "onRequestPermissionsResult":
                // Expects values to hold, in order, the Integer request code, the String[]
                // permissions and the int[] grant results.
                int requestCode2 = (int) values[0];
                String[] permission = (String[]) values[1];
                int[] grantResult = (int[]) values[2];
                RTProxyer.getInstance().onRequestPermissionsResult(requestCode2, permission, grantResult);
                break;
            case "onConfigurationChanged":
                Configuration config = (Configuration) values[0];
                RTProxyer.getInstance().onConfigurationChanged(config);
                break;
            default:
                //此处将不识别方法 当成多参数事件传递下去
                Params params = new Params();
                params.put("life_event_info", values);
                RTProxyer.getInstance().handlerEvent(function, params);
        }
    }

    public static void reportEventToGam(Integer status, String firstReportTime) {
        // Nothing is reported when no collect plugin is registered.
        ICollectProtocol plugin = FTMediator.getInstance().navigation(ICollectProtocol.class);
        if (plugin != null) {
            CollectInfo collectInfo = new CollectInfo();
            // String.valueOf turns a status of 1 into "1" and a null status into the text "null".
            collectInfo.setStatus(String.valueOf(status));
            plugin.reportEventToGam(collectInfo);
        }
    }


    public static Resources.Theme getTheme(Application application) {
        // Theme, system service and resource lookups for the application are all answered by
        // RTProxyer.
        return RTProxyer.getInstance().getTheme(application);
    }

    public static Object getSystemService(Application application, String name) {
        return RTProxyer.getInstance().getSystemService(application, name);
    }


    public static Resources getResources(Application application) {
        return RTProxyer.getInstance().getResources(application);
    }
}
