/*
 * Starts the exam with a confirmed random-question count.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

class QuestionCountConfirmListener implements
		DialogInterface.OnClickListener {
	final QuestionCountClickListener owner;
	private final int count;
	
	QuestionCountConfirmListener(QuestionCountClickListener listener, int value) {
		owner = listener;
		count = value;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		final int nothing = 0;
		// The -1 exam and setlet keep those extras out of the intent, and the positive count makes
		// startExam draw a random seed. The range start of 0 still adds range extras.
		owner.activity.startExam(nothing - 1, nothing - 1,
		        null, count, nothing, nothing, nothing);
	}
}
