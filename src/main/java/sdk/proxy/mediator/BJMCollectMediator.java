/*
 * At application start, registers for battery broadcasts (updating level and charging state in
 * ProjectInfo on each change) and loads the saved first report time. doGAIDTask fetches the GAID
 * on a thread of its own, and getGAID reads it back later. Each collect call, from the protocol or
 * from the game's events, becomes a JSON body queued on one shared background thread, which POSTs
 * it to ProjectInfo's collectUrl. The first 200 response stamps firstReportTime in both the
 * preferences and ProjectInfo.
 */
package sdk.proxy.mediator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;

import com.alibaba.fastjson.JSON;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.haowanyou.proxy.utils.LogUtil;
import com.haowanyou.proxy.utils.StringUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sdk.protocol.ICollectProtocol;
import sdk.protocol.base.RTPlugin;
import sdk.protocol.model.CollectInfo;
import sdk.protocol.model.Params;

/**
 * Data collector: battery, GAID and first report time, and reports POSTed to collectUrl.
 */
public class BJMCollectMediator extends RTPlugin implements ICollectProtocol {

    /**
     * One thread serves all instances, which keeps reports in submission order and off the
     * caller's thread.
     */
    private static final ExecutorService REPORTS = Executors.newSingleThreadExecutor();

    /**
     * volatile because the fetch thread writes it while other threads read it. It is null until a
     * fetch succeeds and stays null if the fetch fails.
     */
    private volatile String gaid;

    @Override
    public void initApplication(Params params) {
        // ACTION_BATTERY_CHANGED is sticky, so registerReceiver returns the latest battery intent
        // at once and seeds the values before the next broadcast. null means none has been sent
        // yet.
        Intent battery = getContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                setBattery(intent);
            }
        }, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            setBattery(battery);
        }
        // Restores the stored time, or "" before any successful report, so report can tell whether
        // a first success still needs recording.
        projectInfo().setFirstReportTime(preferences().getString("firstReportTime", ""));
    }

    private void setBattery(Intent intent) {
        // Percentage from level and scale, with integer division: level 57 of scale 100 gives
        // "57", and level 3 of scale 5 gives "60".
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        projectInfo().setBatteryLevel(String.valueOf(level * 100 / scale));
        // Any nonzero plugged source (AC, USB or wireless) counts as charging and gives "true".
        projectInfo().setIsCharging(String.valueOf(intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0));
    }

    private SharedPreferences preferences() {
        // One private preference file serves both the load at start and the write on first
        // success.
        return getContext().getSharedPreferences("bjm_collect", Context.MODE_PRIVATE);
    }

    @Override
    public void doGAIDTask() {
        // The advertising-id lookup blocks, so it runs on a new thread; each call starts another
        // fetch.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    gaid = AdvertisingIdClient.getAdvertisingIdInfo(getContext()).getId();
                } catch (Exception e) {
                    LogUtil.i("gaid failed : " + e);
                }
            }
        }).start();
    }

    @Override
    public String getGAID() {
        return gaid;
    }

    @Override
    public void collectApplication(CollectInfo info) {
        report("collectApplication", info);
    }

    @Override
    public void reportEventToGam(CollectInfo info) {
        report("reportEventToGam", info);
    }

    /**
     * The game* methods take the game's Params and differ only in report type; gameCollectEvent,
     * for instance, sends type "pageEvent".
     */
    public void gameReportEventToGam(Params params) {
        report("reportEventToGam", params);
    }

    public void gameCollectGameStart(Params params) {
        report("collectGameStart", params);
    }

    public void gameCollectGameBehaviour(Params params) {
        report("collectGameBehaviour", params);
    }

    public void gameCollectGameDownload(Params params) {
        report("collectGameDownload", params);
    }

    public void gameDoNetworkError(Params params) {
        report("doNetworkError", params);
    }

    public void gameCollectEvent(Params params) {
        report("pageEvent", params);
    }

    /**
     * POSTs {"type", "data"} on a background thread, in order; the first success sets firstReportTime.
     */
    private void report(final String type, Object data) {
        // For {"page":"shop"} sent to gameCollectEvent, the body is
        // {"type":"pageEvent","data":{"page":"shop"}}; the LinkedHashMap puts type first.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("type", type);
        body.put("data", data);
        // The body is serialized and the URL read on the calling thread, so later changes to the
        // data or to collectUrl do not affect a queued report.
        final String json = JSON.toJSONString(body);
        final String url = projectInfo().getCollectUrl();
        REPORTS.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null or malformed collectUrl fails here and, like any network error, is
                    // only logged, with no retry.
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    OutputStream out = connection.getOutputStream();
                    out.write(json.getBytes("UTF-8"));
                    out.close();
                    // Reading the code completes the request; the response body is not read.
                    int code = connection.getResponseCode();
                    connection.disconnect();
                    LogUtil.i(String.format("collect %s : %d", type, code));
                    // Only 200 counts. The empty check records the time once, and because all
                    // reports run on one thread, two first successes cannot race.
                    if (code == HttpURLConnection.HTTP_OK && StringUtil.isEmpty(projectInfo().getFirstReportTime())) {
                        String time = String.valueOf(System.currentTimeMillis());
                        // commit writes synchronously on this background thread, and
                        // initApplication reads the value back on later starts.
                        preferences().edit().putString("firstReportTime", time).commit();
                        projectInfo().setFirstReportTime(time);
                    }
                } catch (Exception e) {
                    LogUtil.i(String.format("collect %s failed : %s", type, e));
                }
            }
        });
    }
}
