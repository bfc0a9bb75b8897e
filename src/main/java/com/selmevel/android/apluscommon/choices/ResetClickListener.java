/*
 * Asks the user to confirm a reset of a tree choice question through a non-cancelable alert. Yes
 * goes to ResetConfirmListener and No to ResetCancelListener, each given this listener so it can
 * reach the question view through owner.
 */
package com.selmevel.android.apluscommon.choices;

import android.app.AlertDialog;
import android.view.View;

import com.selmevel.android.apluscommon.Drawables;
import com.selmevel.android.apluscommon.R;

class ResetClickListener implements View.OnClickListener {
	
	final TreeChoiceQuestionView owner;
	
	ResetClickListener(
			TreeChoiceQuestionView		view) {
		owner = view;
	}
	
	@Override
	public void onClick(View v) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(owner.context, R.style.Dialog_Alert);

		builder.setIcon(Drawables.ic_dialog_alert)
				.setTitle(R.string.q4_help_title)
				.setMessage(R.string.q4_are_you_sure)
				.setCancelable(false)
				.setPositiveButton(R.string.yes, new ResetConfirmListener(this))
				.setNegativeButton(R.string.no, new ResetCancelListener(this))
				.show();
	}
}
