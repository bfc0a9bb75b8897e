/*
 * Continues billing setup. On success it marks billing ready, rebuilds the menu and queries the
 * inventory with the activity's shared listener.
 */
package com.selmevel.android.aplus;

import com.selmevel.android.billing.util.BillingResult;
import com.selmevel.android.billing.util.OnSetupFinishedListener;

class SetupFinishedListener implements OnSetupFinishedListener {
	final APlusActivity	activity;

	SetupFinishedListener (final APlusActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSetupFinished (final BillingResult result)
	{
		if (result.isSuccess ()) {
			this.activity.upgraded = true;
			this.activity.invalidateOptionsMenu ();

			// This is the helper that setupBilling just created.
			this.activity.billingHelper
			        .queryInventoryAsync (this.activity.inventoryListener);
		}
	}
}
