/*
 * Handles the exit button of the demo limit dialog by ending the exam in the owning
 * ShowQuestionsActivity.
 */
package com.selmevel.android.aplus;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
	final ShowQuestionsActivity	activity;

	ExitClickListener (final ShowQuestionsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick (final DialogInterface dialog, final int id)
	{
		this.activity.exitExam ();
	}
}
