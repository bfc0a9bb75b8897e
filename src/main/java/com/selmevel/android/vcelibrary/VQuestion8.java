package com.selmevel.android.vcelibrary;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public final class VQuestion8 extends VQuestion implements Serializable
{	
	private static final long serialVersionUID = 7306075328673846635L;
	
	private Blanks mBlanks;
	
	private String mUserAnswer = "";
	
	private boolean mCaseSensitivity;
	private boolean mIgnoreSpaces;
	private boolean mTrimResponse;
	
	VQuestion8(Vce vce, BlockReader data, int sectionNr, int questionNr, int version)
	{
		super(vce, data, sectionNr, questionNr, version);
		
		mQuestionType = 8;
		
		// Vce.vceVersion 103 and 105 read the fields in the same order as the normal path but keep
		// none of them.
		switch(Vce.vceVersion)
		{
		case 103:
			// Older file formats: the data is read but not kept
			QuestionDataReader questionDataRaw = new QuestionDataReader(data);

			if(version >= 5)
				readRawData(questionDataRaw);
			
			questionDataRaw.close();
			
			QuestionDataReader questionDataAnswer = new QuestionDataReader(data);
			questionDataAnswer.close();
			
			new VExhibits(vce, data, nrOfExhibits);
			
			data.readInt();
			
			data.readBoolean();
			data.readBoolean();
			data.readBoolean();
					
			return;
		case 105:
			QuestionDataReader answerTableRaw = new QuestionDataReader(data);
			
			if(version >= 5)
				readAnswerTable(vce, answerTableRaw);
			
			answerTableRaw.close();
			
			QuestionDataReader answerTable = new QuestionDataReader(data);
			answerTable.close();
			
			new VExhibits(vce, data, nrOfExhibits);
			
			data.readInt();
			
			data.readBoolean();
			data.readBoolean();
			data.readBoolean();
					
			return;
		}
		
		// Unlike VQuestion5, descriptions come first here, before the blanks block.
		readDescriptions(vce, data, sectionNr, questionNr, version);
    	
    	QuestionDataReader questionData = new QuestionDataReader(data);
    	
    	mBlanks = new Blanks(this, questionData);
    	
    	questionData.close();
    	
    	mQuestionExhibits = new VExhibits(vce, data, nrOfExhibits);
    	
    	// This int is read and discarded.
    	data.readInt();
    	
    	// The three flags are read in this fixed order.
    	mCaseSensitivity = data.readBoolean();
    	
    	mIgnoreSpaces = data.readBoolean();
    	
    	mTrimResponse = data.readBoolean();
	}
	
	/** Returns the number of blanks that the question contains. */
	public int hasAllAnswerKeys() { return mBlanks.size(); }
	
	/** Returns the blank string data for the specified blank index. */
	public String getBlank(int blankIndex) { return (String) mBlanks.get(blankIndex); }
	
	@Override
	void readState(ObjectInputStream ois) throws IOException
	{
		super.readState(ois);
		
		// writeUTF caps the answer at 65535 encoded bytes and throws if it is longer.
		mUserAnswer = ois.readUTF();
	}
	
	@Override
	void writeState(ObjectOutputStream oos) throws IOException
	{
		super.writeState(oos);
		
		oos.writeUTF(mUserAnswer);
	}
	
	/** Returns the stored user-answer. */
	public String getUserAnswer() { return mUserAnswer; }
	
	/** Set the users answer. */
	public void setUserAnswer(String answer) 
	{   
		// If the answer is just an empty string, set the question to
		// unanswered; otherwise treat it as answered.
		
		mIsAnswered = answer.length() > 0;
        mUserAnswer = answer; 
	}

	/** Returns whether the user's answer is correct. */
	@Override
	public boolean isCorrect() 
	{ 
		String answer = getUserAnswer();
				
		// Trimming runs before the space collapse, so leading and trailing whitespace never
		// becomes a single space.
		if(mTrimResponse) answer = answer.trim();
		
		// Runs of two or more whitespace characters become one space, e.g. "a   b" becomes "a b".
		// Stored blanks are not changed.
		if(mIgnoreSpaces) answer = answer.replaceAll("\\s{2,}", " ");
		
		boolean correct = false;
		
		for(String blank : (Iterable<String>) mBlanks)
		{
			// An exact match always counts. A case-insensitive match counts only when case
			// sensitivity is off.
			if(answer.compareTo(blank) == 0 || 
				(!mCaseSensitivity && answer.compareToIgnoreCase(blank) == 0))
			{
				correct = true;
				break;
			}
		}
		
		return correct;			
	}

	public static final class Blanks extends ArrayList implements Serializable
	{
		private static final long serialVersionUID = -3676762811491496890L;

		final VQuestion8 mQuestion;

		Blanks(VQuestion8 question, QuestionDataReader d)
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
}
