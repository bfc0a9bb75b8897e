/*
 * Reads a choice question from a block reader in a layout chosen by Vce.vceVersion, then holds
 * each choice's text, its key and the user's pick. For versions 103 and 105 the reply and key
 * sub-blocks go through inherited readers and no choice list is built. Otherwise it reads the
 * description and choice spans from one sub-block, the answer letters from the next, then exhibits
 * and a position that decides whether the first span is a case study and the last an explanation.
 * shuffleChoices reorders the list with a remembered seed, and writeState sorts a copy back before
 * saving one boolean per choice.
 */
package com.selmevel.android.vcelibrary;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public final class VQuestion1 extends VQuestion implements Serializable {
	private static final long serialVersionUID = 9017498849032507563L;
	private int mNrOfAnswers;
	private Choices mChoices;
	private boolean mCaseStudyAvailable;
	private VSpan mCaseStudy;
	private String mCaseStudyTitle;
	private boolean mAllowShuffle;
	/**
	 * Zero means not shuffled in this instance; being transient, it is zero again after
	 * deserialization.
	 */
	transient private int shuffleSeed;
	private boolean mCheckNrOfSel;
	
	VQuestion1(Vce vce, BlockReader block, int nrPart, int majorVersion,
			int minorVersion) {
		super(vce, block, nrPart, majorVersion, minorVersion);
		mQuestionType = 1;
		
		switch (Vce.vceVersion) {
		case 103:
			final QuestionDataReader replyPlo = new QuestionDataReader(block);
			if (minorVersion >= 5) readRawData(replyPlo);
			replyPlo.finish();
			final QuestionDataReader keyPlo = new QuestionDataReader(block);
			if (minorVersion >= 5) readRawData(keyPlo);
			keyPlo.finish();
			// Built only to move the reader past the exhibits; the result is discarded.
			new VExhibits(vce, block, nrOfExhibits);
			block.readInt();
			break;
		case 105:
			final QuestionDataReader replyVcl = new QuestionDataReader(block);
			if (minorVersion >= 5) readAnswerTable(vce, replyVcl);
			replyVcl.finish();
			final QuestionDataReader keyVcl = new QuestionDataReader(block);
			if (minorVersion >= 5) readAnswerKey(keyVcl);
			keyVcl.finish();
			new VExhibits(vce, block, nrOfExhibits);
			block.readInt();
			break;
		default:
			final QuestionDataReader text = new QuestionDataReader(block);
			mQuestionDescription = new VSpan(text);
			// Reads spans from the same sub-block as the description, leaving its last 4 bytes
			// unread.
			final PrvChoices choices = new PrvChoices(this, vce, text);
			text.finish();
			final PrvAnswers answers = new PrvAnswers(this, vce, block);
			mNrOfAnswers = answers.size();
			mQuestionExhibits = new VExhibits(vce, block,
					nrOfExhibits);
			// With 6 spans and pos 4, the first span becomes the case study (5 left), then 4 == 5
			// - 1 makes the last the explanation, leaving 4 choices; with pos 5 only the
			// explanation is removed.
			final int pos = block.readInt();
			if (choices != null) {
				if (pos == choices.size() - 2) {
					mCaseStudyAvailable = true;
					mCaseStudy = choices.remove(0);
				}
				if (pos == choices.size() - 1) {
					mQuestionExplanation = choices.remove(choices
							.size() - 1);
				}
				// Answer indexes are matched against positions after those removals.
				mChoices = new Choices(this, choices, answers);
			}
		}
		// Read after the switch in every version, so each branch must leave the reader just past
		// its own data.
		mAllowShuffle = block.readBoolean();
		mCheckNrOfSel = block.readBoolean();
		block.skip(1);
		mCaseStudyTitle = block.readString();
	}
   
    public final Choice getChoice(int nIndex) {
		return mChoices.get(nIndex);
	}
    
    @Override
    void readState(ObjectInputStream ois) throws IOException {
    	super.readState(ois);
		// Restores one boolean per choice in the list's current order.
		for (Choice choice : (Iterable<Choice>) mChoices) {
	    	choice.mIsUserChoice = ois.readBoolean();
		}
    }
    
    @Override
    void writeState(ObjectOutputStream oos) throws IOException {
    	super.writeState(oos);
    	// the selections are saved in the unshuffled order, from a copy, so the order shown stays
    	ArrayList<Choice> ordered = new ArrayList<Choice>(mChoices);
    	// Only a shuffled list needs sorting back before saving.
    	if (shuffleSeed != 0) {
    		Collections.sort(ordered, new ChoiceComparator(this));
    	}
		for (Choice choice : ordered) {
			oos.writeBoolean(choice.mIsUserChoice);
		}
    }
    
	@Override
    public void shuffleChoices(Random random) {
		if (mAllowShuffle) {
			if (shuffleSeed != 0) {
				// Shuffled before: back to file order, so the indexes below are the file's.
				Collections.sort(mChoices, new ChoiceComparator(this));
			}
			// Renumbers each choice with its file-order position before the shuffle moves it.
			for (int i = 0; i < mChoices.size(); i++) {
				mChoices.get(i).index = i;
			}
			// The seed is drawn once; later calls sort back and reuse it, so the same permutation
			// comes back each time.
			if (shuffleSeed == 0) {
				shuffleSeed = random.nextInt() + 1;
			}
			Collections.shuffle(mChoices, new Random(shuffleSeed));
		}		
	}
    
    @Override
    public final boolean isCorrect() {
    	// Any mismatch fails, so both a missed key and an extra pick make the answer wrong; an
    	// empty list counts as correct.
    	for (Choice choice : (Iterable<Choice>) mChoices) {
    		if (choice.mIsCorrectAnswer != choice.mIsUserChoice) return false;
    	}
    	return true;
    }
    
    /**
     * Returns the number of choices.
     */
    public final int hasAllAnswerKeys() {
    	return mChoices.size();
    }
    
    public final boolean isCaseStudyAvailable() { return mCaseStudyAvailable; }
    
    public final String getCaseStudyTitle() { return mCaseStudyTitle; }
    
    public final VSpan getCaseStudy() {
    	// Hands out a new empty span rather than null when there is no case study.
    	return mCaseStudyAvailable ? mCaseStudy : new VSpan();
    }

    public static final class Choice implements Serializable {
        private static final long serialVersionUID = -1827306342906178223L;
        final VQuestion1 owner;
        final VSpan mText;
        boolean mIsUserChoice;
        boolean mIsCorrectAnswer;
        int index;

        Choice(VQuestion1 question, VSpan text, boolean correct, int index) {
            owner = question;
            mText = text;
            mIsCorrectAnswer = correct;
            this.index = index;
        }

        public VSpan getText() {
            return mText;
        }

        public boolean isUserChoice() {
            return mIsUserChoice;
        }

        public boolean isCorrectAnswer() {
            return mIsCorrectAnswer;
        }

        /** One of several choices: the question is answered while any is chosen. */
        public void setUserChoice(boolean chosen) {
            mIsUserChoice = chosen;
            // Clears the flag, then ORs in every choice of the owner, so unpicking the last chosen
            // one leaves it unanswered.
            owner.mIsAnswered = false;
            for (int i = 0; i < owner.hasAllAnswerKeys(); i++) {
                owner.mIsAnswered |= owner.getChoice(i).mIsUserChoice;
            }
        }
    }

    public static final class Choices extends ArrayList<Choice> implements Serializable {
        private static final long serialVersionUID = 6012781935478213370L;

        Choices(VQuestion1 question, PrvChoices spans, PrvAnswers answers) {
            super(spans.size());
            for (int i = 0; i < spans.size(); i++) {
                // A choice is correct when its 0-based position appears anywhere in the answer
                // list.
                add(new Choice(question, spans.get(i), answers.contains(i), i));
            }
        }
    }

	static class PrvAnswers extends ArrayList<Integer> implements Serializable {
		private static final long serialVersionUID = 4409453816213513545L;
		final VQuestion1 owner;

		PrvAnswers(VQuestion1 question, Vce vce, BlockReader block) {
			super();
			this.owner = question;
			final QuestionDataReader answers = new QuestionDataReader(block);
			// One byte per answer until the sub-block ends; duplicates are kept.
			while (answers.getPosition() < answers.getLength()) {
				// A byte of 67 gives index 2; bytes below 65 go negative and are clamped to 0.
				final int nAnswer = answers.readByte() - 65;
				super.add(Math.max(0, nAnswer));
			}
			answers.finish();
		}
	}

	static class PrvChoices extends ArrayList<VSpan> implements Serializable {
		private static final long serialVersionUID = 4234572191562369174L;
		final VQuestion1 owner;

		PrvChoices(VQuestion1 question, Vce vce, QuestionDataReader text) {
			super();
			this.owner = question;
			while (text.getPosition() < text.getLength() - 4L) {
				final VSpan span = new VSpan(text);
				// An empty span is still added as a new one so later positions keep their index.
				if (span.getSlices().size() > 0) {
					super.add(span);
				} else {
					super.add(new VSpan());
				}
			}
		}
	}
}
