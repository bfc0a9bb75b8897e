package com.selmevel.android.vcelibrary;

import java.io.Serializable;

public final class VQuestion0$Choice implements Serializable {
    private static final long serialVersionUID = 2764938016213458061L;
    final VQuestion0 owner;
    final VSpan mText;
    boolean mIsUserChoice;
    boolean mIsCorrectAnswer;
    int originalIndex;

    VQuestion0$Choice(VQuestion0 question, VSpan text, boolean correct, int index) {
        owner = question;
        mText = text;
        mIsCorrectAnswer = correct;
        originalIndex = index;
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

    /** A single choice: choosing one clears the others. */
    public void setUserChoice(boolean chosen) {
        if (chosen) {
            for (VQuestion0$Choice choice : owner.mChoices) {
                choice.mIsUserChoice = false;
            }
        }
        mIsUserChoice = chosen;
        owner.mIsAnswered = chosen;
    }
}
