/*
 * Stand-in for the publisher's channel SDK (sign-in, billing, real-name and analytics), which no
 * registry serves: called members only.
 */
package com.belrevex.sdk.fragment;

import com.belrevex.open.fastaccess.channel.UserLoginResponse;
import com.belrevex.open.fastaccess.channel.util.LogUtil;
import com.belrevex.sdk.account.HLAccountSDK;

/** Turns WeChat's auth code into the SDK's login answer. */
public class WxLoginFragment {
    private static final WxLoginFragment instance = new WxLoginFragment();

    public static WxLoginFragment getInstance() {
        return instance;
    }

    public void wxLogin(String code) {
        LogUtil.d("fastaccess", "wxLogin " + code);
        long uid = code.hashCode() & 0xffffffffL;
        HLAccountSDK.instance.loginCallback.onLoginSuccess(
                new UserLoginResponse("token-" + code, uid, "wechat", "wx-" + code, null));
    }
}
