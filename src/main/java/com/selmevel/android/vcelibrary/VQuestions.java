package com.selmevel.android.vcelibrary;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

/**
 * A collection of VQuestion0...9 objects.
 */
public final class VQuestions extends ArrayList<VQuestion> implements Serializable {
    private static final long serialVersionUID = -6591422452162848119L;

    /**
     * Transient, so it is null after deserialization. Every use checks for null first.
     */
    private transient ProgressListener mProgress; /* UI to notify how progress is doing */

    /**
     * Constructor initializes questions, one by one, from the stream.
     * @param abortListener progress receiver, may be null
     * @param stream source of the question data
     * @param sectionNr
     * @param setNr
     */
    VQuestions(Vce abortListener, BlockReader stream, int sectionNr, int setNr) {
        super(0);

        this.mProgress = abortListener;

        int l = stream.readInt();

        for (int i=0; i<l; i++) {

            /* The question header layout depends on the stream format */
            int questionType;
            // The header layout depends on the format: any skips must run before the type byte is
            // read, or the type comes from the wrong offset. Versions 4 and 5 share a layout, and
            // unknown versions are read like version 1.
            switch (stream.formatVersion) {
            case 1:
                questionType = stream.readByte();
                break;

            case 2:
                stream.skipField();
                questionType = stream.readByte();
                break;

            case 3:
                stream.skipBytes(1);
                stream.skipField();
                questionType = stream.readByte();
                break;

            case 4:
            case 5:
                stream.skipField();
                questionType = stream.readByte();
                break;

            default:
                questionType = stream.readByte();
                break;
            }

            if (mProgress != null) {
                // The float cast avoids integer division. For example, i=5 and l=20 report 0.25.
                // The report is sent before question i is parsed.
                mProgress.setProgress((float)i/l);
            }

            /* Parse individual question and add it to set */
            VQuestion q = null;
            // Type 6 and any other unlisted value leave q null, so nothing is added for it.
            switch(questionType) {
            case 0:
                q = new VQuestion0(abortListener, stream, sectionNr, setNr, i);
                break;
            case 1:
                q = new VQuestion1(abortListener, stream, sectionNr, setNr, i);
                break;
            case 2:
                q = new VQuestion2(abortListener, stream, sectionNr, setNr, i);
                break;
            case 3:
                q = new VQuestion3(abortListener, stream, sectionNr, setNr, i);
                break;
            case 4:
                q = new VQuestion4(abortListener, stream, sectionNr, setNr, i);
                break;
            case 5:
                q = new VQuestion5(abortListener, stream, sectionNr, setNr, i);
                break;
            case 7:
                q = new VQuestion7(abortListener, stream, sectionNr, setNr, i);
                break;
            case 8:
                q = new VQuestion8(abortListener, stream, sectionNr, setNr, i);
                break;
            case 9:
                q = new VQuestion9(abortListener, stream, sectionNr, setNr, i);
                break;
            }

            /* Load modes 103 and 105 add no questions; they only stop early
             * when their flag is set. */
            if (Vce.vceVersion == 103) {
                // The current question has already been read from the stream. The break only skips
                // the remaining ones.
                if (Vce.rawDataComplete == true) break;
            } else if (Vce.vceVersion == 105) {
                if (Vce.answerKeysComplete == true) break;
            } else if (q != null) {
                super.add(q);
            }
        }

        if (mProgress != null) {
            // This is reached after a full read, an early break, or an empty list (l=0).
            mProgress.setProgress(1.0f);
        }
    }

    /**
     * Count the number of questions in the array whose incorrect count is at
     * least 'times'.
     * @param times minimum incorrect count
     * @return count of questions with that difficulty
     */
    public final int countAtLeast(int times) {
        int result = 0;
        for (VQuestion q : this) {
            // A times value of 0 or less counts every question.
            if (q.mIncorrectCount >= times) {
                result++;
            }
        }
        return result;
    }

    public final void shuffle() {
        // One generator is shared by all questions in this collection.
        Random rng = new Random();
        for (VQuestion q : this) {
            q.shuffleChoices(rng);
        }
    }

    /**
     * Total the score for all the questions in each section. For each
     * question the score comes from the value 'complexity'.
     * @param sectionScores
     */
    final void addScores(int[] sectionScores) {
        for (VQuestion question : this) {
            int sectionNr = question.getSectionNr();
            // Scores are added onto existing values, not reset. The array must be longer than
            // every section number the questions return.
            sectionScores[sectionNr] += question.getComplexity();
        }
    }

    /**
     * Total the score for all the questions in each section - as above, but
     * skip the questions that have not yet been answered correctly.
     * @param sectionScores
     */
    final void addActiveScores(int[] sectionScores) {
        for (VQuestion question : this) {
            if (question.isCorrect() == true) {
                int sectionNr = question.getSectionNr();
                sectionScores[sectionNr] += question.getComplexity();
            }
        }
    }
}
