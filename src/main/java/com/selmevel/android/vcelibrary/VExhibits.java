/*
 * Reads the exhibit block of one question through a QuestionDataReader and collects up to
 * nrOfTexts exhibits. The reader is opened only when hasRTFJunk is set or the count is positive,
 * and it is always closed afterwards. For static Vce.vceVersion 103 or 105 the reader is opened
 * and closed without any exhibit being parsed. Parsing stops at the first exhibit without an image
 * name, and that exhibit is not added.
 */
package com.selmevel.android.vcelibrary;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The collection of VExhibit objects for a particular VQuestion object.
 */
public final class VExhibits extends ArrayList<VExhibit> implements Serializable {
    private static final long serialVersionUID = 1789777576983025762L;

    VExhibits(Vce vce, BlockReader blockReader, int nrOfTexts) {
        this(vce, blockReader, nrOfTexts, false);
    }

    VExhibits(Vce vce, BlockReader blockReader, int nrOfTexts, boolean hasRTFJunk) {
        super(0);
        if (hasRTFJunk || nrOfTexts > 0) {
            QuestionDataReader questionDataReader = new QuestionDataReader(blockReader);
            // Capacity is capped by the bytes remaining, so a large count read from the data does
            // not allocate a large list up front.
            super.ensureCapacity((int) Math.min(nrOfTexts,
                    questionDataReader.getSize() - questionDataReader.getPosition()));
            switch (Vce.vceVersion) {
            case 103:
            case 105:
                break;
            default:
                for (int i = 0; i < nrOfTexts; i++) {
                    VExhibit pVExhibit = new VExhibit(questionDataReader, hasRTFJunk);
                    if (pVExhibit.getImageName() == null)
                        break;
                    super.add(pVExhibit);
                }
                break;
            }
            questionDataReader.close();
        }
    }
}
