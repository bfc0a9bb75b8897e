package com.selmevel.android.vcelibrary;

import java.io.Serializable;

public final class VQuestion1$Choice implements Serializable {
    private static final long serialVersionUID = -1827306342906178223L;
    final VQuestion1 owner;
    final VSpan mText;
    boolean mIsUserChoice;
    boolean mIsCorrectAnswer;
    int index;

    VQuestion1$Choice(VQuestion1 question, VSpan text, boolean correct, int index) {
        owner = question;
        mText = text;
        mIsCorrectAnswer = correct;
        this.index = index;
    }

    public VSpan getText() {
        return mText;
    }

    public boolean isUserChoice() {
        return mIsUserChoice;
    }

    public boolean isCorrectAnswer() {
        return mIsCorrectAnswer;
    }

    /** One of several choices: the question is answered while any is chosen. */
    public void setUserChoice(boolean chosen) {
        mIsUserChoice = chosen;
        owner.mIsAnswered = false;
        for (int i = 0; i < owner.hasAllAnswerKeys(); i++) {
            owner.mIsAnswered |= owner.getChoice(i).mIsUserChoice;
        }
    }
}
