/*
 * Reads one set-let from the outer block stream. It reads a header flag and an index, then the
 * title, exhibits, text and groups of titled items when the flag is set, and always the questions.
 * The group contents are read only to move the stream past them and are not kept.
 */
package com.selmevel.android.vcelibrary;

import java.io.Serializable;

/**
 * A set-let of a case-study exam: an optional titled header (exhibits, text, groups of items),
 * then its questions.
 */
public final class VSetLet implements Serializable {
    private static final long serialVersionUID = 3172893560191244817L;
    private final boolean mHasTitle;
    private String mTitle;
    private VExhibits mExhibits;
    private VSpan mText;
    VQuestions mQuestions;

    VSetLet(Vce vce, BlockReader stream, int examNr, int index) {
        mHasTitle = stream.readBoolean();
        // The stored index is dropped; the caller's index goes to VQuestions instead.
        stream.readInt(); // index
        if (mHasTitle) {
            mTitle = stream.readString();
            // The exhibit count comes right before the exhibits.
            mExhibits = new VExhibits(vce, stream, stream.readInt(), true);
            mText = new VSpan(stream, true);
            for (int groups = stream.readInt(); groups > 0; groups--) {
                stream.readString(); // group title
                int items = stream.readInt();
                for (int i = 0; i < items; i++) {
                    stream.readString(); // item title
                    stream.readInt();
                    new VSpan(stream, true);
                }
                // A group with no items still carries one span, which must be read to keep the
                // stream aligned.
                if (items == 0) {
                    new VSpan(stream, true);
                }
            }
        }
        mQuestions = new VQuestions(vce, stream, examNr, index);
    }

    /**
     * Reports the header flag.
     */
    public boolean isValid() {
        return mHasTitle;
    }

    /** The case study's title, text and exhibits: null when the set-let has none. */
    public String getTitle() {
        return mTitle;
    }

    public VSpan getText() {
        return mText;
    }

    public VExhibits getExhibits() {
        return mExhibits;
    }

    public int getQuestionCount() {
        return mQuestions.size();
    }

    public VQuestions getQuestions() {
        return mQuestions;
    }

    void addSectionCounts(int[] counts) {
        for (VQuestion q : mQuestions) {
            // counts must be longer than every section number found, or this throws.
            counts[q.getSectionNr()]++;
        }
    }
}
