/*
 * Holds only empty nested classes, so each resource kind here has no fields at all.
 */
package com.belrevex.zcfy2gw;

/** The resource classes that com.belrevex.sdk.common.R extends; the SDK's views need none here. */
public class R_belrevex {
    public static class color {
    }

    public static class drawable {
    }

    public static class id {
    }

    public static class layout {
    }

    public static class style {
    }
}
