/*
 * Plain JUnit tests of EventPlugin: the tick queue, and the token and register steps a handler
 * uses to read its arguments, raise an event and answer.
 */
package com.ralrevia.luaext;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class EventPluginTest {
    private final List<String> ran = new ArrayList<String>();

    @Test
    public void queuedCallsRunOnceInOrderOnTheNextTick() {
        // Drains whatever earlier tests left in the static queue.
        EventPlugin.Tick();
        EventPlugin.RegHandler("Call!", () -> ran.add("first"));
        EventPlugin.RegHandler("Call!", () -> {
            ran.add("second");
            EventPlugin.RegHandler("Call!", () -> ran.add("queued during the tick"));
        });
        // Duplicates are not merged, so both copies run.
        EventPlugin.RegHandler("Call!", () -> ran.add("first"));
        assertEquals(0, ran.size());

        EventPlugin.Tick();
        assertEquals(List.of("first", "second", "first"), ran);
        // The runnable added during the first tick runs on the second; the third tick finds the
        // queue empty and runs nothing.
        EventPlugin.Tick();
        EventPlugin.Tick();
        assertEquals(List.of("first", "second", "first", "queued during the tick"), ran);
    }

    @Test
    public void handlersReadArgumentsAndAnswerThroughTokens() {
        List<Object[]> events = new ArrayList<Object[]>();
        EventPlugin.OnEvent = (name, values) -> events.add(new Object[] {name, values});
        EventPlugin.RegHandler("Echo", () -> {
            // Arguments sit in token 0 in call order: index 1 holds 2.5 and index 0 holds "hi".
            EventPlugin.GetParam(0, 1);
            double number = EventPlugin.GetValNum();
            EventPlugin.GetParam(0, 0);
            String text = EventPlugin.GetValStr();
            int token = EventPlugin.NewCallToken();
            // The second NewCallToken, used only for the comparison, also consumes a token.
            assertNotEquals(token, EventPlugin.NewCallToken());
            EventPlugin.SetParamCount(token, 1);
            EventPlugin.SetValStr(text + "!");
            EventPlugin.SetParam(token, 0);
            EventPlugin.TrigEvent("Echoed", token);
            // This replaces Call's empty result with two null slots; only slot 1 is filled, so the
            // answer is {null, true}.
            EventPlugin.SetParamCount(1, 2);
            EventPlugin.SetValBool(number > 1);
            EventPlugin.SetParam(1, 1);
        });

        assertArrayEquals(new Object[] {null, true}, EventPlugin.Call("Echo", "hi", 2.5));
        assertEquals("Echoed", events.get(0)[0]);
        assertArrayEquals(new Object[] {"hi!"}, (Object[]) events.get(0)[1]);
        // OnEvent is static, so it is reset here to keep it from reaching later tests.
        EventPlugin.OnEvent = null;
    }
}
