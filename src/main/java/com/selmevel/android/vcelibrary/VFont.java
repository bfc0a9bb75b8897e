/*
 * Parses one font and paragraph style record from a QuestionDataReader into simple flags. After a
 * fixed header and a style name, the constructor walks a property list. Each entry starts with a
 * type byte that readIdentifier turns into a property name, followed by that property's value, and
 * a zero type byte ends the list. Known properties set fields: indent, alignment, an option byte,
 * the font name and the nested Style, Size and VShift values. Other properties are skipped. The
 * no-argument constructor gives a plain font with every flag false and empty names.
 */
package com.selmevel.android.vcelibrary;

import java.io.Serializable;

/**
 * Font properties are arranged bold, underline, italic etc.
 */
public final class VFont implements Serializable {
    private static final long serialVersionUID = -3918000999517209091L;
    String mFontStyleName = "";
    String mFontName = "";
    public VFont() {
    }
    VFont(QuestionDataReader questionDataReader) {
        int dataType;
        String localPropertyName;
        String localPropertyValue;

        // A 15-byte header before the style name and 10 bytes after it are skipped without being
        // interpreted.
        questionDataReader.skip(15);
        mFontStyleName = questionDataReader.readString();
        questionDataReader.skip(10);
        dataType = questionDataReader.readByte();
        while (dataType != 0) {

            localPropertyName = questionDataReader.readIdentifier(dataType);
            // The type byte after LeftIndent selects the value width: 2 reads one byte and 3 reads
            // a word. Any other type skips dataType - 1 bytes; for example, type 5 skips 4 bytes
            // and mIndent stays 0.
            if (localPropertyName.equals("LeftIndent")) {
                dataType = questionDataReader.readByte();
                if (dataType == 2) {
                    mIndent = questionDataReader.readByte();
                } else if (dataType == 3) {
                    mIndent = questionDataReader.readWord();
                } else {
                    // we do not handle this type of indent: skip it
                    questionDataReader.skip(dataType - 1);
                }
                dataType = questionDataReader.readByte();
            } else if (localPropertyName.equals("Alignment")) {
                // One byte before the string value is skipped. Only rvaRight and rvaJustify set a
                // flag; any other value leaves both alignment flags false.
                questionDataReader.skip(1);
                localPropertyValue = questionDataReader.readString();
                if (localPropertyValue.equals("rvaRight")) {
                    mAlignRight = true;
                } else if (localPropertyValue.equals("rvaJustify")) {
                    mAlignJustify = true;
                }
                dataType = questionDataReader.readByte();
            } else if (localPropertyName.equals("Options")) {
                // The byte after Options is stored as it is in mOptions. A nested zero-terminated
                // list of identifiers is then read and discarded.
                dataType = questionDataReader.readByte();
                mOptions = dataType;
                dataType = questionDataReader.readByte();
                while (dataType != 0) {	
                    localPropertyName = questionDataReader.readIdentifier(dataType);
                    dataType = questionDataReader.readByte();
                }
                dataType = questionDataReader.readByte();
            } else if (localPropertyName.equals("FontName")) {
                // As for Alignment, one byte before the string value is skipped.
                questionDataReader.skip(1);
                mFontName = questionDataReader.readString();

                dataType = questionDataReader.readByte();
                while (dataType != 0) {
                    localPropertyName = questionDataReader.readIdentifier(dataType);
                    // Style holds a zero-terminated set of identifiers: fsBold, fsItalic and
                    // fsUnderline each set their flag, and any other name is read and ignored.
                    if (localPropertyName.equals("Style")) {
                        questionDataReader.skip(1);
                        dataType = questionDataReader.readByte();
                        int fontStyle = 0;
                        while (dataType != 0) {
                            fontStyle = dataType;
                            localPropertyName = questionDataReader.readIdentifier(fontStyle);
                            if (localPropertyName.equals("fsBold")) {
                                mBold = true;
                            } else if (localPropertyName.equals("fsItalic")) {
                                mItalic = true;
                            } else if (localPropertyName.equals("fsUnderline")) {
                                mUnderline = true;
                            }
                            dataType = questionDataReader.readByte();
                        }
                    } else if (localPropertyName.equals("Size")) {
                        int fontSize;
                        questionDataReader.skip(1);
                        // Only one size byte is read, and 10 counts as normal size: 12 sets
                        // mSizeLarge, 8 sets mSizeSmall and 10 sets neither.
                        fontSize = questionDataReader.readByte();
                        mSizeLarge = (fontSize > 10);
                        mSizeSmall = (fontSize < 10);
                    } else if (localPropertyName.equals("VShift")) {
                        questionDataReader.skip(1);
                        // A value below 128 sets mSuperscript, one above 128 sets mSubscript, and
                        // exactly 128 leaves both false.
                        int vShift = questionDataReader.readByte();
                        mSuperscript = (vShift < 128);
                        mSubscript = (vShift > 128);
                    } else if (localPropertyName.equals("Unicode")) {
                        // Unicode and Jump each consume one byte and store nothing.
                        questionDataReader.skip(1);
                    } else if (localPropertyName.equals("Jump")) {
                        questionDataReader.skip(1);
                    } else if (localPropertyName.equals("Color")) {
                        // Color and BackColor values are read only to move the reader forward; the
                        // strings are not kept.
                        questionDataReader.skip(1);
                        localPropertyValue = questionDataReader.readString();
                    } else if (localPropertyName.equals("BackColor")) {
                        questionDataReader.skip(1);
                        localPropertyValue = questionDataReader.readString();
                    } else { // "unknown font property type!!!"
                        questionDataReader.skip(1);
                        localPropertyValue = questionDataReader.readString();
                    }
                    dataType = questionDataReader.readByte();
                }
                // dataType is 0 here, which ends the property list
            } else { // an unknown property: skip its value, as for an unknown font property
                questionDataReader.skip(1);
                questionDataReader.readString();
                dataType = questionDataReader.readByte();
            }
        }
    }
    public final boolean isBold() {
        return mBold;
    }
    public final boolean isItalic() {
        return mItalic;
    }
    public final boolean isUnderline() {
        return mUnderline;
    }
    public final boolean isAlignRight() {
        return mAlignRight;
    }
    public final boolean isAlignJustify() {
        return mAlignJustify;
    }
    public final String getFontName() {
        return mFontName;
    }
    public final int getIndent() {
        return mIndent;
    }
    public final boolean isSuperscript() {
        return mSuperscript;
    }
    public final boolean isSubscript() {
        return mSubscript;
    }
    public final boolean isSizeLarge() {
        return mSizeLarge;
    }
    public final boolean isSizeSmall() {
        return mSizeSmall;
    }
    boolean mBold;
    boolean mItalic;
    boolean mUnderline;
    boolean mAlignRight;
    boolean mAlignJustify;
    boolean mSuperscript;
    boolean mSubscript;
    boolean mSizeLarge;
    boolean mSizeSmall;
    /**
     * Set only by a LeftIndent entry of type 2 or 3; otherwise it is 0.
     */
    int mIndent;
    /**
     * The raw byte that followed the Options identifier; no getter returns it.
     */
    int mOptions;
}
