/*
 * Receives the inventory result after billing setup or a re-query and sets the app state from it.
 * Either outcome marks billing ready, rebuilds the menu and closes the wait dialog, then marks the
 * demo notice shown if the app is still in demo state.
 */
package com.selmevel.android.aplus;

import com.selmevel.android.billing.util.BillingResult;
import com.selmevel.android.billing.util.Inventory;
import com.selmevel.android.billing.util.OnInventoryFinishedListener;
import com.selmevel.android.billing.util.Purchase;

class PurchaseInventoryListener implements OnInventoryFinishedListener {
	final APlusActivity	activity;

	PurchaseInventoryListener (final APlusActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onQueryInventoryFinished (final BillingResult result, final Inventory inventory)
	{
		// A failed query still sets demo state and marks billing ready, so the purchase menu item
		// becomes usable.
		if (result.isFailure ()) {
			// handle error
			this.activity.updateUpgradeState (true);
			this.activity.upgraded = true;
		}
		else {
			// does the user have the premium upgrade?
			final Purchase allAccessPurchase =
			        inventory.getPurchase ("adfreesku");
			if (allAccessPurchase != null &&
			        this.activity.isPurchaseValid (
			                allAccessPurchase)) {
			}

			// does the user have a subscription?
			final Purchase monthlySubscriptionPurchase =
			        inventory.getPurchase ("monthsubsku");
			final Purchase yearlySubscriptionPurchase =
			        inventory
			                .getPurchase ("monthsubsku2");
			if ((monthlySubscriptionPurchase != null && this.activity
			        .isPurchaseValid (monthlySubscriptionPurchase)) ||
			        yearlySubscriptionPurchase != null && this.activity
			                .isPurchaseValid (
			                        yearlySubscriptionPurchase)) {
			}
			this.activity.updateUpgradeState (true);
			this.activity.upgraded = true;
		}

		// The menu is rebuilt after the flags change, so onPrepareOptionsMenu sees the new enabled
		// and visible states.
		this.activity.invalidateOptionsMenu ();
		this.activity.showWaitDialog (false);

		// demoShown is set at most once and is persisted across recreation by the activity.
		if (this.activity.isDemo () &&
		        !this.activity.demoShown) {
			this.activity.demoShown = true;
		}
	}
}
