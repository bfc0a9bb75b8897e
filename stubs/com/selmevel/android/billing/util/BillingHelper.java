package com.selmevel.android.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * STAND-IN for Google Play billing (not rebuilt here). It answers unpaid: setup succeeds, the
 * inventory holds no purchase, and a purchase ends unpaid.
 */
public class BillingHelper {
    public BillingHelper(Context context, String key) {
    }

    public void startSetup(OnSetupFinishedListener listener) {
        listener.onSetupFinished(new BillingResult(BillingResult.OK, "Setup successful."));
    }

    public void queryInventoryAsync(OnInventoryFinishedListener listener) {
        listener.onQueryInventoryFinished(new BillingResult(BillingResult.OK, "Inventory refreshed."),
                new Inventory());
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
            OnPurchaseFinishedListener listener, String payload) {
        listener.onPurchaseFinished(new BillingResult(BillingResult.USER_CANCELED, "Not paid."), null);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
    }
}
