/*
 * Reads the exam list from the block reader: an int count followed by that many exams, each parsed
 * in turn by VExam with its zero-based index. The owning Vce serves as progress listener. It
 * receives (total, index) before each exam and (total, total) once at the end. Whether a parsed
 * exam is kept depends on the static Vce.vceVersion. For versions 103 and 105 nothing is added;
 * the loop ends early once the matching static completeness flag is set.
 */
package com.selmevel.android.vcelibrary;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A collection of practice exams for a particular VCE file.
 */
public final class VExams extends ArrayList<VExam> implements Serializable {
    private static final long serialVersionUID = -1991598739890896654L;
    /**
     * Transient, so it is null after deserialization; only the constructor uses it.
     */
    private transient ProgressListener progressListener = null;

    VExams(Vce vce, BlockReader blockReader) {
        super(0);
        progressListener = vce;
        int elementCount = blockReader.readInt();
        for (int i = 0; i < elementCount; i++) {
            if (progressListener != null) {
                // inform user interface about progress made
                progressListener.onProgress(elementCount, i);
            }

            VExam exam = new VExam(vce, blockReader, i);

            switch (Vce.vceVersion) {
            case 103:
                if (Vce.rawDataComplete) {
                    // Break out of the major forloop. We are done reading!
                    i = elementCount;
                }
                break;

            case 105:
                if (Vce.answerKeysComplete) {
                    i = elementCount;
                }
                break;
                
            default:
                super.add(exam);
                break;
            }
        }
        if (progressListener != null) {
            progressListener.onProgress(elementCount, elementCount);
        }
    }

    /**
     * Return a printable list of names for the exams in the VCE file.
     *  
     * @return the list of names
     */
    @SuppressWarnings("rawtypes")
    public ArrayList getExamNames() {
        ArrayList<String> names = new ArrayList<String>(size());
        for (VExam exam : this) {
            names.add(exam.getName());
        }
        return names;
    }
}
