/*
 * Reads and models a multiple-choice question with one correct answer. After VQuestion reads the
 * header, the static Vce.vceVersion picks the path. Versions 103 and 105 feed two data blocks into
 * the static raw-data or answer-key collections. Other versions parse the description, choice
 * spans, answer letter and exhibits into Choice objects. Every path then reads the shuffle flag,
 * skips two bytes and reads the case-study title. Choices can be shuffled with a remembered seed,
 * and writeState always saves the choice flags in file order.
 */
package com.selmevel.android.vcelibrary;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * This instances of this class represent questions of type "0".
 */
public final class VQuestion0 extends VQuestion implements Serializable {
    private static final long serialVersionUID = 8931242090809169079L;
    Choices mChoices;
    private boolean mCaseStudyAvailable;
    private VSpan mCaseStudy;
    private String mCaseStudyTitle;
    private boolean mAllowShuffle;

    /**
     * Zero means the choices have not been shuffled yet; once set, the same seed is reused by
     * every later shuffle.
     */
    private transient int shuffleSeed;

    VQuestion0(Vce vce, BlockReader memoryFile, int questionOfExam, int sectionInExam, int elementNr) {
        super(vce, memoryFile, questionOfExam, sectionInExam, elementNr);

        mQuestionType = 0;

        switch (Vce.vceVersion) {
        case 103:
            // For this exams, we just read the raw data + skip the exhibit data
            QuestionDataReader dataRead;
            dataRead = new QuestionDataReader(memoryFile);
            // Only elements with index 5 or higher add data. Earlier elements still have both
            // blocks opened and closed.
            if (elementNr >= 0x05) {
                readRawData(dataRead);
            }
            dataRead.close();

            dataRead = new QuestionDataReader(memoryFile);
            if (elementNr >= 0x05) {
                // The second block is added only when it is not empty, so an empty block does not
                // count toward Vce.rawData.
                if (dataRead.getSize() > 0) {
                    readRawData(dataRead);
                }
            }
            dataRead.close();

            // The VExhibits object is discarded; for this version it opens and closes the exhibit
            // block without parsing any exhibits. The int after it is read and ignored.
            new VExhibits(vce, memoryFile, nrOfExhibits);
            memoryFile.readInt();
            break;
        case 105:
            // For this exams, we just read the answer data + skip the exhibit data
            dataRead = new QuestionDataReader(memoryFile);
            if (elementNr >= 0x05) {
                // The first block goes through readAnswerTable and the second, when not empty,
                // through readAnswerKey; both append to Vce.answerKeys.
                readAnswerTable(vce, dataRead);
            }
            dataRead.close();

            dataRead = new QuestionDataReader(memoryFile);
            if (elementNr >= 0x05) {
                if (dataRead.getSize() > 0) {
                    readAnswerKey(dataRead);
                }
            }
            dataRead.close();
            new VExhibits(vce, memoryFile, nrOfExhibits);
            memoryFile.readInt();
            break;

        default:
            QuestionDataReader questionDataReader;
            questionDataReader = new QuestionDataReader(memoryFile);
            // The first block holds the description span, followed by choice spans that are parsed
            // until 4 or fewer bytes remain.
            mQuestionDescription = new VSpan(questionDataReader);
            PrvChoices choiceSpans = new PrvChoices(this, vce, questionDataReader);
            int answerCount = 0;
            questionDataReader.close();

            questionDataReader = new QuestionDataReader(memoryFile);
            if (questionDataReader.getSize() > 0) {
                // The first byte is read as a letter: 'A' (0x41) gives index 0 and 'C' gives 2.
                // Anything below 'A' clamps to 0, and an empty block also leaves 0.
                answerCount = Math.max(0, questionDataReader.readByte() - 0x41);
            }
            questionDataReader.close();

            mQuestionExhibits = new VExhibits(vce, memoryFile, nrOfExhibits);

            // nrChoices is compared with the span count to find extra spans. For example,
            // nrChoices 4 with 6 spans first removes the case study, leaving 5, and then the
            // explanation, leaving 4. With 5 spans only the explanation is removed.
            int nrChoices = memoryFile.readInt();
            if (choiceSpans != null) {
                if (nrChoices == choiceSpans.size() - 2) {
                    // This is a casestudy question
                    mCaseStudyAvailable = true;
                    mCaseStudy = choiceSpans.remove(0);
                }

                if ((nrChoices > 0) && (nrChoices == choiceSpans.size() - 1)) {
                    // The last span in the collection of VSpans holds the 
                    // explanation which we take loose from the collection
                    mQuestionExplanation = choiceSpans.remove(choiceSpans.size() - 1);
                }
                // The answer index picks the one correct Choice; an index past the last choice
                // marks none as correct.
                mChoices = new Choices(this, choiceSpans, answerCount);

            }
            break;
        }
        // Read on every path, so each branch above must leave the reader at these trailing fields.
        mAllowShuffle = memoryFile.readBoolean();
        memoryFile.skip(2);
        mCaseStudyTitle = memoryFile.readString();
    }

    public final Choice getChoice(int i) {
        return mChoices.get(i);
    }

    /**
     * Reads one flag per choice in the current list order, after the base flags.
     */
    @Override
    void readState(ObjectInputStream objectInputStream) throws IOException {
        // This code is identical to the code in writeState
        super.readState(objectInputStream);
        for (Choice mChoice : mChoices) {
            mChoice.mIsUserChoice = objectInputStream.readBoolean();
        }
    }

    @Override
    void writeState(ObjectOutputStream objectOutputStream) throws IOException {
        // This code is identical to the code in readState
        super.writeState(objectOutputStream);

        // Written in file order, from a copy, so the order shown stays as it is.
        ArrayList<Choice> ordered = new ArrayList<Choice>(mChoices);
        if (shuffleSeed != 0) {
            Collections.sort(ordered, new ChoiceComparator(this));
        }
        for (Choice mChoice : ordered) {
            objectOutputStream.writeBoolean(mChoice.mIsUserChoice);
        }
    }

    /**
     * Shuffle the choices of this question if shuffling is allowed.
     *
     * @param random a random number generator like {java.util.random}
     */
    @Override
    public void shuffleChoices(Random random) {
        // A question whose file flag forbids shuffling keeps its order.
        if (!mAllowShuffle) {
            return;
        }
        if (shuffleSeed != 0) {
            // Shuffled before: back to file order, so the indexes below are the file's.
            Collections.sort(mChoices, new ChoiceComparator(this));
        }
        for (int i = 0; i < mChoices.size(); i++) {
            // To let us keep a record of the exact shuffle sequence.
            mChoices.get(i).originalIndex = i;
        }
        // The seed is drawn only once, and the list is put back in file order first, so every call
        // gives the same order; a question shuffled twice shows the same arrangement both times.
        if (shuffleSeed == 0)
            shuffleSeed = random.nextInt() + 1;

        Collections.shuffle(mChoices, new Random(shuffleSeed));

    }

    @Override
    public final boolean isCorrect() {
        // Correct only when each choice's selection matches its correct flag, so choosing nothing
        // is correct only if no choice is marked correct.
        for (Choice mChoice : mChoices) {
            if (mChoice.mIsCorrectAnswer != mChoice.mIsUserChoice){
                return false;
            }
        }
        return true;
    }

    public final int getChoiceCount() {
        return mChoices.size();
    }

    public final boolean hasCaseStudy() {
        return mCaseStudyAvailable;
    }

    public final String getCaseStudyTitle() {
        return mCaseStudyTitle;
    }

    public final VSpan getCaseStudy() {
        // Returns a new empty VSpan when no case study was found while reading.
        return (mCaseStudyAvailable) ? mCaseStudy : new VSpan();
    }

    /**
     * One choice of a question: its text span, its correct flag, the user's selection and
     * originalIndex. shuffleChoices resets originalIndex to the file position before each shuffle.
     */
    public static final class Choice implements Serializable {
        private static final long serialVersionUID = 2764938016213458061L;
        final VQuestion0 owner;
        final VSpan mText;
        boolean mIsUserChoice;
        boolean mIsCorrectAnswer;
        int originalIndex;

        Choice(VQuestion0 question, VSpan text, boolean correct, int index) {
            owner = question;
            mText = text;
            mIsCorrectAnswer = correct;
            originalIndex = index;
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

        /** A single choice: choosing one clears the others. */
        public void setUserChoice(boolean chosen) {
            // owner.mIsAnswered follows the last call: true after a choice is chosen and false
            // after one is cleared.
            if (chosen) {
                for (Choice choice : owner.mChoices) {
                    choice.mIsUserChoice = false;
                }
            }
            mIsUserChoice = chosen;
            owner.mIsAnswered = chosen;
        }
    }

    public static final class Choices extends ArrayList<Choice> implements Serializable {
        private static final long serialVersionUID = -3529150247731926807L;

        /**
         * Choices are numbered from 0 in span order, which also sets originalIndex; only the one
         * at correctIndex is marked correct.
         */
        Choices(VQuestion0 question, PrvChoices spans, int correctIndex) {
            super(spans.size());
            for (int i = 0; i < spans.size(); i++) {
                add(new Choice(question, spans.get(i), i == correctIndex, i));
            }
        }
    }

    static class PrvChoices extends ArrayList<VSpan> implements Serializable {
        private static final long serialVersionUID = -8429711252742924926L;
        final VQuestion0 question;

        PrvChoices(VQuestion0 q, Vce vce, QuestionDataReader questionDataReader) {
            super();
            this.question = q;
            // Stops when 4 or fewer bytes remain and leaves that tail unread here. A span with no
            // slices is replaced by an empty VSpan, so each parsed span still fills one slot in
            // the count compared with nrChoices.
            while (questionDataReader.getPosition() < questionDataReader.getSize() - 4L) {
                VSpan vSpan = new VSpan(questionDataReader);
                if (vSpan.getSlices().size() > 0) {
                    super.add(vSpan);
                } else {
                    // Sometimes invalid VSpans are read.
                    super.add(new VSpan());
                }
            }
        }
    }
}
