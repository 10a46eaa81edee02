/*
 * Stand-in for the publisher's channel SDK (sign-in, billing, real-name and analytics), which no
 * registry serves: called members only.
 */
package com.belrevex.open.fastaccess.channel;

import android.app.Activity;

import com.belrevex.open.fastaccess.channel.util.LogUtil;
import com.belrevex.sdk.account.HLAccountSDK;

public class ChannelInterface {
    static final String VERSION = "1.0.0-standin";

    /** Signs out; the game then asks for a login again. */
    public void switchAccount(Activity activity) {
        LogUtil.d(FastSdk.TAG, "switchAccount");
        HLAccountSDK.instance.loginCallback.onLogout();
    }

    public String getSdkVersion() {
        return VERSION;
    }
}
