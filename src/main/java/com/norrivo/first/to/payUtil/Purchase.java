/*
 * Immutable record of one Play purchase. The constructor parses the JSON once, and all five fields
 * are final and read only through getters.
 */
package com.norrivo.first.to.payUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Play purchase, read from the purchase JSON the billing service hands back.
 */
public class Purchase {

    private final String orderId;
    private final String packageName;
    private final String sku;
    private final long purchaseTime;
    private final String purchaseToken;

    /**
     * Throws JSONException only when the text is not a JSON object. Missing keys do not throw:
     * optString gives "" and optLong gives 0. For example, {"productId":"sku_vip_1"} yields an
     * empty token and a time of 0.
     */
    public Purchase(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        orderId = o.optString("orderId");
        packageName = o.optString("packageName");
        // The JSON key is productId, kept here as sku, which PayConnection logs when it consumes
        // the purchase.
        sku = o.optString("productId");
        purchaseTime = o.optLong("purchaseTime");
        purchaseToken = o.optString("purchaseToken");
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSku() {
        return sku;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
