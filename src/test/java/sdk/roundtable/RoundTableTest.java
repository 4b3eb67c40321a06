/*
 * Checks RoundTable's entry points. getString answers configured keys and reads back some keys set
 * through setString, and setString routes role and recharge keys into RTGlobal's GameInfo and
 * RechargeInfo. sendEventMaster and dispatchLiveEvent pass events on to the channel or the splash,
 * and the Application helpers return the base context's own objects.
 */
package sdk.roundtable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.view.ViewGroup;

import gf.roundtable.util.FTMediator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import sdk.protocol.base.RTGlobal;
import sdk.protocol.model.GameInfo;

public class RoundTableTest extends GameTestCase {

    @Test
    public void getStringAnswersEachKey() {
        assertEquals("proxy", RoundTable.getString("ProxyType"));
        assertEquals("5a1b2c3d4e 3b8f51c2 efun_tw tw 1 false", String.join(" ", RoundTable.getString("BuglyId"),
                RoundTable.getString("CrcValue"), RoundTable.getString("AdCode"), RoundTable.getString("Area"),
                RoundTable.getString("IsHaveShare"), RoundTable.getString("IsSelfUpdate")));
        assertEquals("efun_tw", RoundTable.getAdCode());
        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The channel's getImei with a null argument must give the device's ANDROID_ID.
        assertEquals(androidId, FTMediator.getInstance().getChannel().getImei(null));
        // An unknown key gives null, not an empty string.
        assertNull(RoundTable.getString("Unknown"));
    }

    @Test
    public void setStringRoutesEachKey() {
        RoundTable.setString("RoleID", "r1");
        RoundTable.setString("RoleVIP", "3");
        RoundTable.setString("PreStatus", "new");
        RoundTable.setString("NotifyUrl", "https://game.example/notify");
        RoundTable.setString("RoleName", "Arthur");
        RoundTable.setString("Passport", "p");
        RoundTable.setString("Channel", "tw");
        GameInfo info = RTGlobal.getInstance().getGameInfo();
        // RoleID, RoleVIP, PreStatus and RoleName land in GameInfo, and NotifyUrl becomes the
        // recharge info's game callback URL.
        assertEquals("r1 3 new Arthur", String.join(" ", info.getRoleId(), info.getRoleVip(), info.getPreStatus(), info.getRoleName()));
        assertEquals("https://game.example/notify", RTGlobal.getInstance().getRechargeInfo().getGameCallbackUrl());
        assertEquals("Arthur", RoundTable.getString("RoleName"));
        assertEquals("tw", RoundTable.getString("Channel"));
        // Passport is accepted but not read back: getString gives null for it, while RoleName and
        // Channel return what was set.
        assertNull(RoundTable.getString("Passport"));
    }

    @Test
    public void sendEventMasterRoutesOtherEventsByData() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int views = decor.getChildCount();
        // Empty share data still calls efunShare, recorded without a URL, and returns an empty
        // string.
        assertEquals("", RoundTable.sendEventMaster("", "event_share"));
        RoundTable.sendEventMaster("{\"share_url\":\"https://game.example\"}", "event_share");
        RoundTable.sendEventMaster("text", "u3dShowSplash");
        assertEquals("", RoundTable.sendEventMaster("{}", "no_such_event"));
        assertEquals("efunShare", sdk().get(2));
        assertEquals("efunShare https://game.example", sdk().get(3));
        assertEquals(4, sdk().size());
        // The four SDK entries are the two launch calls and the two shares, so the unknown event
        // called nothing there. u3dShowSplash added one decor child.
        assertEquals(views + 1, decor.getChildCount());
    }

    @Test
    public void dispatchLiveEventExitsOrForwards() {
        RoundTable.dispatchLiveEvent("event_share", new Object[]{"a"});
        // Through dispatchLiveEvent, event_share reaches efunShare as it would through
        // sendEventMaster.
        assertEquals("efunShare", sdk().get(2));
        RoundTable.dispatchLiveEvent("onExitGame", null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void applicationGettersComeFromBaseContext() {
        Application application = RuntimeEnvironment.getApplication();
        Context base = application.getBaseContext();
        // assertSame checks identity, so each helper must return the base context's object itself,
        // not a copy or a wrapper.
        assertSame(base.getResources(), RoundTable.getResources(application));
        assertSame(base.getTheme(), RoundTable.getTheme(application));
        assertSame(base.getSystemService(Context.WINDOW_SERVICE), RoundTable.getSystemService(application, Context.WINDOW_SERVICE));
    }
}
