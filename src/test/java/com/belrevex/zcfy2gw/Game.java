/*
 * Drives the app under Robolectric the way the game would: building MainActivity runs its
 * lifecycle, handlers are invoked through EventPlugin.Call, and each call is followed by a tick.
 * Events are recorded by name in arrival order. Because EventPlugin and the plugin keep static
 * state, the constructor clears what earlier tests left before it starts recording.
 */
package com.belrevex.zcfy2gw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.ralrevia.luaext.EventPlugin;
import com.tencent.mm.opensdk.channel.MMessageActV2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The game's side in tests: Android starts MainActivity, the game calls handlers and ticks. */
public class Game {
    public final List<String> events = new ArrayList<String>();
    /**
     * Keeps only the values of the latest event with each name.
     */
    public final Map<String, Object[]> values = new HashMap<String, Object[]>();
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;

    public Game() {
        // OnEvent stays null during cleanup, so events from an earlier test's queue and from the
        // logout below are dropped instead of recorded.
        EventPlugin.OnEvent = null;
        // Runs whatever an earlier test left queued before the new activity is created.
        EventPlugin.Tick();
        // setup() takes the activity through create, start and resume, so MainActivity's
        // forwarding to the plugin has already run.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The plugin's state is static: sign out what an earlier start left signed in.
        EventPlugin.Call("SDK_Logout");
        tick();
        EventPlugin.OnEvent = (name, args) -> {
            events.add(name);
            values.put(name, args);
        };
    }

    public Object[] call(String name, Object... args) {
        Object[] result = EventPlugin.Call(name, args);
        tick();
        return result;
    }

    public void tick() {
        // The looper is idled first, so main-thread work that queues "Call!" runnables has them
        // run by the Tick in the same pass.
        shadowOf(Looper.getMainLooper()).idle();
        EventPlugin.Tick();
    }

    /** What the SDK stand-in logged. */
    public static List<String> sdkLog() {
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("fastaccess")) {
            lines.add(item.msg);
        }
        return lines;
    }

    /** WeChat's answer or request, sent to an entry activity as WeChat's OpenSDK sends it. */
    public static <T extends Activity> T fromWeChat(Class<T> entry, Bundle message) {
        Application app = RuntimeEnvironment.getApplication();
        message.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp";
        args.bundle = message;
        MMessageActV2.send(app, args);
        // Robolectric records started activities instead of launching them, so the intent produced
        // by send is taken from the application, and the entry activity is built and set up from
        // it.
        return Robolectric.buildActivity(entry, shadowOf(app).getNextStartedActivity()).setup().get();
    }
}
