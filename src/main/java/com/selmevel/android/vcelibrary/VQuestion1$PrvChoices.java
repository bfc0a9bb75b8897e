package com.selmevel.android.vcelibrary;

import java.io.Serializable;
import java.util.ArrayList;

class VQuestion1$PrvChoices extends ArrayList<VSpan> implements Serializable {
	private static final long serialVersionUID = 4234572191562369174L;
	final VQuestion1 owner;

	/**
	 * Spans are read until within 4 bytes of the end, and the caller consumes that tail. An empty
	 * span is stored as a fresh VSpan, so the positions stay aligned.
	 */
	VQuestion1$PrvChoices(VQuestion1 question, Vce vce, QuestionDataReader text) {
		super();
		this.owner = question;
		while (text.getPosition() < text.getLength() - 4L) {
			final VSpan span = new VSpan(text);
			if (span.getSlices().size() > 0) {
				super.add(span);
			} else {
				super.add(new VSpan());
			}
		}
	}
}
