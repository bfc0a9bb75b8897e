/*
 * Callback that receives a purchase flow's BillingResult and the Purchase it produced.
 */
package com.selmevel.android.billing.util;

public interface OnPurchaseFinishedListener {
    void onPurchaseFinished(BillingResult result, Purchase purchase);
}
