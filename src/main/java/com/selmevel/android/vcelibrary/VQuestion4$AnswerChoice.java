package com.selmevel.android.vcelibrary;

import java.io.Serializable;

public final class VQuestion4$AnswerChoice implements Serializable {
	private static final long serialVersionUID = -8377381748723538580L;
	final VQuestion4 owner;
	String mName;
	boolean mUserFocused;

	/**
	 * Only the name comes from the stream. mUserFocused is view state and starts false.
	 */
	VQuestion4$AnswerChoice(VQuestion4 question,
			QuestionDataReader data) {
		this.owner = question;
		mName = data.readString();
	}
	
	public final String getName() { return mName; }
	public final boolean isUserFocused() { return mUserFocused; }
}
