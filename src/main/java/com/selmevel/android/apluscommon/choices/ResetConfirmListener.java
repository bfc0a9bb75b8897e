/*
 * Performs a confirmed reset: it clears the answers, sets the tree and choice positions to 0,
 * calls expandCollapse(true), restores the collapse button, refreshes both lists and shows a short
 * toast.
 */
package com.selmevel.android.apluscommon.choices;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.Toast;

import com.selmevel.android.apluscommon.R;
import com.selmevel.android.exam.ChoiceStore;

class ResetConfirmListener implements DialogInterface.OnClickListener {
	
	final ResetClickListener owner;
	
	ResetConfirmListener(
			ResetClickListener	listener) {
		owner = listener; 
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		final ChoiceStore q = (ChoiceStore)owner.owner.getQuestion();
		q.clearAnswers();
		q.setTreePosition(0);
		q.setChoicesPosition(0);
		
		owner.owner.tree.expandCollapse(true);

		// The button is looked up in the view's rootView, so the inflated layout must contain
		// q4_collapse_btn.
		final Button collapse_btn = (Button)owner.owner.rootView.findViewById(R.id.q4_collapse_btn);
		collapse_btn.setText(R.string.q4_collapse_btn);
		collapse_btn.setTag(false);
		
		owner.owner.refreshAll();
		
		final Toast toast = Toast.makeText(owner.owner.context, owner.owner.context.getText(R.string.q4_toast_all_changes_removed), Toast.LENGTH_SHORT);
		toast.show();
	}
}
