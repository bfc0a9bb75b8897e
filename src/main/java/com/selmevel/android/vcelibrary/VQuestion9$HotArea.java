package com.selmevel.android.vcelibrary;

import java.io.Serializable;

public final class VQuestion9$HotArea implements Serializable
{
	private static final long serialVersionUID = -5798856027411677804L;
	
	final VQuestion9 mQuestion;
	
	final int mX1, mY1;
	final int mX2, mY2;
	
	VQuestion9$HotArea(VQuestion9 question, QuestionDataReader d)
	{
		mQuestion = question;
		
		// Coordinates are read as x1, y1, x2, y2. toggleHotArea treats x2 and y2 as exclusive.
		mX1 = d.readInt();
    	mY1 = d.readInt();
    	mX2 = d.readInt();
    	mY2 = d.readInt();
    }
	
	/** Returns the X1 coordinate. */
	public int getX1() { return mX1; }
	
	/** Returns the Y1 coordinate. */
	public int getY1() { return mY1; }
	
	/** Returns the X2 coordinate. */
	public int getX2() { return mX2; }
	
	/** Returns the Y2 coordinate. */
	public int getY2() { return mY2; }
};
