package com.selmevel.android.vcelibrary;

import java.io.Serializable;
import java.util.ArrayList;

public final class VQuestion2$Answers extends ArrayList<Integer> implements Serializable {
	private static final long serialVersionUID = -8034104046618096204L;
	final VQuestion2 owner;

	/**
	 * Count-prefixed ints. A count of 0 or less gives an empty list.
	 */
	VQuestion2$Answers(VQuestion2 question, BlockReader block) {
		super(0);
		this.owner = question;
		final QuestionDataReader answers = new QuestionDataReader(block);
		final int nrAnswers = answers.readInt();
		super.ensureCapacity(nrAnswers);
		for (int i = 0; i < nrAnswers; i++) {
			super.add(answers.readInt());
		}
		answers.finish();
	}
}
