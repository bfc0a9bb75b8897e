package com.selmevel.android.vcelibrary;

import java.io.Serializable;
import java.util.ArrayList;

class VQuestion1$PrvAnswers extends ArrayList<Integer> implements Serializable {
	private static final long serialVersionUID = 4409453816213513545L;
	final VQuestion1 owner;

	/**
	 * Each byte is offset by 65, so a byte of 67 gives 2. Bytes below 65 give 0.
	 */
	VQuestion1$PrvAnswers(VQuestion1 question, Vce vce, BlockReader block) {
		super();
		this.owner = question;
		final QuestionDataReader answers = new QuestionDataReader(block);
		while (answers.getPosition() < answers.getLength()) {
			final int nAnswer = answers.readByte() - 65;
			super.add(Math.max(0, nAnswer));
		}
		answers.finish();
	}
}
