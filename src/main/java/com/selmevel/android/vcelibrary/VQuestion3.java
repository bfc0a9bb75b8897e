/*
 * Reads a question answered by one x,y point and checks that point against a rectangle read from
 * the file. A sized block is skipped first in every version; 103 and 105 then pass over their
 * sub-blocks, while the other layout reads the rectangle, exhibits, descriptions, two skipped
 * bytes and a background image name. The point is saved and restored as two ints, X before Y.
 */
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
	private ShootArea mShootArea;
	private String mBackgroundImageName;
	
	VQuestion3(Vce vce, BlockReader block, int nrPart, int majorVersion,
			int minorVersion) {
		super(vce, block, nrPart, majorVersion, minorVersion);
		mQuestionType = 3;
		
		// The size comes first and that many bytes are skipped, ahead of the version switch.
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
			mShootArea = new ShootArea(this, block);
			mQuestionExhibits = new VExhibits(vce, block,
					nrOfExhibits);
			readDescriptions(vce, block, nrPart, majorVersion, minorVersion);
			block.skip(2);
			final QuestionDataReader image = new QuestionDataReader(block);
			mBackgroundImageName = ImageLoader.readImageName(image);
			image.finish();					
		}
	}
	
	public final void setUserAnswer(int userAnswerX, int userAnswerY) {
		mUserAnswerX = userAnswerX;
		mUserAnswerY = userAnswerY;
		// A point on either zero axis counts as unanswered: (0, 40) gives false.
		mIsAnswered = (mUserAnswerX != 0 && mUserAnswerY != 0);
	}

    @Override
    void readState(ObjectInputStream ois) throws IOException {
    	super.readState(ois);
    	// Same order as writeState: X, then Y.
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
    	// Left and top edges count, right and bottom do not: with x1 10 and x2 60, x 10 is inside
    	// and x 60 is not.
    	return mUserAnswerX >= mShootArea.mX1 && mUserAnswerX < mShootArea.mX2 &&
    			mUserAnswerY >= mShootArea.mY1 && mUserAnswerY < mShootArea.mY2;
    }
    
    /**
     * Returns the shoot area.
     */
    public final ShootArea getRegion() { return mShootArea; }
    
    public final String getBackgroundImageName() {
    	return mBackgroundImageName;
    }
    
    public final Bitmap getBackgroundImage() {
    	return ImageLoader.loadBitmap(mBackgroundImageName);
    }
    
    public final int getUserAnswerX() { return mUserAnswerX; }
    public final int getUserAnswerY() { return mUserAnswerY; }

	public static final class ShootArea implements Serializable {
		private static final long serialVersionUID = 4708500946900969796L;
		final VQuestion3 owner;
		final int mX1;
		final int mY1;
		final int mX2;
		final int mY2;

		ShootArea(VQuestion3 question, BlockReader block) {
			this.owner = question;
			final QuestionDataReader data = new QuestionDataReader(block);
			// An empty sub-block leaves every corner at 0, so no point passes isCorrect.
			if (data.getLength() > 0) {
				mX1 = data.readInt();
				mY1 = data.readInt();
				mX2 = data.readInt();
				mY2 = data.readInt();
				data.finish();
			} else {
				mX1 = 0;
				mY1 = 0;
				mX2 = 0;
				mY2 = 0;
			}
		}

		public final int getX1() { return mX1; }
		public final int getY1() { return mY1; }
		public final int getX2() { return mX2; }
		public final int getY2() { return mY2; }
		/**
		 * Centre and half sizes use integer division: x1 10 and x2 61 give centre 35 and radius
		 * 25.
		 */
		public final int getX() { return (mX1 + mX2) / 2; }
		public final int getY() { return (mY1 + mY2) / 2; }
		public final int getRadiusX() { return (mX2 - mX1) / 2; }
		public final int getRadiusY() { return (mY2 - mY1) / 2; }
	}
}
