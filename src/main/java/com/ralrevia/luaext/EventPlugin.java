/*
 * All bridge state lives in static fields, so every caller in the process shares one handler
 * table, one token table and one register. Values move one at a time: a setter fills the register,
 * and SetParam or GetParam copies between the register and one slot of a token's array.
 */
package com.ralrevia.luaext;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BiConsumer;

/**
 * The Java half of the Lua bridge. The game calls handlers by name (Call), runs the runnables
 * queued under "Call!" on its tick (Tick), and receives events through OnEvent.
 * Token 0 holds the arguments of the call in progress, token 1 the result of a synchronous call,
 * and NewCallToken() gives a fresh table for an event. Values move through one register.
 * SDK callbacks arrive on other threads: only the "Call!" queue is shared with them.
 */
public class EventPlugin {
    private static final String EventCall = "Call!";

    private static final Map<String, Runnable> handlers = new HashMap<String, Runnable>();
    private static final Queue<Runnable> calls = new ConcurrentLinkedQueue<Runnable>();
    private static final Map<Integer, Object[]> tokens = new HashMap<Integer, Object[]>();
    /**
     * Starts at 2 because tokens 0 and 1 are reserved for Call's arguments and result; it is never
     * reset, so each NewCallToken returns a larger number than the one before.
     */
    private static int nextToken = 2;
    private static Object register;

    /** The game's side: receives each event's name and its values. */
    public static BiConsumer<String, Object[]> OnEvent;

    public static void RegHandler(String name, Runnable handler) {
        // A handler registered under "Call!" is not kept by name: it is queued to run once on a
        // later Tick. Any other name replaces the handler previously stored under it.
        if (EventCall.equals(name)) {
            calls.add(handler);
        } else {
            handlers.put(name, handler);
        }
    }

    /** Calls a handler as the game does and answers the values it left in token 1. */
    public static Object[] Call(String name, Object... args) {
        // Call overwrites tokens 0 and 1, so a handler that makes a nested Call loses its own
        // arguments. A handler that sets no result answers an empty array, and an unregistered
        // name makes handlers.get return null, which throws NullPointerException.
        tokens.put(0, args);
        tokens.put(1, new Object[0]);
        handlers.get(name).run();
        return tokens.get(1);
    }

    /** The game's tick: runs once each runnable queued under "Call!" before it began, in order. */
    public static void Tick() {
        // The count is taken before the loop, so runnables added during this tick wait for the
        // next one. For example, with 3 queued runnables and the second adding a fourth, this loop
        // polls exactly 3.
        for (int n = calls.size(); n > 0; n--) {
            calls.poll().run();
        }
    }

    public static int NewCallToken() {
        // Returns the number before incrementing it: the first call gives 2, the next gives 3.
        tokens.put(nextToken, new Object[0]);
        return nextToken++;
    }

    public static void SetParamCount(int token, int count) {
        // Replaces the token's array with count null slots and discards what it held; SetParam
        // with an index of count or more then throws ArrayIndexOutOfBoundsException.
        tokens.put(token, new Object[count]);
    }

    public static void SetParam(int token, int index) {
        // The register is not cleared, so the same value can be copied into several slots; an
        // unknown token throws NullPointerException.
        tokens.get(token)[index] = register;
    }

    public static void GetParam(int token, int index) {
        register = tokens.get(token)[index];
    }

    public static void SetValStr(String value) {
        register = value;
    }

    public static void SetValBool(boolean value) {
        register = value;
    }

    public static String GetValStr() {
        // Non-string values come back through toString, so 2.5 becomes "2.5"; an empty slot gives
        // null.
        return register == null ? null : register.toString();
    }

    public static double GetValNum() {
        // Throws ClassCastException when the register holds a string or a boolean, and
        // NullPointerException when it is empty.
        return ((Number) register).doubleValue();
    }

    public static void TrigEvent(String name, int token) {
        // The array is removed before the event fires, so a second TrigEvent on the same token
        // passes null values. When OnEvent is unset, the values are dropped.
        Object[] values = tokens.remove(token);
        if (OnEvent != null) {
            OnEvent.accept(name, values);
        }
    }
}
