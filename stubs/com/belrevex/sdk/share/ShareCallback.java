/*
 * Stand-in for the publisher's channel SDK (sign-in, billing, real-name and analytics), which no
 * registry serves: called members only.
 */
package com.belrevex.sdk.share;

public interface ShareCallback {
    void onSuccess(String msg);

    void onFail(String msg);

    void onCancel();
}
