package com.selmevel.android.billing.util;

/**
 * STAND-IN for the billing configuration: it holds no key.
 */
public final class BillingConfig {
    private BillingConfig() {
    }

    public static String getKey() {
        return "";
    }
}
