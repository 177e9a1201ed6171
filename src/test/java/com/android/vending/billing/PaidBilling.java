package com.android.vending.billing;

/** Test-only: switches the billing stand-in to paid (its switch is visible to this package alone). */
public class PaidBilling {
    public static void set(boolean paid) {
        BillingService.setPaid(paid);
    }
}
