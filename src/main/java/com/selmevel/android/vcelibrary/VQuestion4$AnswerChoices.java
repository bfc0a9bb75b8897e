package com.selmevel.android.vcelibrary;

import java.io.Serializable;
import java.util.ArrayList;

public final class VQuestion4$AnswerChoices extends ArrayList<VQuestion4$AnswerChoice> implements Serializable {
	private static final long serialVersionUID = -7335460673678935044L;
	final VQuestion4 owner;

	/**
	 * Count-prefixed list that reads from the shared reader. The caller finishes the reader.
	 */
	VQuestion4$AnswerChoices(VQuestion4 question, QuestionDataReader data) {
		super(0);
		this.owner = question;
		int size = data.readInt();
		super.ensureCapacity(size);
		for (int i = 0; i < size; i++) {
			super.add(new VQuestion4$AnswerChoice(question, data));
		}
	}
}
