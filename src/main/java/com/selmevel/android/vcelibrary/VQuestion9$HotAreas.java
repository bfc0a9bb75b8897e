package com.selmevel.android.vcelibrary;

import java.io.Serializable;
import java.util.ArrayList;

public final class VQuestion9$HotAreas extends ArrayList implements Serializable
{
	private static final long serialVersionUID = 8223743190947599374L;
	
	final VQuestion9 mQuestion;
	
	VQuestion9$HotAreas(VQuestion9 question, BlockReader data)
	{
		super(0);
		
		mQuestion = question;
		
		QuestionDataReader d = new QuestionDataReader(data);
		
    	int nrOfItems = d.readInt();
    	
    	// Capacity is capped by the remaining bytes, not by the stored count alone.
    	super.ensureCapacity((int) Math.min(nrOfItems, d.length() - d.position()));
    	
    	for(int i = 0; i < nrOfItems; i++)
    	{
    		// Each area reads its four coordinates from the same reader in order.
    		super.add(new VQuestion9$HotArea(question, d));
    	}
    	
    	d.close();
    }
	
};
