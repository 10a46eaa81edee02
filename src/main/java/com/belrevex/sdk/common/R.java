package com.belrevex.sdk.common;

public final class R
{
    private R()
    {
    }

    public static final class color extends com.belrevex.zcfy2gw.R_belrevex.color
    {
    }

    public static final class drawable extends com.belrevex.zcfy2gw.R_belrevex.drawable
    {
    }

    public static final class id extends com.belrevex.zcfy2gw.R_belrevex.id
    {
    }

    public static final class layout extends com.belrevex.zcfy2gw.R_belrevex.layout
    {
    }
    public static final class style  extends com.belrevex.zcfy2gw.R_belrevex.style
    {
    }
}
