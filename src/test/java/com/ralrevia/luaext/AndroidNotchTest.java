/*
 * Sets a notch through AndroidNotch and checks that GetNotchData reports it as JSON together with
 * the display size, first in portrait and then after a switch to landscape.
 */
package com.ralrevia.luaext;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.DisplayMetrics;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidNotchTest {

    @Test
    public void notchAndScreenSizeAsText() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The arguments are the flag, the width and the height, and GetNotchData must report them
        // back unchanged.
        AndroidNotch.SetNotchParamForAPIP(true, 80, 40);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        JSONObject data = new JSONObject(AndroidNotch.GetNotchData(context));
        assertEquals(true, data.getBoolean("IsNotch"));
        assertEquals(80, data.getInt("NotchWidth"));
        assertEquals(40, data.getInt("NotchHeight"));
        assertEquals(metrics.widthPixels, data.getInt("ScreenWidth"));
        assertEquals(metrics.heightPixels, data.getInt("ScreenHeight"));

        // In landscape the sizes are given as in portrait.
        RuntimeEnvironment.setQualifiers("+land");
        // The metrics are read again because the change of qualifiers gives new values, with width
        // and height swapped.
        metrics = context.getResources().getDisplayMetrics();
        data = new JSONObject(AndroidNotch.GetNotchData(context));
        // ScreenWidth must now equal the landscape heightPixels, and ScreenHeight the landscape
        // widthPixels.
        assertEquals(metrics.heightPixels, data.getInt("ScreenWidth"));
        assertEquals(metrics.widthPixels, data.getInt("ScreenHeight"));
    }
}
