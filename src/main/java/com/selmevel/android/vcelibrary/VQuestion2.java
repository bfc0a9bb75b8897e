package com.selmevel.android.vcelibrary;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class VQuestion2 extends VQuestion implements Serializable {
	private static final long serialVersionUID = -856038156233652545L;
	private VQuestion2$Rects mRects;
	private VQuestion2$Answers mAnswers;
	private boolean mMultipleInstance;
	private String mBackgroundImageName;
	
	/**
	 * The 103 and 105 branches consume sections in a different order from the default branch. Each
	 * order must match its stream exactly.
	 */
	VQuestion2(Vce vce, BlockReader block, int nrPart, int majorVersion,
			int minorVersion) {
		super(vce, block, nrPart, majorVersion, minorVersion);
		mQuestionType = 2;
		
		switch (Vce.vceVersion) {
		case 103:
			new QuestionDataReader(block).finish();
			new QuestionDataReader(block).finish();
			new VExhibits(vce, block, nrOfExhibits);
			final QuestionDataReader replyPlo = new QuestionDataReader(block);
			if (minorVersion >= 5) readRawData(replyPlo);
			replyPlo.finish();
			block.skip(1);
			// The flag is read only to advance the stream.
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
			mRects = new VQuestion2$Rects(this, block);
			mAnswers = new VQuestion2$Answers(this, block);
			mQuestionExhibits = new VExhibits(vce, block,
					nrOfExhibits);
			// Default order: rects, answers, exhibits, descriptions, one skipped byte,
			// multiple-instance flag, image name.
			readDescriptions(vce, block, nrPart, majorVersion, minorVersion);
			block.skip(1);
			mMultipleInstance = block.readBoolean();
			QuestionDataReader image = new QuestionDataReader(block);
			mBackgroundImageName = ImageLoader.readImageName(image);
			image.finish();
		}
	}
	
    public final VQuestion2$Rect getRect(int i) { return mRects.get(i); }

    @Override
    void readState(ObjectInputStream ois) throws IOException {
    	super.readState(ois);
		for (VQuestion2$Rect rect : mRects) {
	    	rect.mUserAnswer = ois.readInt();
		}
    }
    
    @Override
    void writeState(ObjectOutputStream oos) throws IOException {
    	super.writeState(oos);
		for (VQuestion2$Rect rect : mRects) {
			oos.writeInt(rect.mUserAnswer);
		}
    }
    
    public final int getAnswer(int i) { return mAnswers.get(i); }
    
    @Override
    public final boolean isCorrect() {
    	for (int i = 0; i < mAnswers.size(); i++) {
    		final VQuestion2$Rect rect = mRects.get(i);
    		if (mAnswers.get(i) != rect.mUserAnswer && rect.mChoiceOrAnswer == 2) return false;
    	}
    	return true;
    }
    
    /**
     * Returns the rect count.
     */
    public final int hasAllAnswerKeys() {
    	return mRects.size();
    }
    
    public final VQuestion2$Rects getRects() {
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
    
    /**
     * Loads the bitmap again on each call.
     */
    public final Bitmap getBackgroundImage() {
    	return ImageLoader.loadBitmap(mBackgroundImageName);
    }
}
