/*
 * Stand-in for the publisher's channel SDK (sign-in, billing, real-name and analytics), which no
 * registry serves: called members only.
 */
package com.belrevex.open.fastaccess.channel;

public interface ExitCallback {
    void onExitSuccess(String msg);

    void onCustomExit(String msg);
}
