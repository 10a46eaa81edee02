/*
 * Carries a notch flag, the notch size and the screen size, and renders all five as the JSON text
 * the game reads.
 */
package com.ralrevia.luaext;

public class NotchConfig {
    public boolean IsNotch;
    public int NotchWidth;
    public int NotchHeight;
    public int ScreenWidth;
    public int ScreenHeight;

    /** The text the game reads: the five values as a JSON object. */
    public String ToString() {
        return "{\"IsNotch\":" + IsNotch + ",\"NotchWidth\":" + NotchWidth + ",\"NotchHeight\":" + NotchHeight
                + ",\"ScreenWidth\":" + ScreenWidth + ",\"ScreenHeight\":" + ScreenHeight + "}";
    }
}
