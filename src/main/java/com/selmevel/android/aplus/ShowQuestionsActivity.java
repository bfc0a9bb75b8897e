/*
 * Question screen that enforces the demo limits. A shared counter in AppState is reset on a fresh
 * start and restored from the saved "DC" value after recreation. checkLimit shows a non-cancelable
 * dialog whose only button exits the exam once the limit is reached. checkDemoMode shows a notice
 * in demo state and reports whether it did.
 */
package com.selmevel.android.aplus;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import com.selmevel.android.apluscommon.QuestionsActivity;
import com.selmevel.android.state.AppState;

public class ShowQuestionsActivity extends QuestionsActivity {
	private void showDemoDialog ()
	{
		// The limit dialog appears only in demo state, and only after AppState reports that the
		// limit is reached.
		if (AppState.demo && AppState.isLimitReached ()) {
			final AlertDialog.Builder builder =
			        new AlertDialog.Builder (this,
			                                  R.style.Dialog_Alert);
			builder.setIcon (R.drawable.ic_dialog_alert)
			        .setTitle (R.string.free_title)
			        .setMessage (R.string.free_message)
			        .setCancelable (false)
			        .setPositiveButton (
			                R.string.exit,
			                new ExitClickListener (this));
			// The message view exists only after show(), so the resize comes afterwards; if the
			// view is not found, the default size stays.
			final AlertDialog alert = builder.show ();

			// Resize the alert dialog text size.
			final TextView messageText =
			        (TextView) alert
			                .findViewById (android.R.id.message);
			if (messageText != null) {
				messageText.setTextSize (TypedValue.COMPLEX_UNIT_SP, 15);
			}
		}
	}

	@Override
	protected void initialize (final Bundle savedInstanceState)
	{
		// A null bundle means a fresh start, so the counter begins again; otherwise the count
		// saved under "DC" carries over recreation.
		if (savedInstanceState == null) {
			AppState.resetCounter ();
		}
		else {
			AppState
			        .setCounter (savedInstanceState.getInt ("DC"));
		}
	}

	@Override
	protected void checkLimit ()
	{
		showDemoDialog ();
	}

	@Override
	protected boolean checkDemoMode ()
	{
		if (AppState.demo) {
			new AlertDialog.Builder (this,
			                          R.style.Dialog_Alert)
			        .setIcon (R.drawable.ic_dialog_info)
			        .setTitle (R.string.demo_title)
			        .setCancelable (true)
			        .setMessage (R.string.demo_not_available)
			        .setPositiveButton (R.string.no, new CancelClickListener (this))
			        .show ();
		}
		// Returns true exactly when the notice was shown.
		return (AppState.demo);
	}

	@Override
	public void onSaveInstanceState (final Bundle outState)
	{
		super.onSaveInstanceState (outState);
		// Saves the shared counter so initialize can restore it after recreation.
		outState.putInt ("DC", AppState.getCounter ());
	}
}
