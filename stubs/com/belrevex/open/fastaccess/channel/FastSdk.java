/*
 * Stand-in for the publisher's channel SDK (sign-in, billing, real-name and analytics), which no
 * registry serves: called members only.
 */
package com.belrevex.open.fastaccess.channel;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import com.belrevex.open.fastaccess.channel.bi.BiInterface;
import com.belrevex.open.fastaccess.channel.callback.LoginCallback;
import com.belrevex.open.fastaccess.channel.callback.RealNameAuthCallBack;
import com.belrevex.open.fastaccess.channel.util.LogUtil;
import com.belrevex.sdk.account.HLAccountSDK;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

/**
 * Reads the channel settings from the app's manifest meta-data, waits for WeChat's sign-in answer
 * (see WxLoginFragment), answers unpaid, has no exit dialog or real-name service, and logs what
 * it is given through LogUtil.
 */
public class FastSdk {
    static final String TAG = "fastaccess";

    /** Set only by a test's own call: billing then answers paid. */
    public static boolean payAnswersPaid;
    /** Set only by a test's own call: the identity that real-name verification answers with. */
    public static Boolean realNameAdult;
    public static Integer realNameAge;
    public static String realName;
    /** Set only by a test's own call: the text of a real-name refusal. */
    public static String realNameRefusal;

    private static final ChannelInterface channelInterface = new ChannelInterface();
    private static final BiInterface biInterface = new BiInterface();

    public static void onCreate(Activity activity, InitCallback callback) {
        Bundle meta = null;
        try {
            meta = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.d(TAG, "onCreate: " + e);
        }
        if (meta == null || meta.get("FASTSDK_PRODUCT_ID") == null || meta.getString("FASTSDK_WX_APPID") == null) {
            callback.onInitFail("channel settings missing");
            return;
        }
        HLAccountSDK.instance.channelInfo =
                new ChannelInfo(meta.get("FASTSDK_PRODUCT_ID"), meta.getString("FASTSDK_WX_APPID"));
        callback.onInitSuccess("init success");
    }

    public static void setLoginCallback(LoginCallback callback) {
        HLAccountSDK.instance.loginCallback = callback;
    }

    public static ChannelInfo getChannelInfo() {
        return HLAccountSDK.instance.channelInfo;
    }

    public static ChannelInterface getChannelInterface() {
        return channelInterface;
    }

    public static BiInterface getBiInterface(Activity activity) {
        return biInterface;
    }

    /** The answer comes from WeChat, through WxLoginFragment.wxLogin. */
    public static void login(Activity activity, Object extra) {
        LogUtil.d(TAG, "login: waiting for WeChat");
    }

    public static void logout(Activity activity, Object extra) {
        LogUtil.d(TAG, "logout");
        HLAccountSDK.instance.loginCallback.onLogout();
    }

    public static boolean hasAccountManage() {
        return true;
    }

    public static void accountManage(Activity activity, Object extra) {
        LogUtil.d(TAG, "accountManage");
    }

    public static void pay(Activity activity, PayParams params, PayCallback callback) {
        LogUtil.d(TAG, "pay " + params);
        if (payAnswersPaid) {
            callback.onSuccess("paid");
        } else {
            callback.onFail("unpaid");
        }
    }

    public static void exit(Activity activity, Object extra, ExitCallback callback) {
        callback.onCustomExit("no exit dialog");
    }

    public static void setUserExtData(Activity activity, Map<String, String> data) {
        LogUtil.d(TAG, "setUserExtData " + new TreeMap<String, String>(data));
    }

    public static void getRealNameAuth(Activity activity, RealNameAuthCallBack callback, boolean showUi) {
        if (realNameRefusal != null) {
            callback.onFail(realNameRefusal);
        } else if (realName != null) {
            callback.onSuccess(realNameAdult, realNameAge, realName);
        } else {
            callback.notSupport();
        }
    }

    public static void onStart(Activity activity) { LogUtil.d(TAG, "onStart"); }
    public static void onStop(Activity activity) { LogUtil.d(TAG, "onStop"); }
    public static void onDestroy(Activity activity) { LogUtil.d(TAG, "onDestroy"); }
    public static void onResume(Activity activity) { LogUtil.d(TAG, "onResume"); }
    public static void onPause(Activity activity) { LogUtil.d(TAG, "onPause"); }
    public static void onRestart(Activity activity) { LogUtil.d(TAG, "onRestart"); }
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LogUtil.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        LogUtil.d(TAG, "onConfigurationChanged " + newConfig.orientation);
    }
    public static void onNewIntent(Intent intent) { LogUtil.d(TAG, "onNewIntent " + intent); }
    public static void onSaveInstanceState(Bundle outState) { LogUtil.d(TAG, "onSaveInstanceState"); }
    public static void onBackPressed() { LogUtil.d(TAG, "onBackPressed"); }
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtil.d(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions));
    }
}
