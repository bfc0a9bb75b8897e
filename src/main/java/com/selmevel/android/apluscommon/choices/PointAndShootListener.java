/*
 * Opens the answer dialog for the owner's question position, but only when both radii of the
 * stored region are positive; otherwise the click does nothing. The owner's context must be a
 * FragmentActivity for the cast to work.
 */
package com.selmevel.android.apluscommon.choices;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.selmevel.android.vcelibrary.VQuestion3;

class PointAndShootListener implements View.OnClickListener {

	final AnswerFeedbackView owner;
	
	PointAndShootListener(
			AnswerFeedbackView	view) {
		owner = view;
	}
	
	@Override
	public void onClick(View v) {
		final VQuestion3 q = (VQuestion3)owner.getQuestion();
		
		if (q.getRegion().getRadiusX() > 0 && q.getRegion().getRadiusY() > 0) {
			final AnswerDialog d = new AnswerDialog();
			d.setQuestion(owner.getPosition());
			d.show(((FragmentActivity)owner.context)
					.getSupportFragmentManager().beginTransaction(), "dialog");
		}
	}
}
