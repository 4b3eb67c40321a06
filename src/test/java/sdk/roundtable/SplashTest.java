/*
 * Times the splash view that the show events put on top of the decor view, advancing Robolectric's
 * paused main looper with pass(). The image switches from bjm_splash to bjm_splash_0 at 1500 ms,
 * and onSdkSplashFinished reaches the engine by 3000 ms but not by 1500 ms. A close sent before
 * 2000 ms takes effect at 2000 ms; one sent at 2000 ms takes effect at once.
 */
package sdk.roundtable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import sdk.proxy.android_splash_function.SplashView;

public class SplashTest extends GameTestCase {

    private SplashView show(String event) {
        RoundTable.sendEventMaster("", event);
        idle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The newest decor child is taken as the splash, so this relies on the view being added
        // last.
        return (SplashView) decor.getChildAt(decor.getChildCount() - 1);
    }

    private static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private int shown(SplashView view) {
        // Compares by the resource id the current drawable was created from, against ids looked up
        // by name in drawable().
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private int drawable(String name) {
        return activity.getResources().getIdentifier(name, "drawable", activity.getPackageName());
    }

    @Test
    public void showsBothImagesThenTellsEngine() {
        SplashView view = show("cocos2dShowSplash");
        assertEquals(drawable("bjm_splash"), shown(view));
        pass(1500);
        assertEquals(drawable("bjm_splash_0"), shown(view));
        assertEquals(Collections.emptyList(), engine());
        pass(1500);
        assertEquals(Arrays.asList("onSdkSplashFinished "), engine());
    }

    @Test
    public void earlyCloseWaitsOutThreeCounts() {
        SplashView view = show("u3dShowSplash");
        RoundTable.sendEventMaster("", "u3dCloseSplash");
        pass(1999);
        assertNotNull(view.getParent());
        pass(1);
        assertNull(view.getParent());
        assertEquals(Arrays.asList("onSdkSplashFinished "), engine());
    }

    @Test
    public void closeAtThreeCountsIsImmediate() {
        SplashView view = show("cocos2dShowSplash");
        pass(2000);
        RoundTable.sendEventMaster("", "cocos2dCloseSplash");
        assertNull(view.getParent());
        assertEquals(Arrays.asList("onSdkSplashFinished "), engine());
    }
}
