/*
 * Stand-in for the publisher's channel SDK (sign-in, billing, real-name and analytics), which no
 * registry serves: called members only.
 */
package com.belrevex.sdk.account;

import com.belrevex.open.fastaccess.channel.ChannelInfo;
import com.belrevex.open.fastaccess.channel.callback.LoginCallback;

/** The account state that FastSdk fills: the channel settings and the game's login callback. */
public class HLAccountSDK {
    public static final HLAccountSDK instance = new HLAccountSDK();

    public ChannelInfo channelInfo;
    public LoginCallback loginCallback;
}
