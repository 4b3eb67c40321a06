/*
 * Tests the reports sent to the collector. Each test starts a local CollectServer and points the
 * project's collect URL at it, after the base class has opened the activity, then sends game
 * events and reads the bodies back in arrival order. report() waits up to five seconds and gives
 * null on timeout, so a missing report fails an assertion instead of hanging. waitFor polls every
 * 50 ms for up to 100 rounds and returns either way.
 */
package sdk.roundtable;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.BatteryManager;

import collector.CollectServer;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import gf.roundtable.launcher.RTProxyer;
import gf.roundtable.util.FTMediator;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import sdk.protocol.ICollectProtocol;
import sdk.protocol.base.RTGlobal;

public class CollectTest extends GameTestCase {

    private CollectServer server;

    @Before
    public void startServer() throws Exception {
        server = new CollectServer();
        RTGlobal.getInstance().getProjectInfo().setCollectUrl(server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private String report() throws InterruptedException {
        return server.reports.poll(5, TimeUnit.SECONDS);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void eachGameEventSendsOneReport() throws Exception {
        // Each of these five names must yield one body whose type is the name itself and whose
        // data is the event JSON, nested unchanged.
        String[] types = {"reportEventToGam", "collectGameStart", "collectGameBehaviour", "collectGameDownload", "doNetworkError"};
        for (String type : types) {
            RoundTable.sendEventMaster("{\"n\":1}", type);
            assertEquals("{\"type\":\"" + type + "\",\"data\":{\"n\":1}}", report());
        }
        // doPageEvent is renamed: its report's type is pageEvent.
        RoundTable.sendEventMaster("{\"n\":1}", "doPageEvent");
        assertEquals("{\"type\":\"pageEvent\",\"data\":{\"n\":1}}", report());
    }

    @Test
    public void splashCloseAndStatusAreReported() throws Exception {
        RoundTable.sendEventMaster("", "cocos2dCloseSplash");
        assertEquals("{\"type\":\"collectApplication\",\"data\":{\"eventId\":\"-997\"}}", report());
        assertEquals("{\"type\":\"collectApplication\",\"data\":{\"eventId\":\"-994\"}}", report());
        RoundTable.reportEventToGam(5, "");
        assertEquals("{\"type\":\"reportEventToGam\",\"data\":{\"status\":\"5\"}}", report());
    }

    @Test
    public void firstSuccessfulReportSetsFirstReportTime() throws Exception {
        // The status-1 report finds no server. The new server's first body must be status 2, after
        // which FirstReportTime is expected to be set.
        server.stop();
        RoundTable.reportEventToGam(1, "");
        server = new CollectServer();
        RTGlobal.getInstance().getProjectInfo().setCollectUrl(server.url());
        RoundTable.reportEventToGam(2, "");
        assertEquals("{\"type\":\"reportEventToGam\",\"data\":{\"status\":\"2\"}}", report());
        // The time may be stored after the call returns, so the test polls for it.
        waitFor(() -> !RoundTable.getString("FirstReportTime").isEmpty());
        String time = RoundTable.getString("FirstReportTime");
        // Running application init again must keep the stored first time, not overwrite it.
        RTProxyer.getInstance().initApplication(activity.getApplication());
        assertEquals(time, RoundTable.getString("FirstReportTime"));
    }

    @Test
    public void deviceIdIsTheFetchedGaid() throws Exception {
        // Once the collect protocol holds a GAID, deviceId must equal the activity's advertising
        // id.
        waitFor(() -> FTMediator.getInstance().navigation(ICollectProtocol.class).getGAID() != null);
        assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(activity).getId(), RoundTable.getString("deviceId"));
    }

    @Test
    public void batteryFollowsBroadcasts() {
        for (int level : new int[]{40, 55}) {
            Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
            // Level goes out doubled on a scale of 200 (40 as 80/200) and must read back as 40.
            // USB-plugged then unplugged gives PowerConnection true, then false.
            battery.putExtra(BatteryManager.EXTRA_LEVEL, level * 2);
            battery.putExtra(BatteryManager.EXTRA_SCALE, 200);
            battery.putExtra(BatteryManager.EXTRA_PLUGGED, level == 40 ? BatteryManager.BATTERY_PLUGGED_USB : 0);
            activity.sendStickyBroadcast(battery);
            idle();
            assertEquals(level + " " + (level == 40), RoundTable.getString("BatteryLevel") + " " + RoundTable.getString("PowerConnection"));
        }
    }
}
