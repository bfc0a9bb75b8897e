/*
 * Handles the end of a purchase flow. A failed or rejected purchase only closes the wait dialog,
 * while an accepted purchase takes the app out of demo state.
 */
package com.selmevel.android.aplus;

import com.selmevel.android.billing.util.BillingResult;
import com.selmevel.android.billing.util.OnPurchaseFinishedListener;
import com.selmevel.android.billing.util.Purchase;

class PurchaseFinishedListener implements OnPurchaseFinishedListener {
	final APlusActivity	activity;

	PurchaseFinishedListener (final APlusActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPurchaseFinished (final BillingResult result, final Purchase info)
	{
		if (result.isFailure ()) {
			this.activity.showWaitDialog (false);
		}
		else if (!this.activity.isPurchaseValid (info)) {
			this.activity.showWaitDialog (false);
		}
		else {
			final String sku = info.getSku ();
			if (sku.equals ("adfreesku")) {
			}
			else if (sku.equals ("monthsubsku") ||
			        sku.equals ("monthsubsku2")) {
				// bought a subscription
			}

			// Any accepted purchase clears the demo flag, whatever its sku; the menu is then
			// rebuilt so the billing item hides.
			this.activity.updateUpgradeState (false);
			if (this.activity.isUpgraded ()) {
				this.activity.invalidateOptionsMenu ();
			}
			this.activity.showWaitDialog (false);
		}
	}
}
