/*
 * Closes a dialog by cancelling it when its button is pressed; the stored activity is not used on
 * click.
 */
package com.selmevel.android.aplus;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final ShowQuestionsActivity	activity;

	CancelClickListener (final ShowQuestionsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick (final DialogInterface dialog, final int id)
	{
		dialog.cancel ();
	}
}
