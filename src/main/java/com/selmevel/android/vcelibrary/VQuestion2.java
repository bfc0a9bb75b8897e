/*
 * Reads a question made of placed rectangles and a list of answer ints, keeping the user's
 * placement in each rectangle. Versions 103 and 105 open and finish their sub-blocks without
 * keeping them; the other layout reads rectangles, answers, exhibits, descriptions, a
 * multiple-instance flag and a background image name, in that order. Saved state is one int per
 * rectangle, written and read in list order. isCorrect pairs answer i with rectangle i and checks
 * only rectangles whose type byte is 2.
 */
package com.selmevel.android.vcelibrary;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public final class VQuestion2 extends VQuestion implements Serializable {
	private static final long serialVersionUID = -856038156233652545L;
	private Rects mRects;
	private Answers mAnswers;
	private boolean mMultipleInstance;
	private String mBackgroundImageName;
	
	VQuestion2(Vce vce, BlockReader block, int nrPart, int majorVersion,
			int minorVersion) {
		super(vce, block, nrPart, majorVersion, minorVersion);
		mQuestionType = 2;
		
		switch (Vce.vceVersion) {
		case 103:
			// Each sub-block is opened and finished unread, only to skip it.
			new QuestionDataReader(block).finish();
			new QuestionDataReader(block).finish();
			new VExhibits(vce, block, nrOfExhibits);
			final QuestionDataReader replyPlo = new QuestionDataReader(block);
			if (minorVersion >= 5) readRawData(replyPlo);
			replyPlo.finish();
			// One byte is skipped before the flag, which is read and dropped.
			block.skip(1);
			block.readBoolean(); // Multiple instance
			final QuestionDataReader keyPlo = new QuestionDataReader(block);
			if (minorVersion >= 5) readRawData(keyPlo);
			keyPlo.finish();
			break;
		case 105:
			new QuestionDataReader(block).finish();
			new QuestionDataReader(block).finish();
			new VExhibits(vce, block, nrOfExhibits);
			final QuestionDataReader replyVcl = new QuestionDataReader(block);
			if (minorVersion >= 5) readAnswerTable(vce, replyVcl);
			replyVcl.finish();
			block.skip(1);
			block.readBoolean(); // Multiple instance
			final QuestionDataReader keyVcl = new QuestionDataReader(block);
			if (minorVersion >= 5) readAnswerKey(keyVcl);
			keyVcl.finish();
			break;
		default:
			mRects = new Rects(this, block);
			mAnswers = new Answers(this, block);
			mQuestionExhibits = new VExhibits(vce, block,
					nrOfExhibits);
			// Must follow the exhibits; the fields after it are read from where it stops.
			readDescriptions(vce, block, nrPart, majorVersion, minorVersion);
			block.skip(1);
			mMultipleInstance = block.readBoolean();
			QuestionDataReader image = new QuestionDataReader(block);
			mBackgroundImageName = ImageLoader.readImageName(image);
			image.finish();
		}
	}
	
    public final Rect getRect(int i) { return mRects.get(i); }

    @Override
    void readState(ObjectInputStream ois) throws IOException {
    	super.readState(ois);
		// Reads back exactly as many ints as writeState wrote, one per rectangle.
		for (Rect rect : mRects) {
	    	rect.mUserAnswer = ois.readInt();
		}
    }
    
    @Override
    void writeState(ObjectOutputStream oos) throws IOException {
    	super.writeState(oos);
		for (Rect rect : mRects) {
			oos.writeInt(rect.mUserAnswer);
		}
    }
    
    public final int getAnswer(int i) { return mAnswers.get(i); }
    
    @Override
    public final boolean isCorrect() {
    	// Indexes rectangles by answer position, so there must be at least as many rectangles as
    	// answers; with answer 3 equal to 5, rectangle 3 passes only if its user answer is 5, and
    	// a type-1 rectangle is never checked.
    	for (int i = 0; i < mAnswers.size(); i++) {
    		final Rect rect = mRects.get(i);
    		if (mAnswers.get(i) != rect.mUserAnswer && rect.mChoiceOrAnswer == 2) return false;
    	}
    	return true;
    }
    
    /**
     * Returns the number of rectangles.
     */
    public final int hasAllAnswerKeys() {
    	return mRects.size();
    }
    
    public final Rects getRects() {
    	return mRects;
    }
    
    public final int getAnswerCount() {
    	return mAnswers.size();
    }
    
    public final boolean isMultipleInstance() {
    	return mMultipleInstance;
    }
    
    public final String getBackgroundImageName() {
    	return mBackgroundImageName;
    }
    
    public final Bitmap getBackgroundImage() {
    	// Loads the bitmap again on each call.
    	return ImageLoader.loadBitmap(mBackgroundImageName);
    }

	public static final class Answers extends ArrayList<Integer> implements Serializable {
		private static final long serialVersionUID = -8034104046618096204L;
		final VQuestion2 owner;

		Answers(VQuestion2 question, BlockReader block) {
			super(0);
			this.owner = question;
			final QuestionDataReader answers = new QuestionDataReader(block);
			// A count comes first, followed by that many ints.
			final int nrAnswers = answers.readInt();
			super.ensureCapacity(nrAnswers);
			for (int i = 0; i < nrAnswers; i++) {
				super.add(answers.readInt());
			}
			answers.finish();
		}
	}

	public static final class Rect implements Serializable {
		private static final long serialVersionUID = 1596071561550364460L;
		final VQuestion2 owner;
		/**
		 * 1 marks a choice (see isChoice); 2 marks a rectangle that isCorrect checks.
		 */
		final byte mChoiceOrAnswer;
	    private final int mGroupIndex;
		private final int mX;
		private final int mY;
		private final int mW;
		private final int mH;
		int mUserAnswer;

		Rect(VQuestion2 question, QuestionDataReader userAnswer) {
			super();
			this.owner = question;
			// Layout is a type byte, a group int and four ints for two corners; x1 10 and x2 60
			// give mX 10 and mW 50.
			mChoiceOrAnswer = (byte) userAnswer.readByte();
	        mGroupIndex = userAnswer.readInt();
			mX = userAnswer.readInt();
			mY = userAnswer.readInt();
			mW = userAnswer.readInt() - mX;
			mH = userAnswer.readInt() - mY;
			// -1 means nothing placed; Rects then gives choice rectangles their own index.
			mUserAnswer = -1;
		}

		public final void setUserAnswer(int userAnswer) {
			// The assigned value is compared with itself, so every call sets the question
			// answered, even for -1.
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

	public static final class Rects extends ArrayList<Rect> implements Serializable {
		private static final long serialVersionUID = 8010443464904629048L;
		final VQuestion2 owner;

		Rects(VQuestion2 question, BlockReader block) {
			super(0);
			this.owner = question;
			final QuestionDataReader rectData = new QuestionDataReader(block);
			final int rects = rectData.readInt();
			super.ensureCapacity(rects);
			for (int i = 0; i < rects; i++) {
				final Rect rect = new Rect(question, rectData);
				// Choice rectangles hold their own list index as their answer; others keep -1.
				if (rect.mChoiceOrAnswer == 1) {
					rect.mUserAnswer = i;
				}
				super.add(rect);
			}
			rectData.finish();
		}

		public final void reset() {
			// Puts every rectangle back to its state right after loading and clears the answered
			// flag.
			owner.mIsAnswered = false;
			for (int i = 0; i < size(); i++) {
				final Rect rect = get(i);
				if (rect.mChoiceOrAnswer == 1) {
					rect.mUserAnswer = i;
				} else {
					rect.mUserAnswer = -1;
				}
			}
		}
	}
}
