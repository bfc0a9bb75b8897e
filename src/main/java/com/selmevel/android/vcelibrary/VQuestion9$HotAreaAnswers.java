package com.selmevel.android.vcelibrary;

import java.io.Serializable;
import java.util.ArrayList;

public final class VQuestion9$HotAreaAnswers extends ArrayList implements Serializable
{
	private static final long serialVersionUID = 6715906281009819131L;
	
	final VQuestion9 mQuestion;
	
	VQuestion9$HotAreaAnswers(VQuestion9 question, BlockReader data)
	{
		super(0);
		
		mQuestion = question;
    	
    	QuestionDataReader d = new QuestionDataReader(data);
		
		// A count is followed by one boolean per area, marking whether it belongs to the correct
		// answer.
		int nrOfItems = d.readInt();
    	
    	// Capacity is capped by the remaining bytes, not by the stored count alone.
    	super.ensureCapacity((int) Math.min(nrOfItems, d.length() - d.position()));
    	
    	for(int i = 0; i < nrOfItems; i++)
    	{
    		// Read whether the area belongs to the correct answer
    		
    		super.add(d.readBoolean());
    	}
    	
    	d.close();
    }
	
};
