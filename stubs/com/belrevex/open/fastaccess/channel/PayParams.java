/*
 * Stand-in for the publisher's channel SDK (sign-in, billing, real-name and analytics), which no
 * registry serves: called members only.
 */
package com.belrevex.open.fastaccess.channel;

public class PayParams {
    private String itemName;
    private int amount;
    private int count;
    private String callbackInfo;

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /** In fen. */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCallbackInfo(String callbackInfo) {
        this.callbackInfo = callbackInfo;
    }

    @Override
    public String toString() {
        return "item=" + itemName + " amount=" + amount + " count=" + count + " info=" + callbackInfo;
    }
}
