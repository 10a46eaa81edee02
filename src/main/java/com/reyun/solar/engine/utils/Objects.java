/*
 * Static helpers for null and empty checks, varargs hashing, and building JSONObject payloads for
 * ad impression and purchase events. Each builder fills a fresh JSONObject under fixed
 * underscore-prefixed keys and returns null instead of throwing if a put raises JSONException; the
 * helpers share no state.
 */
package com.reyun.solar.engine.utils;

import android.text.TextUtils;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description Common util methods or tool methods.
 */
public final class Objects {


    /**
     * @param obj target
     * @return is null
     */
    public static boolean isNull(Object obj) {
        return (obj == null);
    }


    /**
     * @param obj target
     * @return is not null
     */
    public static boolean isNotNull(Object obj) {
        return !isNull(obj);
    }


    /**
     * @param singleStr Source string
     * @return string is Empty
     */
    public static boolean isEmpty(String singleStr) {
        // TextUtils.isEmpty is true for both null and a zero-length string, so isNotEmpty(null) is
        // false. A string of spaces counts as non-empty.
        return TextUtils.isEmpty(singleStr);
    }

    /**
     * @param singleStr Source string
     * @return string is not Empty
     */
    public static boolean isNotEmpty(String singleStr) {
        return !isEmpty(singleStr);
    }

    /**
     * @param source target
     * @return int
     */
    public static int hash(Object... source) {
        // Arrays.hashCode over the varargs array makes the result order-sensitive and tolerant of
        // nulls: hash() with no arguments gives 1, and hash((Object) null) gives 31.
        return Arrays.hashCode(source);
    }


    /**
     * The ad type and rendered flag are stored as strings, so 2 becomes "2", while the eCPM stays
     * a JSON number. Android's JSONObject rejects a NaN or infinite double with JSONException, and
     * this method then returns null. A null String argument removes its key rather than storing a
     * null value.
     */
    public static JSONObject createApplicationImpression(String key_ad_platform, int key_ad_type,
                                                         String key_ad_appid, String key_ad_id,
                                                         double key_ad_ecpm, String key_currency_type, int key_is_rendered) {
        JSONObject adImpressionObj = new JSONObject();
        try {
            adImpressionObj.put("_ad_platform", key_ad_platform);
            adImpressionObj.put("_ad_appid", key_ad_appid);
            adImpressionObj.put("_ad_id", key_ad_id);
            adImpressionObj.put("_ad_type", String.valueOf(key_ad_type));
            adImpressionObj.put("_ad_ecpm", key_ad_ecpm);
            adImpressionObj.put("_currency_type", key_currency_type);
            adImpressionObj.put("_is_rendered", String.valueOf(key_is_rendered));
        } catch (JSONException e) {
            adImpressionObj = null;
        }

        return adImpressionObj;
    }


    /**
     * Uses the same keys as createApplicationImpression, but the eCPM is an int, so no numeric
     * argument here can cause the null return.
     */
    public static JSONObject createAppPurchase(String key_ad_platform, int key_ad_type,
                                               String key_ad_appid, String key_ad_id,
                                               int key_ad_ecpm, String key_currency_type, int key_is_rendered) {
        JSONObject adImpressionObj = new JSONObject();
        try {
            adImpressionObj.put("_ad_platform", key_ad_platform);
            adImpressionObj.put("_ad_appid", key_ad_appid);
            adImpressionObj.put("_ad_id", key_ad_id);
            adImpressionObj.put("_ad_type", String.valueOf(key_ad_type));
            adImpressionObj.put("_ad_ecpm", key_ad_ecpm);
            adImpressionObj.put("_currency_type", key_currency_type);
            adImpressionObj.put("_is_rendered", String.valueOf(key_is_rendered));
        } catch (JSONException e) {
            adImpressionObj = null;
        }

        return adImpressionObj;
    }


    /**
     * Every numeric field is converted to a string before it is stored. For example, a pay amount
     * of 6 becomes "6.0" and 9.9 becomes "9.9". Because of this, a NaN amount is stored as "NaN"
     * instead of causing a failure.
     */
    public static JSONObject createApplicationPurchase(String key_order_id, double key_pay_amount,
                                                       String key_currency_type, String key_pay_type,
                                                       String key_product_id, String key_product_name,
                                                       int key_product_num, int key_pay_status,
                                                       String key_fail_reason) {

        JSONObject purchaseObj = new JSONObject();
        try {

            purchaseObj.put("_order_id", key_order_id);
            purchaseObj.put("_pay_amount", String.valueOf(key_pay_amount));
            purchaseObj.put("_currency_type", key_currency_type);
            purchaseObj.put("_pay_type", key_pay_type);
            purchaseObj.put("_product_id", key_product_id);
            purchaseObj.put("_product_name", key_product_name);
            purchaseObj.put("_product_num", String.valueOf(key_product_num));
            purchaseObj.put("_pay_status", String.valueOf(key_pay_status));
            purchaseObj.put("_fail_reason", key_fail_reason);
        } catch (JSONException e) {
            purchaseObj = null;
        }

        return purchaseObj;
    }
}
