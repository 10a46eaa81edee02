/*
 * Checks the null, emptiness and hash helpers of Objects, and the JSON it builds for ad
 * impressions, ad purchases and app purchases.
 */
package com.reyun.solar.engine.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObjectsTest {

    @Test
    public void nullEmptyAndHash() {
        assertTrue(Objects.isNull(null));
        assertTrue(Objects.isNotNull(""));
        assertTrue(Objects.isEmpty(null));
        assertTrue(Objects.isEmpty(""));
        // A blank string is not empty: only null and the zero-length string count.
        assertFalse(Objects.isEmpty(" "));
        assertTrue(Objects.isNotEmpty("a"));
        assertEquals(Objects.hash("a", 1), Objects.hash("a", 1));
        // The hash depends on argument order, so swapped arguments give different values.
        assertNotEquals(Objects.hash("a", "b"), Objects.hash("b", "a"));
        // A null argument array hashes to 0.
        assertEquals(0, Objects.hash((Object[]) null));
    }

    @Test
    public void eventJson() throws Exception {
        JSONObject impression = Objects.createApplicationImpression("pangle", 2, "app", "ad", 1.5, "CNY", 1);
        // The ad type is stored as the text "2", while the ecpm stays a number.
        assertEquals("2", impression.get("_ad_type"));
        assertEquals(1.5, impression.getDouble("_ad_ecpm"), 0);
        assertEquals("1", impression.get("_is_rendered"));
        // A null app id leaves the _ad_appid key out instead of storing null.
        assertFalse(Objects.createApplicationImpression("p", 2, null, "ad", 1, "CNY", 1).has("_ad_appid"));
        // A NaN ecpm makes createApplicationImpression return null instead of an object.
        assertNull(Objects.createApplicationImpression("pangle", 2, "app", "ad", Double.NaN, "CNY", 1));

        JSONObject appPurchase = Objects.createAppPurchase("pangle", 3, "app", "ad", 7, "CNY", 0);
        // The ecpm must read back as the integer 7, and the type as the text "3".
        assertEquals(7, appPurchase.get("_ad_ecpm"));
        assertEquals("3", appPurchase.get("_ad_type"));

        JSONObject purchase = Objects.createApplicationPurchase("o1", 6, "CNY", "wechat", "p1", "Gems", 2, 1, null);
        // Amounts and counts are stored as text here: 6 becomes "6.0" and 2 becomes "2". A null
        // fail reason leaves _fail_reason out.
        assertEquals("6.0", purchase.get("_pay_amount"));
        assertEquals("2", purchase.get("_product_num"));
        assertEquals("1", purchase.get("_pay_status"));
        assertFalse(purchase.has("_fail_reason"));
        // Here a NaN amount is stored as the text "NaN", while a NaN ecpm made the impression
        // null.
        assertEquals("NaN", Objects.createApplicationPurchase("o1", Double.NaN, "CNY", "w", "p", "n", 1, 0, "x")
                .get("_pay_amount"));
    }
}
