/*
 * Base for all question types. Its constructor reads the shared header (section number, complexity
 * and exhibit count), and subclasses read the rest. It also holds per-question user state: marked,
 * answered and notes, plus transient correct and incorrect counters. Read and write methods save
 * and restore that state in a fixed order. readAnswerTable, readAnswerKey and readRawData append
 * to static lists on Vce and update its static completeness flags, so their effect is shared by
 * every question of the file being read.
 */
package com.selmevel.android.vcelibrary;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

/**
 * VQuestion is a base class for all question types.
 *
 * @see VQuestion0
 */
public class VQuestion implements Serializable {
    private static final long serialVersionUID = -8299135289281967009L;

    /**
     * Transient fields are skipped by Java serialization; the counters are saved separately
     * through writeCounters.
     */
    transient boolean mIsSelected;
    transient int mCorrectCount;
    transient int mIncorrectCount;

    boolean mIsAnswered;

    private boolean mMarked;
    private final int mQuestionNr;

    public final int getQuestionNr() {
        return mQuestionNr;
    }

    private final int mQuestionSectionNr;
    final int mQuestionComplexity;

    VSpan mQuestionDescription;
    VExhibits mQuestionExhibits;
    VSpan mQuestionExplanation;
    byte mQuestionType;
    private String mUserNotes;

    private final Vce vce;

    VQuestion(Vce vce, BlockReader memoryFile, int questionOfExam, int sectionInExam, int elementNr) {
        this.vce = vce;
        this.mQuestionNr = elementNr;

        int questionSection = memoryFile.readInt();
        if (questionSection == -1 || !vce.mSections.containsKey(questionSection)) {
            // To make sure that our section calculations work, we set
            // questions to section 0 if we encounter an invalid section number.
            questionSection = 0;
        }
        mQuestionSectionNr = questionSection;

        mQuestionComplexity = memoryFile.readInt();
        // Kept in a field so that the subclass constructor can pass it to VExhibits after reading
        // its own data blocks.
        nrOfExhibits = memoryFile.readInt();
    }

    int nrOfExhibits;

    // true when every position below 2056 holds a key (> -1) in at least one answer table
    private final boolean hasAllAnswerKeys() {
        // The labelled continue moves to the next position as soon as any table supplies a value
        // above -1 there. Tables too short for a position do not count, and an empty answerKeys
        // list returns false at position 0.
        CHOICE: for (int ls = 0; ls < 2056; ls++) {
            for (int[] choices : Vce.answerKeys) {
                if (choices.length > ls)
                    if (choices[ls] > -1)
                        continue CHOICE;
            }
            return false;
        }
        return true;
    }

    public final String getUserNotes() {
        // A null note is replaced by an empty string and kept, so this getter never returns null.
        if (mUserNotes == null) {
            mUserNotes = "";
        }
        return mUserNotes;
    }

    final void readAnswerTable(Vce vce, QuestionDataReader dr) {
        // Once the static flag shows that every key is present, later questions read nothing from
        // dr.
        if (Vce.answerKeysComplete)
            return;
        ArrayList<Integer> lengths = new ArrayList<Integer>();
        ArrayList<Object> answers = new ArrayList<Object>();
        boolean hasAllAnswers = true;
        int dataEnd = (int) dr.getSize();
        // Splits the block into length-prefixed chunks. A length that would run past the end marks
        // the table incomplete, and an empty int[] is added instead of a partial table.
        while (dr.getPosition() < dataEnd) {	
            int tempInt = dr.readLength();
            if (dr.getPosition() + tempInt > dr.getSize()) {
                hasAllAnswers = false;
                break;
            }
            lengths.add(tempInt);
            answers.add(dr.readBytes(tempInt));
        }
        if (!hasAllAnswers) {
            Vce.answerKeys.add(new int[0]);
            return;
        }
        // The output size is the block size, plus one slot per chunk when getSubVersion() is below
        // 3. Each chunk writes 5 header slots plus one slot per data byte, so two 10-byte chunks
        // write 30 slots; any slot not written stays 0.
        int len = dataEnd;
        if (vce.getSubVersion() < 3)
            len += lengths.size();
        int[] convertedAnswers = new int[len];
        int pos = 0;
        for (int i = 0; i < lengths.size(); i++) {
            int length = lengths.get(i);
            byte[] data = (byte[]) answers.get(i);
            // Each chunk header is -1 followed by the four length bytes from low to high, combined
            // by XOR with 0, 1, 2 and 7 in turn. Since & binds tighter than ^, the XOR applies to
            // the masked byte: length 10 gives 10, 1, 2, 7.
            convertedAnswers[pos++] = -1;
            convertedAnswers[pos++] = length & 0xFF;
            convertedAnswers[pos++] = (length >> 8) & 0xFF ^ 1;
            convertedAnswers[pos++] = (length >> 16) & 0xFF ^ 2;
            convertedAnswers[pos++] = (length >> 24) & 0xFF ^ 7;
            for (int j = 0; j < length; j++) {
                // Bytes widen as signed values, so 0x80–0xFF are stored as -128..-1, which
                // hasAllAnswerKeys does not treat as present.
                convertedAnswers[pos++] = data[j];
            }
        }
        Vce.answerKeys.add(convertedAnswers);
        // Recomputed after every table, so later questions stop reading as soon as every position
        // is covered.
        Vce.answerKeysComplete = hasAllAnswerKeys();
    }

    final void readDescriptions(Vce vce, BlockReader memoryFile, int elementsInQuest, int nrChoices, int questionNr) {
        // The reader is created and closed in every case; versions 103 and 105 only skip the
        // parsing.
        QuestionDataReader questionDataReader = new QuestionDataReader(memoryFile);
        switch (Vce.vceVersion) {
        case 103:
        case 105:
            break;
        default:
            mQuestionDescription = new VSpan(questionDataReader);
            // An explanation is parsed only when more than 4 bytes remain after the description;
            // otherwise getExplanation returns an empty VSpan.
            if (questionDataReader.getPosition() < questionDataReader.getSize() - 4) {
                //TODO check whether the remaining source data can be trusted
                mQuestionExplanation = new VSpan(questionDataReader);
            }
            break;
        }
        questionDataReader.close();
    }

    final void readRawData(QuestionDataReader questionDataReader) {
        // A negative size marks the raw data complete without reading anything.
        int dataSize = (int) questionDataReader.getSize();
        if (dataSize < 0) {
            Vce.rawDataComplete = true;
            return;
        }
        byte[] rawData = questionDataReader.readBytes(dataSize);
        Vce.rawData.add(rawData);
        // Raw data counts as complete once there are at least as many raw blocks as answer tables;
        // for example, 3 blocks against 3 tables sets the flag.
        Vce.rawDataComplete = (Vce.rawData.size() < Vce.answerKeys.size()) ? false : true;
    }

    /**
     * VQuestion0 reads one flag per choice after these two, so read and write must keep the same
     * order at every level.
     */
    void readState(ObjectInputStream objectInputStream) throws IOException {
        // This code is identical to the code in writeState
        mMarked = objectInputStream.readBoolean();
        mIsAnswered = objectInputStream.readBoolean();
    }

    void writeState(ObjectOutputStream objectOutputStream) throws IOException {
        // This code is identical to the code in readState
        objectOutputStream.writeBoolean(mMarked);
        objectOutputStream.writeBoolean(mIsAnswered);
    }

    /** Saves the answer state (a saved session). */
    public final void write(ObjectOutputStream out) throws IOException {
        writeState(out);
    }

    /** Restores the answer state that write() saved. */
    public final void read(ObjectInputStream in) throws IOException {
        readState(in);
    }

    public final void setUserNotes(String notes) {
        mUserNotes = notes;
    }

    /**
     * Does nothing here; question types that allow shuffling override it.
     */
    public void shuffleChoices(Random random) {
    }

    public void setMarked(boolean isMarked) {
        mMarked = isMarked;
    }

    final void readAnswerKey(QuestionDataReader questionDataReader) {
        // Each signed byte becomes one int, so bytes 0x80–0xFF give negative values, which
        // hasAllAnswerKeys does not count as keys.
        int keyLength = (int) questionDataReader.getSize();
        byte[] rawKey = questionDataReader.readBytes(keyLength);
        int[] key = new int[keyLength];
        for (int i = 0; i < keyLength; i++) {
            key[i] = ((int) rawKey[i]);
        }
        Vce.answerKeys.add(key);
        Vce.answerKeysComplete = hasAllAnswerKeys();
    }

    void readCounters(ObjectInputStream objectInputStream) throws IOException {
        mCorrectCount = objectInputStream.readInt();
        mIncorrectCount = objectInputStream.readInt();
    }

    /**
     * Kept apart from writeState: two ints in the order readCounters reads them back.
     */
    void writeCounters(ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.writeInt(mCorrectCount);
        objectOutputStream.writeInt(mIncorrectCount);
    }

    public void setSelected(boolean isSelected) {
        mIsSelected = isSelected;
    }

    public final byte getType() {
        return mQuestionType;
    }

    public final VSpan getDescription() {
        return mQuestionDescription;
    }

    public final VSpan getExplanation() {
        // Never returns null: a missing explanation gives a new empty VSpan on each call.
        return mQuestionExplanation == null ? new VSpan() : mQuestionExplanation;
    }

    public final int getSectionNr() {
        return mQuestionSectionNr;
    }

    public final String getSectionName() {
        // Falls back to the static Vce.current only when this question was built with a null Vce.
        if (vce != null) {
            return (String) vce.getSectionNames().get(mQuestionSectionNr);
        }
        return (String) Vce.current.getSectionNames().get(mQuestionSectionNr);
    }

    public final int getComplexity() {
        return mQuestionComplexity;
    }

    public final VExhibits getExhibits() {
        return mQuestionExhibits;
    }

    public boolean isAnswered() {
        return mIsAnswered;
    }

    /**
     * A base question is never correct, so recordAnswer counts it as incorrect unless a subclass
     * overrides this.
     */
    public boolean isCorrect() {
        return false;
    }

    public boolean isMarked() {
        return mMarked;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void recordAnswer() {
        if (isCorrect())
            mCorrectCount++;
        else
            mIncorrectCount++;
    }

    public void resetCounters() {
        mCorrectCount = 0;
        mIncorrectCount = 0;
    }

    public int getIncorrectCount() {
        return mIncorrectCount;
    }
}
