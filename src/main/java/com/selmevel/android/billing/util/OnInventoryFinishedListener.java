/*
 * Callback that receives an inventory query's result and the Inventory it filled.
 */
package com.selmevel.android.billing.util;

public interface OnInventoryFinishedListener {
    void onQueryInventoryFinished(BillingResult result, Inventory inventory);
}
