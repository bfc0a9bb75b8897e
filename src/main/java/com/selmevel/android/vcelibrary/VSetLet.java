package com.selmevel.android.vcelibrary;

import java.io.Serializable;

/**
 * A set-let of a case-study exam: an optional titled header (exhibits, text, groups of items),
 * then its questions.
 */
public final class VSetLet implements Serializable {
    private static final long serialVersionUID = 3172893560191244817L;
    private final boolean mHasTitle;
    VQuestions mQuestions;

    VSetLet(Vce vce, BlockReader stream, int examNr, int index) {
        mHasTitle = stream.readBoolean();
        stream.readInt(); // index
        if (mHasTitle) {
            stream.readString(); // title
            new VExhibits(vce, stream, stream.readInt(), true);
            new VSpan(stream, true);
            for (int groups = stream.readInt(); groups > 0; groups--) {
                stream.readString(); // group title
                int items = stream.readInt();
                for (int i = 0; i < items; i++) {
                    stream.readString(); // item title
                    stream.readInt();
                    new VSpan(stream, true);
                }
                if (items == 0) {
                    new VSpan(stream, true);
                }
            }
        }
        mQuestions = new VQuestions(vce, stream, examNr, index);
    }

    public boolean isValid() {
        return mHasTitle;
    }

    public int getQuestionCount() {
        return mQuestions.size();
    }

    public VQuestions getQuestions() {
        return mQuestions;
    }

    void addSectionCounts(int[] counts) {
        for (VQuestion q : mQuestions) {
            counts[q.getSectionNr()]++;
        }
    }
}
