/*
 * Parses one exhibit record: a name length and the name, one skipped byte, then an image length
 * whose bytes go to ImageLoader. ImageLoader returns the image file name that is stored. The
 * lengths are read as ints when isOriginalImage is set and through readLength otherwise. If either
 * length would run past the end of the data, the constructor returns early and leaves the
 * remaining fields null. VExhibits treats a null image name as the end of the exhibit list.
 */
package com.selmevel.android.vcelibrary;

import java.io.Serializable;

/**
 * Instances of this class hold the name and image file name for an exhibit
 * related to a particular question.
 */
public final class VExhibit implements Serializable {
    private static final long serialVersionUID = -2947104449806852902L;

    /**
     * contains the name of the exhibit if there is one, null otherwise
     */
    private String mExhibitName = null;

    /**
     * contains the filename of the image if there is one, null otherwise
     */
    private String mExhibitImageName = null;

    VExhibit(QuestionDataReader questionDataReader, boolean isOriginalImage) {

        int exhibitNameLen;

        if (isOriginalImage) {
            exhibitNameLen = questionDataReader.readInt();
        } else {
            exhibitNameLen = questionDataReader.readLength();
        }
        //CHECK: by checking (questionDataReader.getPosition() + exhibitNameLen > questionDataReader.getSize()) 
        // we prevent possible array out of bounds
        if ((questionDataReader.getPosition() + (long) exhibitNameLen) > questionDataReader.getSize()) {
            return;
        }
        mExhibitName = questionDataReader.readString(exhibitNameLen);

        questionDataReader.readByte();
        int exhibitImageLen = 0;
        if (isOriginalImage) {
            exhibitImageLen = questionDataReader.readInt();
        } else {
            exhibitImageLen = questionDataReader.readLength();
        }
        // Same bounds test as for the name; the cast to long keeps position plus length from
        // overflowing int.
        if ((questionDataReader.getPosition() + (long) exhibitImageLen) > questionDataReader.getSize()) {
            return;
        }
        mExhibitImageName = ImageLoader.loadImage(questionDataReader, exhibitImageLen);
    }

    /**
     * 
     * @return the name of the exhibit
     */
    public final String getName() {
        return mExhibitName;
    }

    /**
     * 
     * @return the file name of the exhibit image
     */
    public final String getImageName() {
        return mExhibitImageName;
    }
}
