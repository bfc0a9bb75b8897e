package com.selmevel.android.vcelibrary;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public final class VQuestion9 extends VQuestion implements Serializable
{
	private static final long serialVersionUID = 5561636012957604159L;

	private String mBackgroundImageName;
	
	private HotAreas mHotAreas;
	private HotAreaAnswers mHotAreaAnswers;
	
	private boolean []mUserAnswers;
	
	VQuestion9(Vce vce, BlockReader data, int sectionNr, int questionNr, int version)
	{
		super(vce, data, sectionNr, questionNr, version);
		
		mQuestionType = 9;
		
		// Vce.vceVersion 103 and 105 read the fields in the same order as the normal path but keep
		// none of them.
		switch(Vce.vceVersion)
		{
		case 103:
			// Older file formats: the data is read but not kept
			QuestionDataReader h = new QuestionDataReader(data);
			h.close();
			
			QuestionDataReader d1 = new QuestionDataReader(data);
			d1.close();

			new VExhibits(vce, data, nrOfExhibits);
			
			QuestionDataReader d2 = new QuestionDataReader(data);
			
			if(version >= 5)
				readRawData(d2);
			
			d2.close();
			
			// Two bytes come before the final block and are skipped in every format.
			data.skip(2);
			
			QuestionDataReader d3 = new QuestionDataReader(data);
			
			if(version >= 5)
				readRawData(d3);
			
			d3.close();
			
			return;
		case 105:
			QuestionDataReader h2 = new QuestionDataReader(data);
			h2.close();
			
			QuestionDataReader d21 = new QuestionDataReader(data);
			d21.close();
			
			new VExhibits(vce, data, nrOfExhibits);
			
			QuestionDataReader d22 = new QuestionDataReader(data);
			
			if(version >= 5)
				readAnswerTable(vce, d22);
			
			d22.close();
			
			data.skip(2);
			
			QuestionDataReader d23 = new QuestionDataReader(data);
			
			if(version >= 5)
				readAnswerKey(d23);
			
			d23.close();
			
			return;
		}

		mHotAreas = new HotAreas(this, data);
		
		mHotAreaAnswers = new HotAreaAnswers(this, data);
		
		mQuestionExhibits = new VExhibits(vce, data, nrOfExhibits);
		
		// Here descriptions follow the exhibits, unlike VQuestion5 and VQuestion8.
		readDescriptions(vce, data, sectionNr, questionNr, version);
    	
		data.skip(2);
    	
		QuestionDataReader questDataFile = new QuestionDataReader(data);
    	
    	mBackgroundImageName = ImageLoader.readName(questDataFile);
    	
    	questDataFile.close();
    	
    	// There is one selection flag per answer entry, and all start unselected.
    	mUserAnswers = new boolean[mHotAreaAnswers.size()];
	}
	
	/** Toggle the state of the hotarea that is pressed given the input coords. */
	public void toggleHotArea(int x, int y)
	{   
		mIsAnswered = false;
		
		for(int i = 0; i < mHotAreas.size(); i++)
		{
			HotArea area = (HotArea) mHotAreas.get(i);
			
			// Bounds are half-open: x1 and y1 are inside, x2 and y2 are outside. Every overlapping
			// area hit is toggled.
			if(x >= area.mX1 && x < area.mX2 && y >= area.mY1 && y < area.mY2)
			{
				mUserAnswers[i] = !mUserAnswers[i];
			}
		}
		
		// Answered while any area is selected, whichever the tap toggled.
		for(boolean selected : mUserAnswers) if(selected) mIsAnswered = true;
	}
	
	@Override
	void readState(ObjectInputStream ois) throws IOException
	{
		super.readState(ois);

		int n = ois.readInt();
		
		// The array length comes from the stream, not from the current number of answers.
		mUserAnswers = new boolean[n];
		
		for(int i = 0; i < n; i++)
		{
			mUserAnswers[i] = ois.readBoolean();
		}
	}
	
	@Override
	void writeState(ObjectOutputStream oos) throws IOException
	{
		super.writeState(oos);
		
		// The length is written before the flags, matching readState.
		oos.writeInt(mUserAnswers.length);
		
		for(int i = 0; i < mUserAnswers.length; i++)
		{
			oos.writeBoolean(mUserAnswers[i]);
		}
	}
	
	/** Returns true of the given hotarea has been selected as a user-answer. Otherwise
	 * it returns false.
	 * @param areaIndex The area to query.
	 * @return whether the given area has been selected by the user.
	 */
	public boolean isAnswerSelected(int areaIndex) { return mUserAnswers[areaIndex]; }

	/** Returns the hotareas. */
	public HotAreas getHotAreas() { return mHotAreas; }
	
	/** Returns the answers for the hotareas. */
	public HotAreaAnswers getHotAreaAnswers() { return mHotAreaAnswers; }
	
	/** Returns the background image. */
	public Bitmap getBackgroundImage() { return ImageLoader.loadBitmap(mBackgroundImageName); }
	
	/** Returns whether the user's answer is correct. */
	@Override
	public boolean isCorrect() 
	{
		boolean correct = true;
		
		for(int i = 0; i < mHotAreaAnswers.size(); i++)
		{
			// Every entry must match exactly, so an extra or a missing selection fails.
			if((Boolean) mHotAreaAnswers.get(i) != mUserAnswers[i])
			{
				correct = false;
				break;
			}
		}
		
		return correct;
	}
	
	/** Clears the user's hotarea selections and marks the question as unanswered. */
	public void hasAllAnswerKeys() { mIsAnswered = false; for(int i = 0; i < mHotAreas.size(); i++) mUserAnswers[i] = false; }

	public static final class HotArea implements Serializable
	{
		private static final long serialVersionUID = -5798856027411677804L;

		final VQuestion9 mQuestion;

		final int mX1, mY1;
		final int mX2, mY2;

		HotArea(VQuestion9 question, QuestionDataReader d)
		{
			mQuestion = question;

			// Coordinates are read as x1, y1, x2, y2. toggleHotArea treats x2 and y2 as exclusive.
			mX1 = d.readInt();
	    	mY1 = d.readInt();
	    	mX2 = d.readInt();
	    	mY2 = d.readInt();
	    }

		/** Returns the X1 coordinate. */
		public int getX1() { return mX1; }

		/** Returns the Y1 coordinate. */
		public int getY1() { return mY1; }

		/** Returns the X2 coordinate. */
		public int getX2() { return mX2; }

		/** Returns the Y2 coordinate. */
		public int getY2() { return mY2; }
	};

	public static final class HotAreaAnswers extends ArrayList implements Serializable
	{
		private static final long serialVersionUID = 6715906281009819131L;

		final VQuestion9 mQuestion;

		HotAreaAnswers(VQuestion9 question, BlockReader data)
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

	public static final class HotAreas extends ArrayList implements Serializable
	{
		private static final long serialVersionUID = 8223743190947599374L;

		final VQuestion9 mQuestion;

		HotAreas(VQuestion9 question, BlockReader data)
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
	    		super.add(new HotArea(question, d));
	    	}

	    	d.close();
	    }

	};
}
