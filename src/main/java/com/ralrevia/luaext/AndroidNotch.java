/*
 * Reports the display's cutout to callers as a string from GetNotchData, which fills one shared
 * static NotchConfig with portrait-ordered screen size and, below API level P, runs one reflective
 * probe chosen by the build brand to add notch data. Every probe writes into that shared object,
 * so GetNotchData must create it before dispatching. SetNotchParamForAPIP replaces the object with
 * caller values, and a later GetNotchData keeps those notch values and only rewrites the screen
 * size. Probe return values are ignored, so a failed probe just leaves the earlier values in
 * place.
 */
package com.ralrevia.luaext;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import java.lang.reflect.Method;

public class AndroidNotch {
    public static final int DEVICE_BRAND_HUAWEI = 2;
    public static final int DEVICE_BRAND_OPPO = 1;
    public static final int DEVICE_BRAND_VIVO = 3;
    public static final int DEVICE_BRAND_XIAOMI = 4;
    /**
     * Created lazily by GetNotchData or replaced by SetNotchParamForAPIP; values persist across
     * calls, so a notch found once stays recorded.
     */
    private static NotchConfig notchConfig;

    /**
     * Loads the vendor notch utility through the app's class loader and reads a flag plus a size
     * array taken as {width, height}. Returns true when both reflective calls succeed, even with
     * no notch; the config changes only when the calls succeed and a notch is reported.
     */
    private static boolean huaWeiNotch(Context context) {
        boolean success = false;
        int[] notchSize = new int[]{0, 0};

        boolean hasNotch;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class notchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method hasNotchInScreen = notchSizeUtil.getMethod("hasNotchInScreen");
            Method getNotchSize = notchSizeUtil.getMethod("getNotchSize");
            hasNotch = (Boolean)hasNotchInScreen.invoke(notchSizeUtil);
            notchSize = (int[])getNotchSize.invoke(notchSizeUtil);
            success = true;
        } catch (Exception e) {
            hasNotch = false;
        }

        if (success && hasNotch) {
            notchConfig.IsNotch = true;
            notchConfig.NotchWidth = notchSize[0];
            notchConfig.NotchHeight = notchSize[1];
        }

        return success;
    }

    /**
     * Reads the "ro.miui.notch" system property through the hidden SystemProperties.getInt with
     * default 0, and only the value 1 counts as a notch. The sizes come from framework dimen
     * resources; an identifier of 0 means the resource is absent, so that dimension keeps its
     * previous value.
     */
    private static boolean xiaoMiNotch(Context context) {
        boolean success = false;
        boolean hasNotch = false;

        try {
            ClassLoader classLoader = context.getClassLoader();
            Class systemProperties = classLoader.loadClass("android.os.SystemProperties");
            Method getInt = systemProperties.getMethod("getInt", String.class, Integer.TYPE);
            int value = (Integer)getInt.invoke(systemProperties, "ro.miui.notch", 0);
            if (value == 1) {
                hasNotch = true;
            }

            success = true;
        } catch (Exception e) {
        }

        if (success && hasNotch) {
            notchConfig.IsNotch = true;
            int identifier = context.getResources().getIdentifier("notch_width", "dimen", "android");
            if (identifier > 0) {
                notchConfig.NotchWidth = context.getResources().getDimensionPixelSize(identifier);
            }

            identifier = context.getResources().getIdentifier("notch_height", "dimen", "android");
            if (identifier > 0) {
                notchConfig.NotchHeight = context.getResources().getDimensionPixelSize(identifier);
            }
        }

        return success;
    }

    /**
     * Checks the system feature first; when it is absent, IsNotch is set false and the method
     * returns true without reading the property. It returns false only when the reflective lookup
     * throws. Only the height is taken from the property, never the width.
     */
    private static boolean oppoNotch(Context context) {
        boolean result = true;
        String screenProperty;

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                PackageManager packageManager = context.getPackageManager();
                notchConfig.IsNotch = packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism");
                if (!notchConfig.IsNotch) {
                    return true;
                }
            }

            Class systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            screenProperty = (String)get.invoke(systemProperties.newInstance(), "ro.oppo.screen.heteromorphism");
        } catch (Exception e) {
            return false;
        }

        // A malformed property value leaves the notch height unchanged
        try {
            if (screenProperty != null && screenProperty != "") {
                notchConfig.IsNotch = true;
                // Takes the text after the first colon, splits it on commas and uses the second
                // value; for "x:10,80" this gives "10,80", then "80", so NotchHeight becomes 80.
                String[] values = screenProperty.split(":")[1].split(",");
                notchConfig.NotchHeight = Integer.parseInt(values[1]);
            }
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Asks FtFeature.isFeatureSupport with the feature code 32 and stores the answer as IsNotch.
     * Returns false only when that lookup fails. For a notch it records the status bar height as
     * the notch height and leaves the width unchanged.
     */
    private static boolean vivoNotch(Context context) {
        boolean result = true;

        try {
            ClassLoader classLoader = context.getClassLoader();
            Class ftFeature = classLoader.loadClass("android.util.FtFeature");
            Method isFeatureSupport = ftFeature.getMethod("isFeatureSupport", Integer.TYPE);
            notchConfig.IsNotch = (Boolean)isFeatureSupport.invoke(ftFeature, 32);
        } catch (Exception e) {
            return false;
        }

        try {
            if (!notchConfig.IsNotch) {
                return true;
            }

            int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (identifier > 0) {
                Resources resources = context.getResources();
                notchConfig.NotchHeight = resources.getDimensionPixelSize(identifier);
            }
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Landscape metrics are swapped so ScreenWidth is always the short side in portrait terms:
     * widthPixels 2340 and heightPixels 1080 in landscape give ScreenWidth 1080 and ScreenHeight
     * 2340. On P and later no probe runs, so the notch fields come from SetNotchParamForAPIP or
     * stay at the zero defaults.
     */
    public static String GetNotchData(Context context) {
        if (notchConfig == null) {
            notchConfig = new NotchConfig();
            notchConfig.NotchWidth = 0;
            notchConfig.NotchHeight = 0;
        }

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            notchConfig.ScreenWidth = displayMetrics.heightPixels;
            notchConfig.ScreenHeight = displayMetrics.widthPixels;
        } else {
            notchConfig.ScreenWidth = displayMetrics.widthPixels;
            notchConfig.ScreenHeight = displayMetrics.heightPixels;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            if (getDeviceBrand() == DEVICE_BRAND_HUAWEI) {
                huaWeiNotch(context);
            } else if (getDeviceBrand() == DEVICE_BRAND_OPPO) {
                oppoNotch(context);
            } else if (getDeviceBrand() == DEVICE_BRAND_VIVO) {
                vivoNotch(context);
            } else if (getDeviceBrand() == DEVICE_BRAND_XIAOMI) {
                xiaoMiNotch(context);
            }
        }

        return notchConfig.ToString();
    }

    /**
     * Trims and upper-cases Build.BRAND, then matches by substring in a fixed order, so a
     * mixed-case brand still matches and the first hit wins. An unknown brand yields 0, which
     * selects no probe in GetNotchData.
     */
    private static int getDeviceBrand() {
        String brand = Build.BRAND;
        brand = brand.trim().toUpperCase();
        int deviceBrand;
        if (brand.contains("HUAWEI")) {
            deviceBrand = DEVICE_BRAND_HUAWEI;
        } else if (brand.contains("OPPO")) {
            deviceBrand = DEVICE_BRAND_OPPO;
        } else if (brand.contains("VIVO")) {
            deviceBrand = DEVICE_BRAND_VIVO;
        } else if (brand.contains("XIAOMI")) {
            deviceBrand = DEVICE_BRAND_XIAOMI;
        } else {
            deviceBrand = 0;
        }

        return deviceBrand;
    }
    /**
     * Builds a fresh config, discarding any earlier screen size until the next GetNotchData fills
     * it again.
     */
    public static void SetNotchParamForAPIP(boolean isNotch, int notchWidth, int notchHeight){
        notchConfig = new NotchConfig();

        notchConfig.IsNotch  = isNotch;
        notchConfig.NotchWidth = notchWidth;
        notchConfig.NotchHeight = notchHeight;
    }
}
