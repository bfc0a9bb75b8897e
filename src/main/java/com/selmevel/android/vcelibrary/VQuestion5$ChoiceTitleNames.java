package com.selmevel.android.vcelibrary;

import java.io.Serializable;
import java.util.ArrayList;

public final class VQuestion5$ChoiceTitleNames extends ArrayList 
	implements Serializable
{
	private static final long serialVersionUID = 1928069150140825764L;
	
	final VQuestion5 mQuestion;
		
	VQuestion5$ChoiceTitleNames(VQuestion5 question, BlockReader data)
	{
		super(0);
		
		mQuestion = question;
    	
    	QuestionDataReader d = new QuestionDataReader(data);
		
		// A count is followed by that many strings, kept in file order as choice indices 0..n-1.
		int nrOfItems = d.readInt();
    	
    	// Capacity is capped by the bytes left in the block, not by the stored count alone.
    	super.ensureCapacity((int) Math.min(nrOfItems, d.length() - d.position()));
    	
    	for(int i = 0; i < nrOfItems; i++)
    	{
    		// Read description
    		
    		super.add(d.readString());
    	}
    	
    	d.close();
    }
	
};
