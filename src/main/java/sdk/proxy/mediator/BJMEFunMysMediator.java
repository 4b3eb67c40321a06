/*
 * Adapts the Efun SDK to the framework's channel plugin: login, logout, payment, sharing,
 * invitation and tracking go out to EfunSDK, and their results come back through EventManage or
 * GameProxyUtil. Two fields carry state between calls. mUserId is filled by a successful login and
 * reused by recharge, enterGame and invitation, while serverId is taken from the intercepted
 * event_login payload and used by enterGame. The SDK is initialised in onCreate only for
 * PublishActivity, so the other Efun calls rely on that having run; activity lifecycle callbacks
 * are forwarded whenever an activity is present.
 */
package sdk.proxy.mediator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;

import com.efun.core.callback.EfunPayCallBack;
import com.efun.core.tools.EfunLogUtil;
import com.efun.core.tools.EfunToast;
import com.efun.interfaces.feature.share.util.EfunFacebookShare;
import com.efun.platform.login.comm.bean.LoginParameters;
import com.efun.platform.login.comm.callback.EfunLogoutListener;
import com.efun.platform.login.comm.callback.OnEfunLoginListener;
import com.efun.sdk.callback.EfunInviteCallBack;
import com.efun.sdk.callback.EfunShareCallback;
import com.efun.sdk.entrance.EfunSDK;
import com.efun.sdk.entrance.constant.EfunInvitationType;
import com.efun.sdk.entrance.constant.EfunPayType;
import com.efun.sdk.entrance.entity.EfunAdsWallEntity;
import com.efun.sdk.entrance.entity.EfunInvitationEntity;
import com.efun.sdk.entrance.entity.EfunLoginEntity;
import com.efun.sdk.entrance.entity.EfunLogoutEntity;
import com.efun.sdk.entrance.entity.EfunPayEntity;
import com.efun.sdk.entrance.entity.EfunPlatformEntity;
import com.efun.sdk.entrance.entity.EfunShareEntity;
import com.efun.sdk.entrance.entity.EfunTrackingEventEntity;
import com.efun.web.ads.inter.EfunAdsWeb;
import com.haowanyou.proxy.utils.GameProxyUtil;
import com.haowanyou.proxy.utils.JsonUtil;
import com.haowanyou.proxy.utils.LogUtil;
import com.haowanyou.proxy.utils.StringUtil;

import gf.roundtable.manage.EventManage;
import gf.roundtable.util.FTMediator;

import java.util.Map;

import sdk.protocol.ICollectProtocol;
import sdk.protocol.IShareProtocol;
import sdk.protocol.base.RTChannelPlugin;
import sdk.protocol.listener.InterceptEventListener;
import sdk.protocol.model.AccountInfo;
import sdk.protocol.model.Params;

public class BJMEFunMysMediator extends RTChannelPlugin implements IShareProtocol {

    /**
     * Efun user id from the last successful login; it stays empty until then, so payment, platform
     * and invitation calls made earlier send an empty id.
     */
    private String mUserId = "";

    /**
     * Server id captured by interceptEvent from the event_login payload and read by enterGame.
     */
    private String serverId = "";

    @Override
    public void initApplication(Params params) {

        // 获取gaid
        ICollectProtocol collectPlugin = FTMediator.getInstance().navigation(ICollectProtocol.class);
        // Starts the GAID task at application start, but only if a collect plugin is registered.
        if (collectPlugin != null) {
            LogUtil.i("get gaid");
            collectPlugin.doGAIDTask();
        }

    }

    @Override
    public void init(Params params) {

        EfunLogUtil.enableDebug(true);
        EfunLogUtil.enableInfo(true);


        // Two ads walls are requested in turn, the first built with true and the second with
        // false; each close callback only logs. initFinish then reports success without waiting
        // for either wall.
        EfunAdsWallEntity systemNotifyEntity = EfunAdsWallEntity.getAdsWallDefault(true, 1f, 1f, new EfunAdsWeb.CloseCallBack() {
            @Override
            public void webViewClosed() {
                LogUtil.i("init webViewClosed");
            }
        });
        EfunSDK.getInstance().efunAdsWall(getActivity(),systemNotifyEntity);


        EfunAdsWallEntity adsWallEntity = EfunAdsWallEntity.getAdsWallDefault(false, 1f, 1f, new EfunAdsWeb.CloseCallBack() {
            @Override
            public void webViewClosed() {
                LogUtil.i("init webViewClosed");
            }
        });
        EfunSDK.getInstance().efunAdsWall(getActivity(), adsWallEntity);

        EventManage.getInstance().initFinish(this, params, true);
    }

    @Override
    public void onCreate(Activity activity, Params params) {
        if (params != null) {
            // Efun is initialised only when the activity param equals PublishActivity, ignoring
            // case, and it uses the plugin's own activity rather than the argument.
            if (params.getString("activity").equalsIgnoreCase("PublishActivity")) {
                LogUtil.i("efun sdk init");
                EfunSDK.getInstance().initial(getActivity());
                EfunSDK.getInstance().onCreate(getActivity(), null);
            }
        }
    }

    @Override
    public void interceptEvent(String eventName,
            String info, InterceptEventListener listener) {
        // Every path ends with exactly one keepOn call with empty Params, so the event always
        // proceeds unchanged; the only side effect is recording server_id when login info is JSON.
        if (eventName.equalsIgnoreCase("event_login")) {
            if (!StringUtil.isEmpty(info)) {
                // Non-JSON info passes on without reading a server id, which leaves serverId as
                // set by any earlier login.
                if (!JsonUtil.isJson(info)) {
                    listener.keepOn(new Params());
                    return;
                }
                Map<String, Object> maps = JSON.parseObject(info, Map.class);
                Params params = new Params();
                params.setParams(maps);
                serverId = params.getString("server_id");
            }
        }
        listener.keepOn(new Params());
    }

    @Override
    public void login() {
        EfunLoginEntity efunLoginEntity = new EfunLoginEntity(new OnEfunLoginListener() {
            @Override
            public void onFinishLoginProcess(LoginParameters params) {
                // Codes 1000 and 1006 both count as success. The passport joins the user id and
                // timestamp with a backtick, e.g. user 42 and timestamp 99 give 42`99, and the SDK
                // sign becomes the password.
                if ("1000".equals(params.getCode()) || "1006".equals(params.getCode())) {
                    LogUtil.i("efun", params.getUserId() + "");
                    mUserId = params.getUserId()+"";
                    AccountInfo info = new AccountInfo();
                    info.setPassport(mUserId + "`" + params.getTimestamp());
                    info.setPassword(params.getSign());
                    EventManage.getInstance().login(info);
                } else if ("1101".equals(params.getCode())) {
                    // Code 1101 asks the user to confirm leaving login: the confirm button only
                    // closes the dialog, while cancel closes it and starts login again. Any other
                    // code is ignored.
                    AlertDialog.Builder ab = new AlertDialog.Builder(
                            getActivity());
                    ab.setTitle("温馨提示");
                    ab.setCancelable(false);
                    ab.setMessage("确定要退出登录吗？");
                    ab.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).setNeutralButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            login();
                        }
                    });
                    ab.create().show();
                }
            }
        });
        EfunSDK.getInstance().efunLogin(getActivity(), efunLoginEntity);
    }

    @Override
    public void logout() {
        EfunLogoutEntity logoutEntity = new EfunLogoutEntity(new EfunLogoutListener() {
            @Override
            public void afterLogout() {
                // Once Efun has logged out, its platform is torn down before the framework is told
                // of the logout.
                EfunSDK.getInstance().efunDestoryPlatform(getActivity());
                EventManage.getInstance().logout();
            }
        });
        EfunSDK.getInstance().efunLogout(getActivity(), logoutEntity);
    }

    @Override
    public void recharge() {
        // Pays through Google Play using the user id from login, the sid and role from gameInfo,
        // and the product name, id, yuanbao and cash from rechargeInfo. Success and failure both
        // go to rechargeFinish with null data and differ only in the flag.
        EfunPayEntity efunPayEntity = new EfunPayEntity(EfunPayType.PAY_GOOGLE,
                 mUserId, gameInfo().getSid(), gameInfo().getRoleId(),
                gameInfo().getRoleName(), gameInfo().getRoleLevel(), rechargeInfo().getGameProductName(),
                rechargeInfo().getGameProductId(), rechargeInfo().getGameYuanbao(), rechargeInfo().getGameCash(),
                new EfunPayCallBack() {
            @Override
            public void onPaySuccess(Bundle payResult) {
                EventManage.getInstance().rechargeFinish(null, true);
            }

            @Override
            public void onPayFailure(Bundle payResult) {
                EventManage.getInstance().rechargeFinish(null, false);
            }
        });
        EfunSDK.getInstance().efunPay(getActivity(), efunPayEntity);
    }

    @Override
    public void statistic(Params params) {
        // A Name of efun_statistics_track, in any case, sends the fixed newRole_finishguide
        // tracking event; every other name opens the Facebook invitation instead.
        if (params.getString("Name").equalsIgnoreCase("efun_statistics_track")) {
            EfunTrackingEventEntity efunTrackingEventEntity = new EfunTrackingEventEntity.TrackingEventBuilder("newRole_finishguide").build();

            EfunSDK.getInstance().efunTrackingEvent(getActivity(),efunTrackingEventEntity);
        } else {
            invitation();
        }
    }

    @Override
    public void enterGame() {
        // Uses the serverId captured from event_login, not the gameInfo sid that recharge sends.
        EfunPlatformEntity efunPlatform = new EfunPlatformEntity(1, mUserId, serverId, gameInfo().getRoleId(), gameInfo().getRoleName(), gameInfo().getRoleLevel(), "Game Login Success!");
        LogUtil.i("entergame sid : "+serverId);
        EfunSDK.getInstance().efunShowPlatform(getActivity(), efunPlatform);
    }

    @Override
    public boolean requestCreateOrder() {
        // Always answers false to the framework's order-creation query.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This method and the lifecycle callbacks below forward to EfunSDK only while the plugin
        // has an activity, and they pass the plugin's activity.
        if (getActivity() != null) {
            EfunSDK.getInstance().onActivityResult(getActivity(), requestCode, resultCode, data);
        }
    }

    @Override
    public void onPause() {
        if (getActivity() != null) {
            EfunSDK.getInstance().onPause(getActivity());
        }
    }

    @Override
    public void onResume() {
        if (getActivity() != null) {
            EfunSDK.getInstance().onResume(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        if (getActivity() != null) {
            EfunSDK.getInstance().onDestroy(getActivity());
        }
    }

    @Override
    public void onStop() {
        if (getActivity() != null) {
            EfunSDK.getInstance().onStop(getActivity());
        }
    }

    @Override
    public void onStart() {
        if (getActivity() != null) {
            EfunSDK.getInstance().onStart(getActivity());
        }
    }

    @Override
    public void onRestart() {
        if (getActivity() != null) {
            EfunSDK.getInstance().onRestart(getActivity());
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (getActivity() != null) {
            EfunSDK.getInstance().onNewIntent(getActivity(), intent);
        }
    }

    @Override
    public void share(Params params) {
        // A non-empty share_url gives an online Facebook share with the url in both link fields;
        // otherwise the file at share_image_path is decoded and shared as a single local picture.
        String url = params.getString("share_url");
        String imagePath = params.getString("share_image_path");
        EfunShareEntity efunShareEntity;
        if (!StringUtil.isEmpty(url)) {
            efunShareEntity = EfunFacebookShare.getFBOnlineShareEntity(url,
                    url, "", "", new EfunShareCallback() {
                        @Override
                        public void onShareSuccess(Bundle bundle) {
                            // Success in either branch tells the game event_blog_result for
                            // efun_android; failure sends nothing.
                            GameProxyUtil.onProxyToGame(getActivity(), "event_blog_result", "efun_android");
                        }

                        @Override
                        public void onShareFail(Bundle bundle) {
                        }
                    });
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            efunShareEntity = EfunFacebookShare.getFBLocalPicShareEntity(new Bitmap[]{
                    bitmap},
                    new EfunShareCallback() {
                        @Override
                        public void onShareSuccess(Bundle bundle) {
                            GameProxyUtil.onProxyToGame(getActivity(), "event_blog_result", "efun_android");
                        }

                        @Override
                        public void onShareFail(Bundle bundle) {
                        }
                    });
        }
        EfunSDK.getInstance().efunShare(getActivity(), efunShareEntity);
    }

    public void invitation() {
        // Facebook invitation carrying the login user id and the role id, name and level; closing
        // it shows a short onCloseInvite toast.
        EfunInvitationEntity efunInvitationEntity = new EfunInvitationEntity(EfunInvitationType.EFUN_INVITE_FACEBOOK, mUserId, null, gameInfo().getRoleId(), gameInfo().getRoleName(), gameInfo().getRoleLevel(), null, new EfunInviteCallBack() {
            @Override
            public void onCloseInvite(Bundle data) {
                EfunToast.showS(getContext(), "onCloseInvite");
            }
        });
        EfunSDK.getInstance().efunInvitation(getActivity(),efunInvitationEntity);
    }
}
