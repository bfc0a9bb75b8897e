package com.selmevel.android.vcelibrary;

import java.io.Serializable;
import java.util.ArrayList;

public final class VQuestion8$Blanks extends ArrayList implements Serializable
{
	private static final long serialVersionUID = -3676762811491496890L;
	
	final VQuestion8 mQuestion;
	
	VQuestion8$Blanks(VQuestion8 question, QuestionDataReader d)
	{
		super();
		
		mQuestion = question;
		
    	// Strings are read while at least 5 bytes remain. The last 4 bytes are left unread.
    	while(d.position() < d.length() - 4)
    	{
    		String item = d.readString();
    		
    		// The 8-character prefix is dropped and the rest is split, e.g. "Answer: red, blue"
    		// gives "red" and "blue".
    		if(item.startsWith("Answer: "))
    		{
	    		String []blanks = item.substring(8).split(", ");
	    		for(String blank : blanks)
	    		{
	    			super.add(blank);
	    		}
    		}
    		else
    		{
    			super.add(item);
    		}
    	}
    }
	
};
