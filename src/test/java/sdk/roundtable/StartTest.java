/*
 * Checks what application start registers with FTMediator. It expects the plugins efun_android,
 * ft_collection and android_splash_function, in that key order, with BJMEFunMysMediator as the
 * channel and BJMCollectMediator and BJMSplashMediator serving the collect and splash protocols.
 */
package sdk.roundtable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gf.roundtable.util.FTMediator;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import sdk.protocol.ICollectProtocol;
import sdk.protocol.ISplashProtocol;
import sdk.proxy.mediator.BJMCollectMediator;
import sdk.proxy.mediator.BJMEFunMysMediator;
import sdk.proxy.mediator.BJMSplashMediator;

public class StartTest extends GameTestCase {

    @Test
    public void applicationLoadsThePlugins() {
        FTMediator mediator = FTMediator.getInstance();
        assertEquals(Arrays.asList("efun_android", "ft_collection", "android_splash_function"), new ArrayList<>(mediator.getPlugins().keySet()));
        assertTrue(mediator.getChannel() instanceof BJMEFunMysMediator);
        assertTrue(mediator.navigation(ICollectProtocol.class) instanceof BJMCollectMediator);
        assertTrue(mediator.navigation(ISplashProtocol.class) instanceof BJMSplashMediator);
    }
}
