package com.selmevel.android.vcelibrary;

import java.io.Serializable;

public class VQuestion7$CObject implements Serializable
{
	private static final long serialVersionUID = -2017638374688965241L;

	final VQuestion7 mQuestion;
	
	private String mName;
	
	/**
	 * The constructor does not read these, so mX and mY stay 0 here. mIndex is set by
	 * VQuestion7$CObjects.
	 */
	int mX,mY;
	int mIndex;
	
	/**
	 * The user position is kept as floats, apart from the integer mX and mY.
	 */
	float mUserX, mUserY;

	/**
	 * Only the name is read from the record.
	 */
	VQuestion7$CObject(VQuestion7 question, 
			QuestionDataReader d)
	{
		mQuestion = question;
		
		mName = d.readString();
	}

	/** Returns the name associated with the object. */
	public final String getName() { return mName; }
	
	/** Sets the user-position of the object to be used with {@link #getUserX} and
	 * {@link #getUserY} later on. */
	public final void setUserPosition(float x, float y) { mUserX = x; mUserY = y; }
	
	/** Returns the x-position of the object. */
	public final int getX() { return mX; }
	
	/** Returns the y-position of the object. */
	public final int getY() { return mY; }
	
	/** Returns the user-X last set with {@link #setUserPosition} */
	public final float getUserX() { return mUserX; }
	
	/** Returns the user-Y last set with {@link #setUserPosition} */
	public final float getUserY() { return mUserY; }

	/** Returns the index number of this object. */
	public final int getIndex() { return mIndex; }
	
}
