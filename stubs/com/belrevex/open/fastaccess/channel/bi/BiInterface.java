/*
 * Stand-in for the publisher's channel SDK (sign-in, billing, real-name and analytics), which no
 * registry serves: called members only.
 */
package com.belrevex.open.fastaccess.channel.bi;

import com.belrevex.open.fastaccess.channel.util.LogUtil;

public class BiInterface {
    public void sendBIData(String metric, String json, SendBICallback callback) {
        LogUtil.d("fastaccess", "sendBIData " + metric + " " + json);
        callback.onResult("ok");
    }
}
