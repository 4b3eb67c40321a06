/*
 * Plays through a game session against the SDK under Robolectric, with a CollectServer supplying
 * the collect URL. After the activity is set up, the game's events are sent in order: init, login,
 * enter game, recharge, share, statistic, show and close splash, and a page event, with role data
 * set after login. It then waits for up to three reports, prints values read back through
 * RoundTable.getString along with the calls the engine received, and stops the server.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import collector.CollectServer;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sdk.protocol.base.RTGlobal;
import sdk.roundtable.RoundTable;

/**
 * The game's side of a session: mvn test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void session() throws Exception {
        CollectServer server = new CollectServer();
        // Points reports at the test server before any event runs.
        RTGlobal.getInstance().getProjectInfo().setCollectUrl(server.url());
        Robolectric.buildActivity(PublishActivity.class).setup();
        RoundTable.sendEventMaster("", "event_init");
        RoundTable.sendEventMaster("{\"server_id\":\"1001\"}", "event_login");
        RoundTable.setString("Sid", "1001");
        RoundTable.setString("RoleID", "r42");
        RoundTable.setString("RoleName", "Arthur");
        RoundTable.setString("RoleLevel", "12");
        RoundTable.sendEventMaster("", "event_enter_game");
        RoundTable.sendEventMaster("{\"gameProductName\":\"60 Gems\",\"gameProductId\":\"gem60\",\"gameYuanbao\":\"60\",\"gameCash\":\"0.99\"}", "event_recharge");
        RoundTable.sendEventMaster("{\"share_url\":\"https://game.example/invite\"}", "event_share");
        RoundTable.sendEventMaster("{\"Name\":\"efun_statistics_track\"}", "event_statistic");
        RoundTable.sendEventMaster("", "cocos2dShowSplash");
        // Advances the paused main looper by 3.5 seconds, so work posted to the main thread with
        // delays up to that long runs before the close event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        RoundTable.sendEventMaster("", "cocos2dCloseSplash");
        RoundTable.sendEventMaster("{\"page\":\"shop\"}", "doPageEvent");
        // Each poll waits up to five seconds for one report, so the test blocks until three have
        // arrived or time runs out. The short sleep then gives the report thread time to record
        // firstReportTime.
        for (int i = 0; i < 3; i++) {
            server.reports.poll(5, TimeUnit.SECONDS);
        }
        Thread.sleep(200);
        for (String key : new String[]{"ProxyType", "deviceId", "AdCode", "IsHaveShare", "RoleName", "FirstReportTime"}) {
            System.out.println("getString " + key + " = " + RoundTable.getString(key));
        }
        System.out.println("engine received:");
        for (String call : Cocos2dxLuaJavaBridge.calls) {
            System.out.println("  " + call);
        }
        server.stop();
    }
}
