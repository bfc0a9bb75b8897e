package com.selmevel.android.exam;

import java.io.Serializable;

/**
 * The text representation for <code>RichText</code>.
 * You should normally never have to instantiate this class.
 * 
 * @see RichText
 */
public final class TextRun extends TextBlock implements Serializable {
    /**
     * -1 means no palette index was given.
     */
    private int foregroundIndex;
    private int backgroundIndex;

    private boolean bold;
    private boolean italic;
    private boolean underlined;
    private boolean formatted;
    private boolean raised;
    private boolean lowered;
    private boolean capitalized;
    private boolean strikeThrough;
    private boolean doubleUnderlined;

    final RichText document;

    TextRun(RichText document, RtfReader reader, boolean isNested, Tag enclosingTag, Tag simpleTag) {
	super(document, reader, isNested, enclosingTag, simpleTag);

	foregroundIndex = -1;
	backgroundIndex = -1;

	this.document = document;

	// "\n" is used if reading the system property throws.
	String separator = "\n";

	try {
	    separator = System.getProperty("line.separator");
	} catch (Exception ex) {
	}

	boolean dataFontFullUnicode = false;
	boolean hyperlinkFullUnicode = false;
	boolean append = true;

	// -2 empties the text and blocks appending, but the characters below are still consumed.
	// Values above 0x10 are palette indices offset by 0x11, so 0x13 gives 2.
	switch (enclosingTag.valueAt(0)) {
	case -2:
	    wrapped = true;
	    this.text = "";
	    append = false;
	    break;
	case 0:
	    break;
	case 1:
	    formatted = true;
	    break;
	case 2:
	    raised = true;
	    break;
	case 4:
	    raised = true;
	    formatted = true;
	    break;
	case 5:
	    lowered = true;
	    formatted = true;
	    break;
	case 6:
	    capitalized = true;
	    break;
	default:
	    if(enclosingTag.valueAt(0) > 0x10) {
		foregroundIndex = enclosingTag.valueAt(0) - 0x11;
	    }
	    break;
	}

	// -11 selects the layout where the style flags sit at offsets 8, 10 and 11. Values above 0x10
	// give a background index the same way.
	switch (enclosingTag.valueAt(2)) {
	case -11:
	    dataFontFullUnicode = true;
	    break;
	case -1:
	    wrapped = true;
	    break;
	case 10:
	    strikeThrough = true;
	    break;
	case 11:
	    doubleUnderlined = true;
	    break;
	default:
	    if(enclosingTag.valueAt(2) > 0x10) {
		backgroundIndex = enclosingTag.valueAt(2) - 0x11;
	    }
	    break;
	}

	if(dataFontFullUnicode) {
	    if(enclosingTag.valueAt(8) > 0) {
		bold = true;
	    }

	    // Italic is set only without bold, and underline only with italic and without bold.
	    if(enclosingTag.valueAt(10) > 0 && !bold) {
		italic = true;
	    }

	    if(enclosingTag.valueAt(11) > 0 && !bold && italic) {
		underlined = true;
	    }

	    // At 8 or more, characters are read with readChar and lines end at 0x2029. Otherwise they
	    // are read with readInt and lines end at CR LF.
	    if(enclosingTag.valueAt(enclosingTag.size() - 3) >= 8) {
		hyperlinkFullUnicode = true;
	    }
	} else {
	    if(enclosingTag.valueAt(3) >= 8){
		hyperlinkFullUnicode = true;
	    }
	}

	// -11 clears wrapped and applies the same style rules at offsets 6, 8 and 9.
	if(simpleTag != null) {
	    switch(simpleTag.valueAt(0)) {
	    case -11:
		wrapped = false;

		if(simpleTag.valueAt(6) > 0) {
		    bold = true;
		}

		if(simpleTag.valueAt(8) > 0 && !bold) {
		    italic = true;
		}

		if(simpleTag.valueAt(9) > 0 && !bold && italic) {
		    underlined = true;
		}

		break;
	    default:
		break;
	    }
	}

	StringBuilder buffer = new StringBuilder("");

	if (hyperlinkFullUnicode) {
	    // Each line ends with a paragraph separator character.
	    for (int i = 0; i < enclosingTag.valueAt(1); i++) {
		do {
		    int val = reader.readChar();

		    if (val == 0x2029) {
			buffer.append(separator);
			break;
		    }

		    buffer.append((char) val);
		} while (reader.position() < reader.length() - 1);

		if (reader.position() >= reader.length() - 1)
		    break;
	    }
	} else {
	    // Each line ends with a CR LF pair.
	    for (int i = 1; i <= enclosingTag.valueAt(1); i++) {
		while (true) {
		    int val = reader.readInt();

		    // A 13 followed by 10 ends the line. Otherwise both the 13 and the value read after it
		    // are dropped.
		    if (val == 13) {
			if (reader.readLength() == 10) {
			    buffer.append(separator);
			    reader.skip(1);
			    break;
			}
		    } else {
			buffer.append((char) val);
		    }

		    if (reader.position() >= reader.length() - 1)
			break;
		}

		if (reader.position() >= reader.length() - 1)
		    break;
	    }
	}

	// The result is appended to the text the superclass constructor set.
	if(append)
	    this.text = this.text + buffer.toString();
    }

    /**
     * Returns <code>true</code> if this run object has a formatting styles.
     */
    public final boolean isFormatted() {
	return formatted;
    }

    /**
     * Returns <code>true</code> if this run is designated for all caps for
     * this text run.
     */
    public final boolean isCapitalized() {
	return capitalized;
    }

    /**
     * Returns the color pallette's foreground color index for this text run.
     * 
     * @see RichText
     */
    public final int getForegroundIndex() {
	return foregroundIndex;
    }

    /**
     * Returns the color pallette's background color index for this text run.
     * 
     * @see RichText
     */
    public final int getBackgroundIndex() {
	return backgroundIndex;
    }

    /**
     * Returns <code>true</code> if the text run is designated with a double
     * underlined style.
     */
    public final boolean isDoubleUnderlined() {
	return doubleUnderlined;
    }

    /**
     * Returns <code>true</code> if the text run is designated with a
     * strike-through line.
     */
    public final boolean isStrikeThrough() {
	return strikeThrough;
    }

    /**
     * Returns <code>true</code> if the text run is specified in italic style.
     */
    public final boolean isItalic() {
	return italic;
    }

    /**
     * Returns <code>true</code> if the text run is specified if underlined
     * style
     */
    public final boolean isUnderlined() {
	return underlined;
    }

    /**
     * Returns <code>true</code> if the text run is specified in bold style.
     */
    public final boolean isBold() {
	return bold;
    }

    /**
     * Returns <code>true</code> if the text run has a raised text style.
     */
    public final boolean isRaised() {
	return raised;
    }

    /**
     * Returns <code>true</code> if the text run has a lowered text style.
     */
    public final boolean isLowered() {
	return lowered;
    }
}
