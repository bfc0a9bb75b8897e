/*
 * Callback that reports, through a BillingResult, how billing setup ended.
 */
package com.selmevel.android.billing.util;

public interface OnSetupFinishedListener {
    void onSetupFinished(BillingResult result);
}
