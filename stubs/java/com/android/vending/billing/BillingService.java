// Stand-in for the Play Store's in-app billing service, which cannot be had here. It answers unpaid:
// billing is supported, but the purchase sheet ends cancelled and hands back no purchase. Only test code
// (a class of this package among the tests) can switch it to paid; then a purchase completes with a new
// order, which stays owned until it is consumed. It keeps a record of every purchase it sold, which
// consumption does not erase, and answers a pay center's lookup of it (sold).
package com.android.vending.billing;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BillingService {

    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;
    public static final int RESULT_ITEM_NOT_OWNED = 8;
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";

    private static boolean paid;
    /** purchase token -> product id of what is bought and not yet consumed */
    private static final Map<String, String> owned = new HashMap<>();
    /** order id, purchase token and product id of every purchase sold */
    private static final Set<List<String>> sold = Collections.synchronizedSet(new HashSet<List<String>>());

    static void setPaid(boolean paid) {
        BillingService.paid = paid;
    }

    public int isBillingSupported(String packageName) {
        return RESULT_OK;
    }

    /** Runs the purchase sheet for sku and returns what it hands back: RESPONSE_CODE and, if bought, the purchase JSON. */
    public synchronized Intent purchase(String packageName, String sku) {
        Intent data = new Intent();
        if (!paid) {
            return data.putExtra(RESPONSE_CODE, RESULT_USER_CANCELED);
        }
        String token = UUID.randomUUID().toString(), order = "GPA." + UUID.randomUUID();
        try {
            data.putExtra(INAPP_PURCHASE_DATA, new JSONObject()
                    .put("orderId", order)
                    .put("packageName", packageName)
                    .put("productId", sku)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", token).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        owned.put(token, sku);
        sold.add(Arrays.asList(order, token, sku));
        return data.putExtra(RESPONSE_CODE, RESULT_OK);
    }

    /** Whether this order of this product was sold with this purchase token. */
    public static boolean sold(String orderId, String purchaseToken, String productId) {
        return sold.contains(Arrays.asList(orderId, purchaseToken, productId));
    }

    public synchronized int consume(String purchaseToken) {
        return owned.remove(purchaseToken) != null ? RESULT_OK : RESULT_ITEM_NOT_OWNED;
    }
}
