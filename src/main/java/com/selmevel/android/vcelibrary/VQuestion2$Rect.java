package com.selmevel.android.vcelibrary;

import java.io.Serializable;

public final class VQuestion2$Rect implements Serializable {
	private static final long serialVersionUID = 1596071561550364460L;
	final VQuestion2 owner;
	final byte mChoiceOrAnswer;
    private final int mGroupIndex;
	private final int mX;
	private final int mY;
	private final int mW;
	private final int mH;
	int mUserAnswer;
	
	/**
	 * The last four ints are corners, stored as width and height. With x1 10 and x2 50, mW is 40.
	 * A user answer of -1 means none.
	 */
	VQuestion2$Rect(VQuestion2 question, QuestionDataReader userAnswer) {
		super();
		this.owner = question;
		mChoiceOrAnswer = (byte) userAnswer.readByte();
        mGroupIndex = userAnswer.readInt();
		mX = userAnswer.readInt();
		mY = userAnswer.readInt();
		mW = userAnswer.readInt() - mX;
		mH = userAnswer.readInt() - mY;
		mUserAnswer = -1;
	}
	
	/**
	 * Stores the answer and marks the owning question as answered.
	 */
	public final void setUserAnswer(int userAnswer) {
		owner.mIsAnswered = ((mUserAnswer = userAnswer) == userAnswer);
	}
	
	public final boolean isChoice() { return mChoiceOrAnswer == 1; }
	public final int getGroupIndex() { return mGroupIndex; }
	public final int getX() { return mX; }
	public final int getY() { return mY; }
	public final int getW() { return mW; }
	public final int getH() { return mH; }
	public final int getUserAnswer() { return mUserAnswer; }
}
