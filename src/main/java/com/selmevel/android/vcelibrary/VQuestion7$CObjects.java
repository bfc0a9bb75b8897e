package com.selmevel.android.vcelibrary;

import java.io.Serializable;
import java.util.ArrayList;

public final class VQuestion7$CObjects extends ArrayList 
	implements Serializable
{
	private static final long serialVersionUID = 1350683769378640141L;

	final VQuestion7 mQuestion;
	
	VQuestion7$CObjects(VQuestion7 question, 
			QuestionDataReader d)
    {
		super(0);
		
		mQuestion = question;
		
		// Read number of objects
    	
    	int nrOfItems = d.readInt();
    	
    	// Reserve memory requirements for the objects
    	
    	super.ensureCapacity((int) Math.min(nrOfItems, d.length() - d.position()));
    	
    	// Each object reads its own name from the same reader in sequence.
    	for(int i = 0; i < nrOfItems; i++)
    	{
    		// Add a single object
    		
    		VQuestion7$CObject answer = new VQuestion7$CObject(mQuestion, d);
    		// The index always equals the list position.
    		answer.mIndex = i;
    		super.add(answer);
    	}
    }
	
};
