package com.selmevel.android.vcelibrary;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class VQuestion3 extends VQuestion implements Serializable { // Shoot
	private static final long serialVersionUID = -8739321687171410282L;
	protected int mUserAnswerX;
	protected int mUserAnswerY;
	private VQuestion3$ShootArea mShootArea;
	private String mBackgroundImageName;
	
	/**
	 * A size-prefixed section is skipped in every branch before the type-specific data.
	 */
	VQuestion3(Vce vce, BlockReader block, int nrPart, int majorVersion,
			int minorVersion) {
		super(vce, block, nrPart, majorVersion, minorVersion);
		mQuestionType = 3;
		
		block.skip(block.readSize());
		
		switch (Vce.vceVersion) {
		case 103:
			new QuestionDataReader(block).finish();
			new VExhibits(vce, block, nrOfExhibits);
			final QuestionDataReader replyPlo = new QuestionDataReader(block);
			if (minorVersion >= 5) readRawData(replyPlo);
			replyPlo.finish();
			block.skip(2);
			final QuestionDataReader keyPlo = new QuestionDataReader(block);
			if (minorVersion >= 5) readRawData(keyPlo);
			keyPlo.finish();					
			break;
		case 105:
			new QuestionDataReader(block).finish();
			new VExhibits(vce, block, nrOfExhibits);
			final QuestionDataReader replyVcl = new QuestionDataReader(block);
			if (minorVersion >= 5) readAnswerTable(vce, replyVcl);
			replyVcl.finish();
			block.skip(2);
			final QuestionDataReader keyVcl = new QuestionDataReader(block);
			if (minorVersion >= 5) readAnswerKey(keyVcl);
			keyVcl.finish();					
			break;
		default:
			mShootArea = new VQuestion3$ShootArea(this, block);
			mQuestionExhibits = new VExhibits(vce, block,
					nrOfExhibits);
			readDescriptions(vce, block, nrPart, majorVersion, minorVersion);
			// Two bytes sit between the descriptions and the image name.
			block.skip(2);
			final QuestionDataReader image = new QuestionDataReader(block);
			mBackgroundImageName = ImageLoader.readImageName(image);
			image.finish();					
		}
	}
	
	/**
	 * A coordinate of 0 on either axis counts as unanswered.
	 */
	public final void setUserAnswer(int userAnswerX, int userAnswerY) {
		mUserAnswerX = userAnswerX;
		mUserAnswerY = userAnswerY;
		mIsAnswered = (mUserAnswerX != 0 && mUserAnswerY != 0);
	}

    @Override
    void readState(ObjectInputStream ois) throws IOException {
    	super.readState(ois);
    	mUserAnswerX = ois.readInt();
    	mUserAnswerY = ois.readInt();
    }
    
    @Override
    void writeState(ObjectOutputStream oos) throws IOException {
    	super.writeState(oos);
    	oos.writeInt(mUserAnswerX);
    	oos.writeInt(mUserAnswerY);
    }
    
    @Override
    public final boolean isCorrect() {
    	return mUserAnswerX >= mShootArea.mX1 && mUserAnswerX < mShootArea.mX2 &&
    			mUserAnswerY >= mShootArea.mY1 && mUserAnswerY < mShootArea.mY2;
    }
    
    /**
     * Returns the shoot area.
     */
    public final VQuestion3$ShootArea getRegion() { return mShootArea; }
    
    public final String getBackgroundImageName() {
    	return mBackgroundImageName;
    }
    
    public final Bitmap getBackgroundImage() {
    	return ImageLoader.loadBitmap(mBackgroundImageName);
    }
    
    public final int getUserAnswerX() { return mUserAnswerX; }
    public final int getUserAnswerY() { return mUserAnswerY; }
}
