/*
 * Drives the channel through RoundTable and checks both ends of each exchange: the calls EfunSDK
 * records as "name args", and the answers that reach the engine through Cocos2dxLuaJavaBridge.
 * EfunSDK answers within each call from a login code and a paid flag that the base class resets
 * before every test, so tests change them between events to steer the next answer. After launch
 * the SDK log already holds initial and onCreate, which is why several checks start at index 2.
 */
package sdk.roundtable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;

import com.efun.sdk.entrance.EfunSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class EfunChannelTest extends GameTestCase {

    @Test
    public void initRequestsBothAdWalls() {
        RoundTable.sendEventMaster("", "event_init");
        // Init must request the ad wall with systemNotify true and with false, and answer the
        // engine once with 1.
        assertTrue(sdk().containsAll(Arrays.asList("efunAdsWall true", "efunAdsWall false")));
        assertEquals(Arrays.asList("event_init_result 1"), engine());
    }

    @Test
    public void loginAnswersByCode() {
        RoundTable.sendEventMaster("{\"server_id\":\"7\"}", "event_login");
        // With the default code the engine gets a passport of two numbers joined by a backtick,
        // plus a word-character password.
        assertTrue(engine().get(0).matches("event_login_result \\{\"passport\":\"\\d+`\\d+\",\"password\":\"\\w+\"}"));
        EfunSDK.getInstance().setLoginCode("1006");
        RoundTable.sendEventMaster("not json", "event_login");
        assertEquals(2, engine().size());
        EfunSDK.getInstance().setLoginCode("1002");
        RoundTable.sendEventMaster("", "event_login");
        assertEquals(2, engine().size());
        EfunSDK.getInstance().setLoginCode("1101");
        RoundTable.sendEventMaster("", "event_login");
        assertEquals(2, engine().size());
        // Codes 1006, 1002 and 1101 send the engine nothing, even with bad JSON. Five efunLogin
        // calls are expected: the four login events plus the retry from the latest dialog's
        // neutral button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals(5, sdk().stream().filter("efunLogin"::equals).count());
    }

    @Test
    public void logoutDestroysPlatformFirst() {
        RoundTable.sendEventMaster("", "event_logout");
        // Logout must call efunLogout before efunDestoryPlatform, just after the two launch calls.
        assertEquals(Arrays.asList("efunLogout", "efunDestoryPlatform"), sdk().subList(2, 4));
        assertEquals(Arrays.asList("event_logout_result "), engine());
    }

    @Test
    public void rechargeAnswersUnpaidUnlessSetPaid() {
        RoundTable.sendEventMaster("", "event_login");
        // The user id is the passport part before the backtick. Pay arguments follow
        // EfunPayEntity's order, so the user id comes second and Sid 7 third.
        String userId = engine().get(0).replaceAll(".*passport\":\"(\\d+)`.*", "$1");
        RoundTable.setString("Sid", "7");
        RoundTable.setString("RoleID", "r1");
        RoundTable.setString("RoleName", "Arthur");
        RoundTable.setString("RoleLevel", "12");
        String data = "{\"gameProductName\":\"Gems\",\"gameProductId\":\"gem60\",\"gameYuanbao\":\"60\",\"gameCash\":\"0.99\"}";
        RoundTable.sendEventMaster(data, "event_recharge");
        assertTrue(sdk().contains("efunPay [PAY_GOOGLE, " + userId + ", 7, r1, Arthur, 12, Gems, gem60, 60, 0.99]"));
        EfunSDK.getInstance().setPaid(true);
        RoundTable.sendEventMaster(data, "event_recharge");
        // Index 0 is the login answer. The unpaid recharge answers 0 and the paid one answers 1.
        assertEquals(Arrays.asList("event_recharge_result 0", "event_recharge_result 1"), engine().subList(1, 3));
    }

    @Test
    public void enterGameShowsPlatformWithLoginServer() {
        RoundTable.sendEventMaster("{\"server_id\":\"7\"}", "event_login");
        RoundTable.sendEventMaster("", "event_enter_game");
        // Type 1, the numeric user id, then server 7, which is the server_id sent at login.
        assertTrue(sdk().get(sdk().size() - 1).matches("efunShowPlatform \\[1, \\d+, 7, .*"));
    }

    @Test
    public void statisticTracksOrInvites() {
        RoundTable.sendEventMaster("{\"Name\":\"efun_statistics_track\"}", "event_statistic");
        assertTrue(sdk().contains("efunTrackingEvent newRole_finishguide"));
        RoundTable.sendEventMaster("{\"Name\":\"other\"}", "event_statistic");
        // Another name sends an invitation. EfunSDK closes it at once, so the close callback's
        // toast shows onCloseInvite.
        assertTrue(sdk().get(sdk().size() - 1).startsWith("efunInvitation"));
        assertEquals("onCloseInvite", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareOnlineOrPictureReportsSuccess() throws Exception {
        File image = File.createTempFile("share", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RoundTable.sendEventMaster("{\"share_url\":\"https://game.example\"}", "event_share");
        RoundTable.sendEventMaster("{\"share_image_path\":\"" + image + "\"}", "event_share");
        RoundTable.sendEventMaster("{\"share_image_path\":\"/no/such.png\"}", "event_share");
        // The URL and the real image each answer event_blog_result efun_android. The missing file
        // gives no third answer.
        assertEquals(Arrays.asList("event_blog_result efun_android", "event_blog_result efun_android"), engine());
        assertEquals("1", RoundTable.getString("IsHaveShare"));
    }

    @Test
    public void sdkStartsOnlyForPublishActivity() {
        assertEquals(Arrays.asList("initial", "onCreate"), sdk());
        Robolectric.buildActivity(Activity.class).setup();
        // A plain Activity adds no SDK calls; only PublishActivity starts the SDK.
        assertEquals(2, sdk().size());
    }

    @Test
    public void lifecycleReachesSdk() {
        sdk().clear();
        RoundTable.dispatchLiveEvent("onActivityResult", new Object[]{1, 2, new Intent()});
        for (String event : new String[]{"onPause", "onResume", "onStart", "onStop", "onRestart", "onDestroy"}) {
            RoundTable.dispatchLiveEvent(event, null);
        }
        RoundTable.dispatchLiveEvent("onNewIntent", new Object[]{new Intent("open")});
        assertEquals(Arrays.asList("onActivityResult 1,2", "onPause", "onResume", "onStart", "onStop", "onRestart", "onDestroy"), sdk().subList(0, 7));
        // onNewIntent is recorded with the Intent's toString, which begins with its action.
        assertTrue(sdk().get(7).startsWith("onNewIntent Intent { act=open"));
    }
}
