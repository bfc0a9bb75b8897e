/*
 * Builds one practice exam from the block reader at its current position and answers count,
 * section and score queries over it. The constructor reads a leading byte and the exam name (or
 * makes one from the exam's index). It then reads either set-lets or questions, depending on the
 * owning Vce's case-study flag, so exactly one of the two collections is filled. Every query
 * branches on that same flag. Use getQuestion and getQuestions for question-based files and
 * getSetLet, getSetLetCount and getSetLets for case-study files; the other accessors see a null
 * collection.
 */
package com.selmevel.android.vcelibrary;

import java.io.Serializable;

/**
 * A practice exam. If the associated VCE file is question based
 * then it only contains a list of VQuestions. If the vce
 * is case study based then it contains a list of VSetLets.  
 */
public final class VExam implements Serializable {
    private static final long serialVersionUID = -874922831730369991L;
    private String mExamName = "";
    private int mTotalNrOfQuestions;
    private VSetLets mExamSetLets;
    private VQuestions mExamQuestions;

    /**
     * Owning file; its mIsCaseStudyBased flag and mSections map decide how this exam is read,
     * counted and scored.
     */
    private Vce vce;

    VExam(Vce vce, BlockReader blockReader, int examNrInVCE) {
        this.vce = vce;
        // Consumes one byte whose value is not used, so that the name or the question data is read
        // from the next position.
        blockReader.readByte();

        switch (blockReader.formatVersion) {
        // Format version 1 stores no names: index 0 becomes "Exam A" and index 1 "Exam B", by
        // adding the index to the char 'A'; indexes past 25 give characters that are not letters.
        case 1:
            // no exam names
            mExamName = "Exam " + (char) (examNrInVCE + 'A');
            break;
        default:
            // exam names are available
            mExamName = blockReader.readString();
            // An empty stored name falls back to the same letter-based name that version 1 uses.
            if (mExamName.equals("")) {
                // Exam names are occasionally not available.
                mExamName = "Exam " + (char) (examNrInVCE + 'A');
            }
            break;
        }
        if (vce.mIsCaseStudyBased) {
            mExamSetLets = new VSetLets(vce, blockReader, examNrInVCE);
        } else {
            mExamQuestions = new VQuestions(vce, blockReader, examNrInVCE, -1);
        }
    }

    /**
     * Determine the number of questions of a given kind that exists in the
     * exam.
     * 
     * @param kind
     * @return the number found
     * @see VQuestion0
     */
    public final int countByKind(int kind) {

        // For case-study exams the result is VQuestions.countAtLeast(kind) summed over every
        // set-let's questions; otherwise it is taken directly from the question list.
        int nrQuestions = 0;
        if (vce.mIsCaseStudyBased) {
            // This is a *case study exam*

            for (VSetLet sl : mExamSetLets) {
                nrQuestions += sl.getQuestions().countAtLeast(kind);
            }
            return nrQuestions;
        } else {

            // This is a question based exam
            nrQuestions = mExamQuestions.countAtLeast(kind);
            return nrQuestions;
        }
    }

    /**
     * Return the name of this exam.
     * 
     * @return a string value
     */
    public final String getName() {
        return mExamName;
    }

    /**
     * Return the total number of questions in this exam.
     * 
     * @return the number of questions
     */
    public final int getQuestionCount() {
        // For case-study exams the total is the sum of the set-lets' list sizes; for example,
        // set-lets of 3 and 5 questions give 8.
        int nrQuestions = 0;
        if (vce.mIsCaseStudyBased) {
            // This is a *case study exam*
            for (VSetLet sl : mExamSetLets) {
                nrQuestions += sl.getQuestions().size();
            }

            return nrQuestions;
        } else {
            // This is a question based exam
            nrQuestions = mExamQuestions.size();
            return nrQuestions;
        }
    }

    /**
     * Return the question nr in this exam. Questions are numbered 
     * starting with 0.
     * 
     * @param elementNr
     * @return a VQuestion
     */
    public final VQuestion getQuestion(int elementNr) {
        // Works only for question-based exams, the only case in which mExamQuestions is set.
        return mExamQuestions.get(elementNr);
    }

    /**
     * Return a set-let from this exam. Set-lets are numbered
     * starting with 0.
     * 
     * @param elementNr
     * @return  VSetLet
     */
    public final VSetLet getSetLet(int elementNr) {
        // Works only for case-study exams, the only case in which mExamSetLets is set.
        return mExamSetLets.get(elementNr);

    }

    /**
     * Return the number of questions that belong to 
     * each section of this exam.
     * 
     * @return the number of questions by section 
     */
    public final int[] getSectionCounts() {
        // Counts are added into the array that buildKeyIndex returns, indexed by section number.
        // VQuestion maps unknown sections to 0 at load, so each question is counted under a known
        // section.
        int[] sectionCount = vce.mSections.buildKeyIndex();
        if (vce.mIsCaseStudyBased) {
            // This is a *case study exam*
            for (VSetLet sl : mExamSetLets) {
                sl.addSectionCounts(sectionCount);
            }
        } else {
            // This is a question based exam
            for (VQuestion q : mExamQuestions) {
                sectionCount[q.getSectionNr()]++;
            }
        }
        return sectionCount;
    }

    public final VQuestions getQuestions() {
        return mExamQuestions;
    }

    public final int getSetLetCount() {
        return mExamSetLets.size();
    }

    public final VSetLets getSetLets() {
        return mExamSetLets;
    }

    /**
     * Return the accumulated scores of this exam, split up into sections.
     * The scores are indicated as the number of 
     * thousandths of total; not as percent.
     * 
     * @return the scores
     */
    public final int[] getSectionScores() {
        // Both arrays come from buildKeyIndex. The first collects active scores per section. The
        // second collects the addScores totals and later serves as the divisor.
        int[] activeSectionScores = vce.mSections.buildKeyIndex();
        int[] sectionCount = vce.mSections.buildKeyIndex();
        if (vce.mIsCaseStudyBased) {
            for (VSetLet sl : mExamSetLets) {
                sl.mQuestions.addActiveScores(activeSectionScores);
                sl.mQuestions.addScores(sectionCount);
            }
        } else {
            mExamQuestions.addActiveScores(activeSectionScores);
            mExamQuestions.addScores(sectionCount);
        }
        // Converts each section to thousandths with integer division; for example, active 3 of
        // total 4 gives 3 * 1000 / 4 = 750. A section whose total is 0 keeps its accumulated
        // active value unchanged.
        for (int i = 0; i < activeSectionScores.length; i++) {
            if (sectionCount[i] > 0)
                activeSectionScores[i] = activeSectionScores[i] * 1000 / sectionCount[i];
        }
        return activeSectionScores;
    }
}
