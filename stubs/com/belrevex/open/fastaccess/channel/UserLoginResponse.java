/*
 * Stand-in for the publisher's channel SDK (sign-in, billing, real-name and analytics), which no
 * registry serves: called members only.
 */
package com.belrevex.open.fastaccess.channel;

import java.util.Map;

public class UserLoginResponse {
    private final String accessToken;
    private final Long uid;
    private final String channel;
    private final String channelUid;
    private final Map<String, Object> extendInfo;

    public UserLoginResponse(String accessToken, Long uid, String channel, String channelUid,
                             Map<String, Object> extendInfo) {
        this.accessToken = accessToken;
        this.uid = uid;
        this.channel = channel;
        this.channelUid = channelUid;
        this.extendInfo = extendInfo;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public Long getUid() {
        return uid;
    }

    public String getChannel() {
        return channel;
    }

    public String getChannelUid() {
        return channelUid;
    }

    public Map<String, Object> getExtendInfo() {
        return extendInfo;
    }
}
