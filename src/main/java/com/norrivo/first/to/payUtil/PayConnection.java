package com.norrivo.first.to.payUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.vending.billing.BillingService;

import org.json.JSONException;

/**
 * Connection to the Play billing service: setup, the purchase flow and its activity result,
 * consumption and dispose. A purchase is not trusted here: PayUtils has the pay center verify it.
 */
public class PayConnection {

    public interface SetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface PurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface ConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    private static final String TAG = "PayConnection";
    /** The purchase sheet handed back no readable purchase. */
    private static final int BAD_RESPONSE = -1002;

    /** Request code of the purchase flow under way. */
    public int requestCode;
    private final String packageName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BillingService service;
    private PurchaseFinishedListener purchaseListener;
    private boolean debug;

    /** signatureKey: the app's Play licence key; purchases are verified by the pay center, not with it. */
    public PayConnection(Context context, String signatureKey) {
        packageName = context.getPackageName();
    }

    public void enableDebugLogging(boolean enable) {
        debug = enable;
    }

    public void startSetup(SetupFinishedListener listener) {
        service = new BillingService();
        IabResult result = new IabResult(service.isBillingSupported(packageName));
        log("setup: " + result);
        listener.onIabSetupFinished(result);
    }

    /**
     * Opens the purchase sheet for sku. The billing service's sheet needs no activity of its own: its
     * answer comes back later on the main thread, handled as the activity result Play would hand to act.
     */
    public void launchPurchaseFlow(Activity act, String sku, final int requestCode, PurchaseFinishedListener listener) {
        log("purchase: " + sku);
        this.requestCode = requestCode;
        purchaseListener = listener;
        final Intent data = service.purchase(packageName, sku);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handleActivityResult(requestCode, Activity.RESULT_OK, data);
            }
        });
    }

    /** Ends the purchase flow under way with the sheet's result; false if the result is not the flow's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != this.requestCode || purchaseListener == null) {
            return false;
        }
        PurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        int response = data == null ? BAD_RESPONSE : data.getIntExtra(BillingService.RESPONSE_CODE, BAD_RESPONSE);
        String json = data == null ? null : data.getStringExtra(BillingService.INAPP_PURCHASE_DATA);
        Purchase purchase = null;
        if (resultCode != Activity.RESULT_OK) {
            response = BillingService.RESULT_USER_CANCELED;
        } else if (response == BillingService.RESULT_OK) {
            try {
                purchase = json == null ? null : new Purchase(json);
            } catch (JSONException e) {
                log(e.toString());
            }
            if (purchase == null) {
                response = BAD_RESPONSE;
            }
        }
        IabResult result = new IabResult(response);
        log("purchase finished: " + result);
        listener.onIabPurchaseFinished(result, purchase);
        return true;
    }

    /** Consumes the purchase so it can be bought again; the listener hears of it on the main thread. */
    public void consumeAsync(final Purchase purchase, final ConsumeFinishedListener listener) {
        final IabResult result = new IabResult(service.consume(purchase.getPurchaseToken()));
        log("consume " + purchase.getSku() + ": " + result);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeFinished(purchase, result);
            }
        });
    }

    public void dispose() {
        log("dispose");
        service = null;
        purchaseListener = null;
    }

    private void log(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }
}
