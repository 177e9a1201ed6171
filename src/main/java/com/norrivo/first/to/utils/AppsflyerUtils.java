/*
 * Sends attribution events through the AppsFlyer SDK. Each public method is a one-line wrapper
 * that passes a fixed event name to track. track uses the app context from Utils.getContext(), and
 * the events carry only their names.
 */
package com.norrivo.first.to.utils;

import com.appsflyer.AppsFlyerLib;

/**
 * Attribution events: registration and the six Play purchases.
 */
public class AppsflyerUtils {

    private static void track(String event) {
        AppsFlyerLib.getInstance().trackEvent(Utils.getContext(), event);
    }

    public static void appsFlyerRegister() {
        track("af_complete_registration");
    }

    public static void purchase1Month() {
        track("purchase_standard_1_month");
    }

    public static void purchase3Month() {
        track("purchase_standard_3_month");
    }

    public static void purchaseOneYear() {
        track("purchase_standard_12_month");
    }

    public static void appsFlyerVipOne() {
        track("purchase_vip_1_month");
    }

    /**
     * The VIP method names do not follow the period: appsFlyerViptwo sends the 3-month event and
     * appsFlyerVipthree sends the 12-month one.
     */
    public static void appsFlyerViptwo() {
        track("purchase_vip_3_month");
    }

    public static void appsFlyerVipthree() {
        track("purchase_vip_12_month");
    }
}
