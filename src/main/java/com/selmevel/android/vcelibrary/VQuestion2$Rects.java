package com.selmevel.android.vcelibrary;

import java.io.Serializable;
import java.util.ArrayList;

public final class VQuestion2$Rects extends ArrayList<VQuestion2$Rect> implements Serializable {
	private static final long serialVersionUID = 8010443464904629048L;
	final VQuestion2 owner;

	/**
	 * Count-prefixed rects. A type-1 rect starts with its own index as its answer. Other rects
	 * start at -1.
	 */
	VQuestion2$Rects(VQuestion2 question, BlockReader block) {
		super(0);
		this.owner = question;
		final QuestionDataReader rectData = new QuestionDataReader(block);
		final int rects = rectData.readInt();
		super.ensureCapacity(rects);
		for (int i = 0; i < rects; i++) {
			final VQuestion2$Rect rect = new VQuestion2$Rect(question, rectData);
			if (rect.mChoiceOrAnswer == 1) {
				rect.mUserAnswer = i;
			}
			super.add(rect);
		}
		rectData.finish();
	}
	
	/**
	 * Must restore the same initial answers the constructor sets, and it clears the answered flag.
	 */
	public final void reset() {
		owner.mIsAnswered = false;
		for (int i = 0; i < size(); i++) {
			final VQuestion2$Rect rect = get(i);
			if (rect.mChoiceOrAnswer == 1) {
				rect.mUserAnswer = i;
			} else {
				rect.mUserAnswer = -1;
			}
		}
	}
}
