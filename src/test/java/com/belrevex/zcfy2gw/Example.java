/*
 * Runs one session end to end and prints each call's answer and each event without asserting
 * anything: start, login, a WeChat auth answer delivered to the entry activity, a payment, and
 * logout.
 */
package com.belrevex.zcfy2gw;

import android.os.Bundle;

import com.belrevex.zcfy2gw.wxapi.WXEntryActivity;
import com.ralrevia.luaext.EventPlugin;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The start: Android launches MainActivity, and this does the Lua side's part. */
@RunWith(RobolectricTestRunner.class)
public class Example {

    private static void call(Game game, String name, Object... args) {
        System.out.println(name + Arrays.toString(args) + " -> " + Arrays.toString(game.call(name, args)));
    }

    @Test
    public void play() {
        Game game = new Game();
        // Replaces the recording listener that Game's constructor installed, so events are printed
        // instead of being stored in game.events.
        EventPlugin.OnEvent = (name, values) -> System.out.println("event " + name + " " + Arrays.toString(values));
        call(game, "SDK_READY_TO_START");
        call(game, "SDK_Login");

        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = "auth-code-1";
        Bundle message = new Bundle();
        answer.toBundle(message);
        System.out.println("WeChat answers with the auth code " + answer.code);
        Game.fromWeChat(WXEntryActivity.class, message);
        // The login answer is checked only after this tick has drained the main looper and the
        // "Call!" queue.
        game.tick();

        call(game, "SDK_Pay", "60 gems", 6.0, "order-1");
        call(game, "SDK_Logout");
    }
}
