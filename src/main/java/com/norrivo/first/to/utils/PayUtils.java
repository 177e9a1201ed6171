/*
 * Runs in-app purchases through a PayConnection and reports each successful one to a pay server.
 * getConnection builds the connection lazily and starts its setup asynchronously, and goPay
 * launches the purchase flow for one of six known SKUs. The purchase-finished listener then posts
 * the purchase over HTTP, fires an attribution event and consumes it. The SKU last launched is
 * kept in payFail so a failed result can be saved in UserInfoPrefs, and a success clears that
 * entry. The hosting activity must pass its activity results to payResult, and dispose drops the
 * connection so the next getConnection builds and sets up a new one.
 */
package com.norrivo.first.to.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norrivo.first.to.Base.BaseApplication;
import com.norrivo.first.to.Base.RxBus;
import com.norrivo.first.to.payUtil.IabResult;
import com.norrivo.first.to.payUtil.PayConnection;
import com.norrivo.first.to.payUtil.Purchase;
import com.norrivo.first.to.storage.PlatformInfoStore;
import com.norrivo.first.to.storage.UserInfoPrefs;
import com.jz.jiaoyou.R;
import com.library.util.DateUtils2;
import com.library.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class PayUtils {

    /**
     * The single shared instance; it keeps the context from the first getInstance call for as long
     * as the class stays loaded.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile PayUtils payUtils = null;
    /**
     * Built on demand by getConnection and set back to null by dispose.
     */
    private PayConnection mHelper;
    /**
     * SKU of the most recently launched purchase flow; the failure branch of the purchase listener
     * saves it to UserInfoPrefs.
     */
    private String payFail;
    /**
     * Static flag that only the setup callback sets, and only on success; nothing in this class
     * sets it back to false, so it stays true after dispose.
     */
    private static boolean iap_is_ok = false;
    /**
     * Request code passed to launchPurchaseFlow for every SKU.
     */
    private static final int RC_REQUEST = 10001;
    private final Context mContext;

    private PayUtils(Context cxt) {
        this.mContext = cxt;
    }

    /**
     * When an instance already exists it is returned as is, and the context passed in is ignored.
     */
    public static PayUtils getInstance(Context cxt) {
        if (payUtils == null) {
            synchronized (PayUtils.class) {
                payUtils = new PayUtils(cxt);
            }
        }
        return payUtils;
    }

    /**
     * Setup finishes asynchronously, so the connection returned by the first call may not be ready
     * yet; goPay therefore also checks iap_is_ok before launching.
     */
    public PayConnection getConnection() {
        if (mHelper == null) {
            mHelper = new PayConnection(mContext, ConfigConstant.GOOGLE_APP_KEY);
            mHelper.enableDebugLogging(true);
            mHelper.startSetup(new PayConnection.SetupFinishedListener() {
                public void onIabSetupFinished(IabResult result) {
                    if (result.isSuccess()) {
                        iap_is_ok = true;
                    }
                }
            });
        }
        return mHelper;
    }

    /**
     * Compares skus against each of the six SKU constants, launches the flow for the match and
     * records it in payFail; an unknown SKU, or a call before setup has succeeded, does nothing,
     * and a null skus throws NullPointerException.
     */
    public synchronized void goPay(Activity activity, String skus) {
        PayConnection mHelper = getConnection();
        if (skus.equals(ConfigConstant.SKU_STANDARD1) && iap_is_ok && mHelper != null) {
            mHelper.launchPurchaseFlow(activity, ConfigConstant.SKU_STANDARD1, RC_REQUEST,
                    mPurchaseFinishedListener);
            payFail = ConfigConstant.SKU_STANDARD1;
        }
        if (skus.equals(ConfigConstant.SKU_STANDARD3) && iap_is_ok && mHelper != null) {
            mHelper.launchPurchaseFlow(activity, ConfigConstant.SKU_STANDARD3, RC_REQUEST,
                    mPurchaseFinishedListener);
            payFail = ConfigConstant.SKU_STANDARD3;
        }

        if (skus.equals(ConfigConstant.SKU_STANDARD12) && iap_is_ok && mHelper != null) {
            mHelper.launchPurchaseFlow(activity, ConfigConstant.SKU_STANDARD12, RC_REQUEST,
                    mPurchaseFinishedListener);
            payFail = ConfigConstant.SKU_STANDARD12;
        }

        if (skus.equals(ConfigConstant.SKU_VIP1) && iap_is_ok && mHelper != null) {
            mHelper.launchPurchaseFlow(activity, ConfigConstant.SKU_VIP1, RC_REQUEST,
                    mPurchaseFinishedListener);
            payFail = ConfigConstant.SKU_VIP1;
        }
        if (skus.equals(ConfigConstant.SKU_VIP3) && iap_is_ok && mHelper != null) {
            mHelper.launchPurchaseFlow(activity, ConfigConstant.SKU_VIP3, RC_REQUEST,
                    mPurchaseFinishedListener);
            payFail = ConfigConstant.SKU_VIP3;
        }

        if (skus.equals(ConfigConstant.SKU_VIP12) && iap_is_ok && mHelper != null) {
            mHelper.launchPurchaseFlow(activity, ConfigConstant.SKU_VIP12, RC_REQUEST,
                    mPurchaseFinishedListener);
            payFail = ConfigConstant.SKU_VIP12;
        }
    }

    /**
     * On success, each SKU maps to a server service id made of the platform fid plus a fixed
     * suffix, and to a payType. Standard SKUs use payType "1" and VIP SKUs use "6". For example,
     * fid "12" with SKU_STANDARD3 gives service id "12001".
     */
    private final PayConnection.PurchaseFinishedListener mPurchaseFinishedListener
            = new PayConnection.PurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase info) {
            // A failed or cancelled flow stores the SKU that goPay launched last, not the SKU in
            // info.
            if (result.isFailure()) {
                UserInfoPrefs.setPayFail(payFail);
            } else {
                // The null check on getSku keeps a purchase without a SKU from reaching equals;
                // such a purchase matches no branch and is neither reported nor consumed.
                if (info.getSku() != null && info.getSku().equals(ConfigConstant.SKU_STANDARD1)) {
                    pay(info, PlatformInfoStore.loadPlatformInfo().getFid() + "002", "1");
                    AppsflyerUtils.purchase1Month();
                    mHelper.consumeAsync(info, mConsumeFinishedListener);
                }
                if (info.getSku() != null && info.getSku().equals(ConfigConstant.SKU_STANDARD3)) {
                    pay(info, PlatformInfoStore.loadPlatformInfo().getFid() + "001", "1");
                    AppsflyerUtils.purchase3Month();
                    mHelper.consumeAsync(info, mConsumeFinishedListener);
                }
                if (info.getSku() != null && info.getSku().equals(ConfigConstant.SKU_STANDARD12)) {
                    pay(info, PlatformInfoStore.loadPlatformInfo().getFid() + "003", "1");
                    AppsflyerUtils.purchaseOneYear();
                    mHelper.consumeAsync(info, mConsumeFinishedListener);
                }

                if (info.getSku() != null && info.getSku().equals(ConfigConstant.SKU_VIP1)) {
                    pay(info, PlatformInfoStore.loadPlatformInfo().getFid() + "202", "6");
                    AppsflyerUtils.appsFlyerVipOne();
                    mHelper.consumeAsync(info, mConsumeFinishedListener);
                }
                if (info.getSku() != null && info.getSku().equals(ConfigConstant.SKU_VIP3)) {
                    pay(info, PlatformInfoStore.loadPlatformInfo().getFid() + "201", "6");
                    AppsflyerUtils.appsFlyerViptwo();
                    mHelper.consumeAsync(info, mConsumeFinishedListener);
                }

                if (info.getSku() != null && info.getSku().equals(ConfigConstant.SKU_VIP12)) {
                    pay(info, PlatformInfoStore.loadPlatformInfo().getFid() + "203", "6");
                    AppsflyerUtils.appsFlyerVipthree();
                    mHelper.consumeAsync(info, mConsumeFinishedListener);
                }

                // Passes the connection's stored request code with result code 0 and no data, and
                // any exception is shown to the user as a toast instead of being thrown.
                if (mHelper != null)
                    try {
                        mHelper.handleActivityResult(mHelper.requestCode, 0, null);
                    } catch (Exception e) {
                        ToastUtils.showShort(mContext, e.toString());
                    }
                // Clears the stored failure marker once a successful purchase has been processed,
                // even when its SKU matched none of the branches.
                UserInfoPrefs.removePayFail();
            }
        }
    };

    // The consumption result is not acted upon.
    private final PayConnection.ConsumeFinishedListener mConsumeFinishedListener
            = new PayConnection.ConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            if (mHelper != null && result.isSuccess()) {
                if (purchase.getSku().equals(ConfigConstant.SKU_STANDARD1)) {

                }
            }
        }
    };

    /**
     * Shows the failure toast for any network error and for any server reply other than exactly
     * "success".
     */
    private class PayCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShort(BaseApplication.getContext(), mContext.getString(R.string.pay_fail));
        }

        @Override
        public void onResponse(String response, int i) {
            if (!TextUtils.isEmpty(response) && "success".equals(response)) {
                ToastUtils.showShort(BaseApplication.getContext(), mContext.getString(R.string.pay_success));
                // Subscribers to pay_success on the RxBus receive true only after the server has
                // confirmed the purchase.
                RxBus.getInstance().post(ConfigConstant.pay_success, true);
            } else {
                ToastUtils.showShort(BaseApplication.getContext(), mContext.getString(R.string.pay_fail));
            }
        }
    }

    /**
     * Sends the purchase as form parameters; payTime is the purchase time turned into a string,
     * and the package name is sent both as googleId and as packageName.
     */
    private void pay(Purchase info, String serviceid, String payType) {
        System.out.println(
                "pay====server=====" + serviceid + "====payType=====" + payType);
        // The transaction token is computed by Utils.encryptPay from the platform pid and the
        // order id, so the server gets the order id both in plain form and in this derived form.
        String transactionToken = Utils.encryptPay(PlatformInfoStore.loadPlatformInfo().getPid(), info.getOrderId());
        OkHttpUtils.post().url("https://pay.example:8093/paycenter/totalBack/getGooglePay.pay")
                .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                .addParams("token", PlatformInfoStore.getToken())
                .addParams("serviceId", serviceid)
                .addParams("userId", UserInfoPrefs.getUid())
                .addParams("transactionId", info.getOrderId())
                .addParams("payTime", "" + info.getPurchaseTime())
                .addParams("clientTime", DateUtils2.getCurrentDateTime())
                .addParams("userGoogleId", " ")
                .addParams("payType", payType)
                .addParams("googleId", info.getPackageName())
                .addParams("transactionToken", transactionToken)
                .addParams("purchaseToken", info.getPurchaseToken())
                .addParams("packageName", info.getPackageName())
                .addParams("productId", info.getSku())
                .build().execute(new PayCallback());
    }


    /**
     * Exceptions from disposing are printed and otherwise ignored, and the field is cleared in
     * every case so the next getConnection creates a new connection.
     */
    public void dispose() {
        if (mHelper != null) {
            try {
                mHelper.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mHelper = null;
    }

    /**
     * Forward the hosting activity's result here so the connection can finish a launched flow;
     * with no connection the result is dropped.
     */
    public void payResult(int requestCode, int resultCode, Intent data) {
        if (mHelper != null)
            try {
                mHelper.handleActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

}
