package com.selmevel.android.vcelibrary;

import java.io.Serializable;

public class VQuestion7$CConnection implements Serializable
{
	private static final long serialVersionUID = -3986672065415602335L;

	final VQuestion7 mQuestion;
	
	int mConnectorNr;
	
	int mX;
	int mY;
	
	int mFrom;
	int mTo;

	/**
	 * This leaves the connector number, from and to at 0 until they are set.
	 */
	VQuestion7$CConnection(VQuestion7 question)
	{
		mQuestion = question;
	}
	
	public VQuestion7$CConnection(VQuestion7 question, int connectorNr, int from, int to)
	{
		mQuestion = question;
		
		mConnectorNr = connectorNr;
		mFrom = from;
		mTo = to;
	}
	
	/**
	 * Fields are read as from, to and connector number, followed by one direction byte.
	 */
	VQuestion7$CConnection(VQuestion7 question, 
			QuestionDataReader d)
	{
		mQuestion	= question;
		
		mFrom = d.readInt();
    	mTo = d.readInt();
    	mConnectorNr = d.readInt();
    	
    	// A zero byte means the stored direction is reversed. Swapping keeps mFrom as the origin.
    	if(d.readByte() == 0)
    	{
    		// Flip from & to
    		int from = mTo;
    		mTo = mFrom;
    		mFrom = from;
    	}
	}
	
	/** Return the connector this connection belongs to. */
	public final int getConnectorNr() { return mConnectorNr; }
	
	/** Temporarily set a user position. */
	public final void setPosition(float x, float y) { mX = (int) x; mY = (int) y; }
	
	/** Set the object the connection is originating from. */
	public final void setFrom(int from) { mFrom = from; }
	
	/** Return the user from-value. */
	public final int getFrom() { return mFrom; }
	
	/** Set the object the connection is pointing to. */
	public final void setTo(int to) { mTo = to; }
	
	/** Return the user to-value. */
	public final int getTo() { return mTo; }
	
	/** Return the x-pos after setting it with <b>setPosition</b> */
	public final int getX() { return mX; }
	
	/** Return the y-pos after setting it with <b>setPosition</b> */
	public final int getY() { return mY; }
}
