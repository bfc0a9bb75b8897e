package com.selmevel.android.vcelibrary;

import java.io.Serializable;
import java.util.ArrayList;

public final class VQuestion7$CConnectors extends ArrayList 
	implements Serializable
{
	private static final long serialVersionUID = -6980343277328504994L;

	final VQuestion7 mQuestion;
	
	VQuestion7$CConnectors(VQuestion7 question, 
			QuestionDataReader d)
    {
		super(0);
		
		mQuestion = question;
		
		// A count is followed by that many connector records.
		int nrOfItems = d.readInt();
    	
    	// Capacity is capped by the remaining bytes rather than by the stored count.
    	super.ensureCapacity((int) Math.min(nrOfItems, d.length() - d.position()));
    	
    	for(int i = 0; i < nrOfItems; i++)
    	{
    		VQuestion7$CConnector answer = new VQuestion7$CConnector(question, d);
    		// The index always equals the list position.
    		answer.mIndex = i;
    		super.add(answer);
    	}
    }
	
};
