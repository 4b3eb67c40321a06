/*
 * Sets up each Robolectric test. The EfunSDK and Cocos2dxLuaJavaBridge call logs are shared across
 * tests, so they are cleared first, and the SDK's login code and paid flag are reset. A
 * PublishActivity is then built, and its launch calls start the new SDK log.
 */
package sdk.roundtable;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.efun.sdk.entrance.EfunSDK;

import demo.PublishActivity;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The application started as the program starts it, and the game's activity open.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {

    protected Activity activity;

    @Before
    public void openGame() {
        EfunSDK.getInstance().calls.clear();
        EfunSDK.getInstance().setLoginCode("1000");
        EfunSDK.getInstance().setPaid(false);
        Cocos2dxLuaJavaBridge.calls.clear();
        activity = Robolectric.buildActivity(PublishActivity.class).setup().get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static List<String> engine() {
        // Runs queued main-looper work first, so posted answers are in the log before it is read.
        idle();
        return Cocos2dxLuaJavaBridge.calls;
    }

    protected static List<String> sdk() {
        return EfunSDK.getInstance().calls;
    }
}
