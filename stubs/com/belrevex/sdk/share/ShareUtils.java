/*
 * Stand-in for the publisher's channel SDK (sign-in, billing, real-name and analytics), which no
 * registry serves: called members only.
 */
package com.belrevex.sdk.share;

import com.belrevex.open.fastaccess.channel.util.LogUtil;

public class ShareUtils {
    private static final ShareUtils instance = new ShareUtils();

    /** Where a share answer goes; getInstance() leaves one set that logs it. */
    public static ShareCallback mShareCallback;

    public static ShareUtils getInstance() {
        if (mShareCallback == null) {
            mShareCallback = new ShareCallback() {
                @Override
                public void onSuccess(String msg) {
                    LogUtil.d("fastaccess", "share success " + msg);
                }

                @Override
                public void onFail(String msg) {
                    LogUtil.d("fastaccess", "share fail " + msg);
                }

                @Override
                public void onCancel() {
                    LogUtil.d("fastaccess", "share cancel");
                }
            };
        }
        return instance;
    }
}
