package com.selmevel.android.vcelibrary;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.Random;

/**
 * This instances of this class represent questions of type "0".
 */
public final class VQuestion0 extends VQuestion implements Serializable {
    private static final long serialVersionUID = 8931242090809169079L;
    VQuestion0$Choices mChoices;
    private boolean mCaseStudyAvailable;
    private VSpan mCaseStudy;
    private String mCaseStudyTitle;
    private boolean mAllowShuffle;

    private transient int shuffleSeed;

    VQuestion0(Vce vce, BlockReader memoryFile, int questionOfExam, int sectionInExam, int elementNr) {
        super(vce, memoryFile, questionOfExam, sectionInExam, elementNr);

        mQuestionType = 0;

        switch (Vce.vceVersion) {
        case 103:
            // For this exams, we just read the raw data + skip the exhibit data
            QuestionDataReader dataRead;
            dataRead = new QuestionDataReader(memoryFile);
            if (elementNr >= 0x05) {
                readRawData(dataRead);
            }
            dataRead.close();

            dataRead = new QuestionDataReader(memoryFile);
            if (elementNr >= 0x05) {
                if (dataRead.getSize() > 0) {
                    readRawData(dataRead);
                }
            }
            dataRead.close();

            new VExhibits(vce, memoryFile, nrOfExhibits);
            memoryFile.readInt();
            break;
        case 105:
            // For this exams, we just read the answer data + skip the exhibit data
            dataRead = new QuestionDataReader(memoryFile);
            if (elementNr >= 0x05) {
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
            mQuestionDescription = new VSpan(questionDataReader);
            VQuestion0$PrvChoices choiceSpans = new VQuestion0$PrvChoices(this, vce, questionDataReader);
            int answerCount = 0;
            questionDataReader.close();

            questionDataReader = new QuestionDataReader(memoryFile);
            if (questionDataReader.getSize() > 0) {
                answerCount = Math.max(0, questionDataReader.readByte() - 0x41);
            }
            questionDataReader.close();

            mQuestionExhibits = new VExhibits(vce, memoryFile, nrOfExhibits);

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
                mChoices = new VQuestion0$Choices(this, choiceSpans, answerCount);

            }
            break;
        }
        mAllowShuffle = memoryFile.readBoolean();
        memoryFile.skip(2);
        mCaseStudyTitle = memoryFile.readString();
    }

    public final VQuestion0$Choice getChoice(int i) {
        return mChoices.get(i);
    }

    @Override
    void readState(ObjectInputStream objectInputStream) throws IOException {
        // This code is identical to the code in writeState
        super.readState(objectInputStream);
        for (VQuestion0$Choice mChoice : mChoices) {
            mChoice.mIsUserChoice = objectInputStream.readBoolean();
        }
    }

    @Override
    void writeState(ObjectOutputStream objectOutputStream) throws IOException {
        // This code is identical to the code in readState
        super.writeState(objectOutputStream);

        // Written in file order, from a copy, so the order shown stays as it is.
        java.util.List<VQuestion0$Choice> ordered = new java.util.ArrayList<VQuestion0$Choice>(mChoices);
        if (shuffleSeed != 0) {
            Collections.sort(ordered, new ChoiceComparator(this));
        }
        for (VQuestion0$Choice mChoice : ordered) {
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
        if (shuffleSeed == 0)
            shuffleSeed = random.nextInt() + 1;

        Collections.shuffle(mChoices, new Random(shuffleSeed));

    }

    @Override
    public final boolean isCorrect() {
        for (VQuestion0$Choice mChoice : mChoices) {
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
        return (mCaseStudyAvailable) ? mCaseStudy : new VSpan();
    }
}
