package com.selmevel.android.vcelibrary;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Handles the ordered list question.
 */
public final class VQuestion5 extends VQuestion implements Serializable
{
	private static final long serialVersionUID = -739764295798142947L;

	private int mUserFocusedAnswer = -1;
	private int mUserFocusedChoice = -1;
	private ArrayList mUserAnswers = new ArrayList();

	private ChoiceTitleNames mChoiceTitleNames;
	private Answers mAnswers;

	private boolean mOrderIsImportant;
	private boolean mReorderOnly;

	private String mAnswerChoicesTitle;
	private String mOrderedListTitle;

	VQuestion5(Vce vce, BlockReader data, int sectionNr, int questionNr, int version)
	{
		super(vce, data, sectionNr, questionNr, version);

		mQuestionType = 5;

		// Vce.vceVersion 103 and 105 read the same fields in the same order as the normal path so
		// that the reader ends past this question. They keep none of the values.
		switch(Vce.vceVersion)
		{
		case 103:
			// Older file formats: the data is read but not kept
			new QuestionDataReader(data).close();

			new QuestionDataReader(data).close();

			new VExhibits(vce, data, nrOfExhibits);

			// One byte sits between the exhibits and the two titles and is skipped in every
			// format.
			data.skip(1);

			data.readString(); // Title Description for Answer Choices

			data.readString(); // Title Description for Ordered List

			QuestionDataReader questionDataRaw = new QuestionDataReader(data);
			
			// Blocks before version 5 are closed without being parsed.
			if(version >= 5)
				readRawData(questionDataRaw);
			
			questionDataRaw.close();

			data.readBoolean();

			data.readBoolean();

			return;
		case 105:
			new QuestionDataReader(data).close();

			new QuestionDataReader(data).close();

			new VExhibits(vce, data, nrOfExhibits);

			data.skip(1);

			data.readString(); // Title Description for Answer Choices

			data.readString(); // Title Description for Ordered List

			QuestionDataReader answerTable = new QuestionDataReader(data);
			
			if(version >= 5)
				readAnswerTable(vce, answerTable);
			
			answerTable.close();

			data.readBoolean();

			data.readBoolean();

			return;
		}

		mChoiceTitleNames = new ChoiceTitleNames(this, data);

		mAnswers = new Answers(this, data);

		mQuestionExhibits = new VExhibits(vce, data, nrOfExhibits);

		data.skip(1);

		mAnswerChoicesTitle = data.readString(); // Title Description for Answer Choices

		mOrderedListTitle = data.readString(); // Title Description for Ordered List

		// Descriptions come after the two titles and before the two flags. Changing this order
		// misreads everything that follows.
		readDescriptions(vce, data, sectionNr, questionNr, version);

		mOrderIsImportant = data.readBoolean();

		mReorderOnly = data.readBoolean();

		// Reorder-only questions start with every choice already placed in its stored order, e.g.
		// 3 choices give [0, 1, 2].
		if(mReorderOnly)
		{
			for(int i = 0; i < mChoiceTitleNames.size(); i++)
			{
				mUserAnswers.add(i);
			}
		}
	}

	/** Returns the focused choice. */
	public int getUserFocusedChoice() { return mUserFocusedChoice; }

	/** Sets the focused choice. */
	public void setUserFocusedChoice(int choice) { mUserFocusedChoice = choice; }

	/** Returns the choice title for the given choice index. */
	public String getChoiceTitle(int choice) { return (String) mChoiceTitleNames.get(choice); }

	/** Returns the focused answer. */
	public int getUserFocusedAnswer() { return mUserFocusedAnswer; }

	/** Sets the focused answer. */
	public void setUserFocusedAnswer(int answer) { mUserFocusedAnswer = answer; }

	/** Returns the number of answers. */
	public int getAnswerCount() { return mAnswers.size(); }

	/** Returns the answer array. */
	public Answers getAnswers() { return mAnswers; }
	
	/** Returns the amount of choices. */
	public int getChoiceCount() { return mChoiceTitleNames.size(); }

	/** Returns the amount of user answers. */
	public int getUserAnswerCount() { return mUserAnswers.size(); }

	/** Returns the list of user answers. */
	public ArrayList getUserAnswers() { return mUserAnswers; }

	/** Returns the user answer at the given position in the answer list. */
	public int getUserAnswer(int pos) { return (Integer) mUserAnswers.get(pos); }

	/** Return the choice title for a given position in the answer list. */
	public String getUserAnswerTitle(int pos) { return (String) mChoiceTitleNames.get((Integer) mUserAnswers.get(pos)); }

	/** Returns whether the user answers are correct or not. */
	@Override
	public boolean isCorrect()
	{
		// A list that is longer or shorter than the key is never correct.
		if(mAnswers.size() != mUserAnswers.size()) return false;

		if(mOrderIsImportant || mReorderOnly)
		{
			// Order of answers is important
			for(int i = 0; i < mAnswers.size(); i++)
			{
				if(((Integer) mAnswers.get(i)).intValue() != ((Integer) mUserAnswers.get(i)).intValue()) return false;
			}
		}
		else
		{
			// Order is not important

			for(int i = 0; i < mAnswers.size(); i++)
			{
				// Sizes are already equal here, so each user choice only has to appear somewhere
				// in the key. Positions are ignored.
				if(!mAnswers.contains((Integer) mUserAnswers.get(i))) return false;
			}
		}

		return true;
	}

	/** Returns whether the user has answered this question. */
	@Override
	public boolean isAnswered()
	{
		// A reorder-only list is always full, so its size cannot show an answer. Only moveAnswer
		// sets mIsAnswered for it.
		if((mReorderOnly == false && mUserAnswers.size() > 0) ||
			(mReorderOnly && mIsAnswered == true)) return true;
		return false;
	}

	/** Returns the title of the answer choices. */
	public String hasAllAnswerKeys()
	{
		return mAnswerChoicesTitle;
	}

	/** Returns the title of its ordered list. */
	public String getOrderedListTitle() { return mOrderedListTitle; }

	/** Returns whether this question is only reorderable. */
	public boolean isReorderOnly() { return mReorderOnly; }

	/** Removes a choice from the answer array. The focused answer will also be set. */
	public void removeChoice(int choiceIndex)
	{
		// Focus moves to the answer placed before the removed one, else to the first remaining
		// one, else stays -1. E.g. [2, 0, 3] minus 0 focuses 2; [2, 0, 3] minus 2 focuses 0.
		mUserFocusedChoice = choiceIndex;
		mUserFocusedAnswer = -1;
		for(int i = 0; i < mUserAnswers.size(); i++)
		{
			if((Integer) mUserAnswers.get(i) == choiceIndex)
			{
				if(i > 0)
				{
					mUserFocusedAnswer = (Integer) mUserAnswers.get(i - 1);
				}

				mUserAnswers.remove(i);
				break;
			}
		}

		if(mUserFocusedAnswer == -1 && mUserAnswers.size() > 0)
		{
			mUserFocusedAnswer = (Integer) mUserAnswers.get(0);
		}
	}

	/** Appends an answer to the answer array. The focused answer and choice will also be set. */
	public void addAnswer(int choiceIndex)
	{
		mUserFocusedAnswer = choiceIndex;
		mUserFocusedChoice = -1;
		// The focused choice becomes the nearest unplaced choice below the added one. E.g. with
		// [1] placed, adding 2 focuses 0.
		for(int i = choiceIndex - 1; i >= 0; i--)
		{
			if(!mUserAnswers.contains(i))
			{
				mUserFocusedChoice = i;
				break;
			}
		}

		mUserAnswers.add(choiceIndex);

		// If there are any choices that have not been answered, set focus
		if(mUserFocusedChoice == -1 && mUserAnswers.size() < mChoiceTitleNames.size())
		{
			for(int i = 0; i < mChoiceTitleNames.size(); i++)
			{
				if(!mUserAnswers.contains(i))
				{
					mUserFocusedChoice = i;
					break;
				}
			}
		}
	}

	/** Inserts an answer after an answer position in the answer array. The focused answer and choice will also be set. */
	public void insertAnswerAfter(int chosenAnswerIndex, int chosenToBeReplacedAnswerIndex)
	{
		mUserFocusedAnswer = chosenAnswerIndex;
		mUserFocusedChoice = -1;
		// This uses the same focus rule as addAnswer.
		for(int i = chosenAnswerIndex - 1; i >= 0; i--)
		{
			if(!mUserAnswers.contains(i))
			{
				mUserFocusedChoice = i;
				break;
			}
		}

		// Insert after chosenToBeReplacedAnswerIndex
		int replacedAnswerIndex = mUserAnswers.indexOf(chosenToBeReplacedAnswerIndex);
		// If the target is not in the list, indexOf gives -1 and the answer is inserted at
		// position 0.
		mUserAnswers.add(replacedAnswerIndex + 1, chosenAnswerIndex);

		// If there are any choices that have not been answered, set focus
		if(mUserFocusedChoice == -1 && mUserAnswers.size() < mChoiceTitleNames.size())
		{
			for(int i = 0; i < mChoiceTitleNames.size(); i++)
			{
				if(!mUserAnswers.contains(i))
				{
					mUserFocusedChoice = i;
					break;
				}
			}
		}
	}

	/** Moves an answer to the position of another answer in the answer array. */
	public void moveAnswer(int srcAnswerIndex, int destAnswerIndex)
	{
		mUserFocusedAnswer = srcAnswerIndex;

		// Focus is updated even when nothing moves. mIsAnswered is then left unchanged.
		if(srcAnswerIndex == destAnswerIndex) return;

		// The position is taken before removal. E.g. [0, 1, 2] moving 0 onto 2 gives [1, 2, 0],
		// and moving 2 onto 0 gives [2, 0, 1].
		int destAnswerPos = mUserAnswers.indexOf(destAnswerIndex);

		// The cast selects remove(Object), which removes the value rather than the element at that
		// index.
		mUserAnswers.remove((Integer) srcAnswerIndex);

		mUserAnswers.add(destAnswerPos, srcAnswerIndex);

		if(mReorderOnly)
		{
			// The question is answered if it has been moved.
			mIsAnswered = true;
		}
	}

	/** Resets the question answer. */
	public void reset()
	{
		// set() overwrites in place, so the list must already hold one entry per choice.
		if(mReorderOnly)
		{
			mUserFocusedAnswer = 0;

			for(int i = 0; i < mChoiceTitleNames.size(); i++)
			{
				mUserAnswers.set(i, i);
			}

			mIsAnswered = false;
		}
		else
		{
			mUserFocusedAnswer = -1;
			if(mUserFocusedChoice == -1) mUserFocusedChoice = 0;
			mUserAnswers.clear();
		}
	}

	@Override
	void readState(ObjectInputStream ois) throws IOException
	{
		super.readState(ois);

		mUserFocusedAnswer = ois.readInt();
		mUserFocusedChoice = ois.readInt();
		// The count precedes the values, matching writeState.
		int n = ois.readInt();
		if(mUserAnswers != null)
		{
			mUserAnswers.clear();
		}
		else
		{
			mUserAnswers = new ArrayList(n);
		}

		for(int i = 0; i < n; i++)
		{
			mUserAnswers.add(ois.readInt());
		}
	}

	@Override
	void writeState(ObjectOutputStream oos) throws IOException
	{
		super.writeState(oos);

		// The write order must match readState: focused answer, focused choice, count, then each
		// answer.
		oos.writeInt(mUserFocusedAnswer);
		oos.writeInt(mUserFocusedChoice);
		oos.writeInt(mUserAnswers.size());

		for(int ua : (ArrayList<Integer>) mUserAnswers)
		{
			oos.writeInt(ua);
		}
	}

	public static final class Answers extends ArrayList implements Serializable
	{
		private static final long serialVersionUID = 7521520951933505388L;

		final VQuestion5 mQuestion;

		Answers(VQuestion5 question, BlockReader data)
		{
			super(0);

			mQuestion = question;

			QuestionDataReader d = new QuestionDataReader(data);

			// A count is followed by that many ints.
			int nrOfItems = d.readInt();

			// Capacity is capped by the bytes left, so a large count cannot force a large allocation
			// up front.
			super.ensureCapacity((int) Math.min(nrOfItems, d.length() - d.position()));

			for(int i = 0; i < nrOfItems; i++)
			{
				super.add(d.readInt());
			}

			d.close();
		}
	};

	public static final class ChoiceTitleNames extends ArrayList 
		implements Serializable
	{
		private static final long serialVersionUID = 1928069150140825764L;

		final VQuestion5 mQuestion;

		ChoiceTitleNames(VQuestion5 question, BlockReader data)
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
}
