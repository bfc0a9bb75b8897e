/*
 * Hosts the main screen of this edition: a three-page pager, version and store labels, and an
 * in-app purchase flow that decides whether the app runs in demo mode. Billing runs as a chain of
 * callbacks. setupBilling creates a BillingHelper, SetupFinishedListener queries the inventory,
 * and PurchaseInventoryListener records the result, rebuilds the menu and closes the wait dialog.
 * The demo state lives in the shared static AppState.demo, while the upgraded field tracks whether
 * billing is ready for the current helper. onStop disposes the helper, so the next setupBilling
 * builds a new one.
 */
package com.selmevel.android.aplus;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.Menu;
import android.view.MenuItem;

import com.selmevel.android.apluscommon.CardsFragment;
import com.selmevel.android.apluscommon.HistoryActivity;
import com.selmevel.android.apluscommon.RegisterTask;
import com.selmevel.android.billing.util.BillingConfig;
import com.selmevel.android.billing.util.BillingHelper;
import com.selmevel.android.billing.util.OnInventoryFinishedListener;
import com.selmevel.android.billing.util.OnPurchaseFinishedListener;
import com.selmevel.android.billing.util.Purchase;
import com.selmevel.android.state.AppState;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class APlusActivity extends HistoryActivity {
	BillingHelper					billingHelper;

	/**
	 * Records whether the demo notice was marked shown; it is saved in onSaveInstanceState and
	 * restored in initialize, so it survives recreation.
	 */
	boolean				demoShown;

	final Context		context = this;

	/**
	 * Shared by setupBilling and SetupFinishedListener, so every inventory query reports to the
	 * same listener.
	 */
	OnInventoryFinishedListener inventoryListener = new PurchaseInventoryListener (
	                                                                this);

	private OnPurchaseFinishedListener purchaseListener = new PurchaseFinishedListener (
													       this);

	private ProgressDialog					progressDialog;

	/**
	 * Set to true after billing setup succeeds or an inventory query returns, and reset to false
	 * when a new helper is built; it enables the billing menu item and lets setupBilling reuse the
	 * current helper.
	 */
	boolean									upgraded;

	/**
	 * Accepts every purchase; both billing listeners call it before acting on a purchase.
	 */
	boolean isPurchaseValid (final Purchase purchase)
	{
		return (true);
	}

	/**
	 * Stores the demo flag in the shared AppState, then runs a RegisterTask with id 10 in demo
	 * state or 12 otherwise, using the application context.
	 */
	final void updateUpgradeState (boolean demo)
	{
		AppState.demo = demo;

		int taskId = demo ? 10 : 12;

		new RegisterTask (getApplicationContext (), taskId).execute ();
	}

	/**
	 * Keeps at most one non-cancelable wait dialog: showing while one is open reuses it, and
	 * hiding when none is open does nothing, so the billing callbacks can call it in any order.
	 */
	final void showWaitDialog (final boolean show)
	{
		if (show) {
			if (this.progressDialog == null) {
				this.progressDialog = new ProgressDialog (this,
																R.style.Dialog_Alert);
				this.progressDialog.setCancelable (false);
				this.progressDialog.setMessage (getText (R.string.billing_wait));
				this.progressDialog.show ();
			}

		}
		else {
			if (this.progressDialog != null) {
				this.progressDialog.dismiss ();
				this.progressDialog = null;
			}
		}
	}

	final boolean isDemo ()
	{
		return (AppState.demo);
	}

	final boolean isUpgraded ()
	{
		return (!isDemo ());
	}

	/**
	 * Sets AppState.withinFirstHour only in demo state and only when a first-run time is stored; a
	 * missing key reads as 0 and leaves the flag untouched.
	 */
	private void checkFirstRun ()
	{
		if (!isUpgraded ()) {
			final SharedPreferences preferences =
			        PreferenceManager
			                .getDefaultSharedPreferences (this);
			final long firstRunTimeMillis =
			        preferences.getLong ("first.run.date", 0);
			if (firstRunTimeMillis > 0) {
				final long currentTimeMillis =
				        System.currentTimeMillis ();
				// Minutes are truncated: 59 minutes 59 seconds after the first run gives 59, so
				// true; 90 minutes gives false.
				AppState.withinFirstHour =
				        TimeUnit.MILLISECONDS.toMinutes (currentTimeMillis -
				                                        firstRunTimeMillis) < 60;
			}
		}
	}

	private void setupBilling ()
	{
		// Once upgraded this does nothing, so no wait dialog or helper appears.
		if (!isUpgraded ()) {
			showWaitDialog (true);

			// A helper that already finished setup is reused and only asked for inventory;
			// otherwise a fresh helper is built and setup continues in SetupFinishedListener.
			if (this.upgraded && this.billingHelper != null) {
				this.billingHelper.queryInventoryAsync (this.inventoryListener);
			}
			else {
				// Clears the flag and rebuilds the menu, so the billing item stays disabled until
				// the new setup succeeds.
				this.upgraded = false;
				invalidateOptionsMenu ();
				this.billingHelper =
				        new BillingHelper (this, BillingConfig.getKey ());
				this.billingHelper
				        .startSetup (
				                new SetupFinishedListener (
				                                                  this));
			}
		}
	}

	@Override
	protected void initialize (final Bundle savedInstanceState)
	{
		// demoShown is restored only when a previous instance saved it; on a first launch it stays
		// false.
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey ("demoShown")) {
				this.demoShown =
				        savedInstanceState.getBoolean ("demoShown");
			}
		}
		setupBilling ();
	}

	@Override
	protected String getAppName ()
	{
		return ("A+ VCE Player");
	}

	@Override
	protected String getPrivacyPolicyLink ()
	{
		return ("<a href='https://policy.example/PlayerPPolicy/'>Privacy Policy</a>");
	}

	@Override
	protected Intent createStartIntent ()
	{
		return (new Intent (this, StartVceActivity.class));
	}

	@Override
	protected Intent createScoreIntent ()
	{
		return (new Intent (this, ShowScoreActivity.class));
	}

	@Override
	protected FragmentPagerAdapter createPagerAdapter ()
	{
		return (new ContentPagerAdapter (getSupportFragmentManager ()));
	}

	@Override
	protected CharSequence getNewsMessage ()
	{
		return (getText (R.string.news_message));
	}

	@Override
	protected String getStoreLabel ()
	{
		// In the full state, for example, the label reads " (Google Play), Upgraded" with its
		// leading space.
		return (isUpgraded () ?
		        (" (" + "Google Play" + "), " + "Upgraded") :
		        (" (" + "Google Play" + ")"));
	}

	@Override
	protected boolean isProEdition ()
	{
		return (false);
	}

	@Override
	protected String getVersionText ()
	{
		String versionName = "";
		// If the package lookup fails, the initial empty value is returned without the suffix.
		try {
			final PackageInfo packageInfo =
			        getPackageManager ().getPackageInfo (
			                getPackageName (), 0);
			versionName = packageInfo.versionName;
			if (isUpgraded ()) {
				versionName =
				        versionName +
				                ", " + "Upgraded";
			}
		}
		catch (final PackageManager.NameNotFoundException e) {
			// Should not occur.
		}
		return (versionName);
	}

	@Override
	protected void refreshFragments ()
	{
		final List<Fragment> fragments =
		        getSupportFragmentManager ().getFragments ();
		// A null fragment list is skipped, so nothing is refreshed.
		if (fragments != null) {
			CardsFragment cardsFragment = null;
			ReviewFragment reviewFragment = null;
			StatsFragment statsFragment = null;
			// If several fragments share a type, the last one in the list is the one refreshed.
			for (final Fragment fragment : fragments) {
				if (fragment instanceof CardsFragment) {
					cardsFragment = (CardsFragment) fragment;
				}
				else if (fragment instanceof ReviewFragment) {
					reviewFragment = (ReviewFragment) fragment;
				}
				else if (fragment instanceof StatsFragment) {
					statsFragment = (StatsFragment) fragment;
				}
			}

			if (cardsFragment != null) {
				cardsFragment.refresh ();
			}
			if (reviewFragment != null) {
				reviewFragment.refresh ();
			}
			if (statsFragment != null) {
				statsFragment.refresh ();
			}
		}
	}

	@Override
	protected void onActivityResult (final int requestCode,
										final int resultCode, final Intent data)
	{
		super.onActivityResult (requestCode, resultCode, data);
		// Request 2345 restarts billing setup. 10001 is the request code given to
		// launchPurchaseFlow, so its result must reach the helper for the purchase to complete.
		// Any other code is left to the superclass.
		switch (requestCode) {
		default:
			break;
		case 2345:
			setupBilling ();
			break;
		case 10001:
			if (this.billingHelper != null) {
				this.billingHelper.handleActivityResult (requestCode, resultCode, data);
			}
			break;
		}
	}

	@Override
	public boolean onOptionsItemSelected (final MenuItem item)
	{
		if (item.getItemId () ==
		        R.id.submenu_billing_purchase) {
			// The wait dialog is shown first; PurchaseFinishedListener closes it.
			showWaitDialog (true);
			// setupBilling builds a helper only in demo state; in the full state the helper can
			// stay null and the purchase flow is skipped.
			if (this.billingHelper == null) {
				setupBilling ();
			}
			if (this.billingHelper != null) {
				this.billingHelper.launchPurchaseFlow (this,
																	"adfreesku", 10001, this.purchaseListener, "");
			}
			return (true);
		}
		return (super.onOptionsItemSelected (item));
	}

	@Override
	public boolean onPrepareOptionsMenu (final Menu menu)
	{
		final MenuItem billingItem =
		        menu.findItem (R.id.menu_billing_noad);
		// The item is enabled only once billing is ready, and shown only in demo state.
		billingItem.setEnabled (this.upgraded);
		billingItem.setVisible (isDemo ());

		return (super.onPrepareOptionsMenu (menu));
	}

	@Override
	protected void onResume ()
	{
		super.onResume ();
		// Runs on every resume, so withinFirstHour follows the clock.
		checkFirstRun ();
	}

	@Override
	public void onSaveInstanceState (final Bundle outState)
	{
		super.onSaveInstanceState (outState);
		outState.putBoolean ("demoShown", this.demoShown);
	}

	@Override
	protected void onStop ()
	{
		super.onStop ();
		// Disposing and clearing the helper means the next setupBilling or purchase tap builds and
		// sets up a new one.
		if (this.billingHelper != null) {
			this.billingHelper.dispose ();
			this.billingHelper = null;
		}
	}
}
