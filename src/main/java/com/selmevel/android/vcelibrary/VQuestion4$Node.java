package com.selmevel.android.vcelibrary;

import java.io.Serializable;

public final class VQuestion4$Node implements Serializable {
	private static final long serialVersionUID = -1202660736383484183L;
	final VQuestion4 owner;
	String mName;
	int mShape;
	int mParentId;
	boolean mAllowAcceptChoices;
	boolean mUserCollapsed;
	boolean mUserFocused;

	/**
	 * Fields keep their defaults: null name, shape 0, no parent set.
	 */
	VQuestion4$Node(VQuestion4 question) {
		this.owner = question;
	}

	/**
	 * Builds a node from an answer choice by index, which must be valid in mAnswerChoices. It uses
	 * shape 4 and never accepts choices.
	 */
	VQuestion4$Node(VQuestion4 question, int answerChoicesIndex, int parentId) {
		this.owner = question;
		mName = ((VQuestion4$AnswerChoice) question.mAnswerChoices.get(answerChoicesIndex)).mName;
		mParentId = parentId;
		mShape = 4;
		mAllowAcceptChoices = false;
	}
	
	/**
	 * The stream order is name, shape, accept flag, parent id. The collapsed and focused flags are
	 * view state, not read here.
	 */
	VQuestion4$Node(VQuestion4 question, QuestionDataReader data) {
		this.owner = question;
		mName = data.readString();
		mShape = data.readInt();
		mAllowAcceptChoices = data.readBoolean();
		mParentId = data.readInt();
	}
	
    public final String getName() { return mName; }
    
    public void setUserCollapsed(boolean value) { this.mUserCollapsed = value; }

	public final int getShape() { return mShape; }

	public final boolean isAllowAcceptChoices() { return mAllowAcceptChoices; }

	public final int getParentId() { return mParentId; }

	public boolean isUserCollapsed() { return mUserCollapsed; }
	
	public boolean isUserFocused() { return mUserFocused; }
}
