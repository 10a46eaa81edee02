/*
 * Stand-in for the publisher's channel SDK (sign-in, billing, real-name and analytics), which no
 * registry serves: called members only.
 */
package com.belrevex.open.fastaccess.channel;

/** The channel settings that FastSdk.onCreate read from the manifest. */
public class ChannelInfo {
    private final Object productId;
    private final String wxAppId;

    ChannelInfo(Object productId, String wxAppId) {
        this.productId = productId;
        this.wxAppId = wxAppId;
    }

    public Object getProductId() {
        return productId;
    }

    public String getWx_appId() {
        return wxAppId;
    }
}
