package com.selmevel.android.vcelibrary;

import java.io.Serializable;

public final class VQuestion7$CConnector implements Serializable
{
	private static final long serialVersionUID = -8765273356935237176L;

	final VQuestion7 mQuestion;
	
	private final String mConnectorName;
	private final int mConnectorType;
	/**
	 * This is set by VQuestion7$CConnectors to the connector's position in that list.
	 */
	int mIndex;

	/**
	 * Reads the name string and then one byte for the type. A signed byte gives a type from -128
	 * to 127.
	 */
	VQuestion7$CConnector(VQuestion7 question, 
			QuestionDataReader d)
	{
		mQuestion	= question;
		
		// Read connector name
		mConnectorName = d.readString();
		
		// Read connector type
		mConnectorType = (int) d.readByte();
	}
	
	/** Returns the connector type. */
	public int getConnectorType() { return mConnectorType; }

	/** Return the connector's name */
	public String getConnectorName() { return mConnectorName; }
	
	/** Return the connector index. */
	public int getIndex() { return mIndex; }

}
