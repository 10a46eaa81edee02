/*
 * Checks that a started MainActivity leaves the SDK ready and forwarding callbacks, using handler
 * answers and the lines logged under the "fastaccess" tag.
 */
package com.belrevex.zcfy2gw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startInitialisesTheSdk() {
        Game game = new Game();
        assertArrayEquals(new Object[] {"ready"}, game.call("SDK_READY_TO_START"));
        assertArrayEquals(new Object[] {true}, game.call("SDK_HasAccountSystem"));
    }

    @Test
    public void withoutChannelSettingsTheSdkIsUnready() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Removing FASTSDK_WX_APPID from the package's manifest metadata before the activity is
        // built makes the start fail, so the ready check answers "unready".
        shadowOf(pm).getInternalMutablePackageInfo("com.belrevex.zcfy2gw").applicationInfo.metaData
                .remove("FASTSDK_WX_APPID");
        Game game = new Game();
        assertArrayEquals(new Object[] {"unready"}, game.call("SDK_READY_TO_START"));

        game.activity.onRequestPermissionsResult(7, new String[] {"p"}, new int[] {0});
        // Once the SDK is unready, permission results must not reach its log.
        assertFalse(Game.sdkLog().toString().contains("onRequestPermissionsResult"));
    }

    @Test
    public void activityCallbacksReachTheSdk() {
        Game game = new Game();
        game.activity.onRequestPermissionsResult(7, new String[] {"p"}, new int[] {0});
        game.activity.onBackPressed();
        // The controller steps must run in this order; the resulting callbacks join the onStart
        // and onResume that setup already logged.
        game.controller.pause().stop().destroy();
        String log = Game.sdkLog().toString();
        // Each name is matched as a substring of the whole joined log, so the order of the entries
        // is not checked.
        for (String call : new String[] {"onStart", "onResume", "onRequestPermissionsResult 7 [p]",
                "onBackPressed", "onPause", "onStop", "onDestroy"}) {
            assertTrue(call, log.contains(call));
        }
    }
}
