package com.selmevel.android.exam;

import java.io.Serializable;

/**
 * The table cell representation for <code>RichText</code>. You should
 * normally never have to instantiate this class.
 * 
 * @see RichText
 */
public final class Cell implements Serializable {
    final Table table;

    /**
     * The default is 0. Table sets the heading row count on its first cell and columnCount on a
     * spanning cell.
     */
    private int rowIndex;
    private boolean leftVisible;
    private boolean topVisible;
    private boolean rightVisible;
    private boolean bottomVisible;

    private int height;
    private int width;
    private int backgroundColor;
    private int verticalAlign;
    /**
     * Package-visible so Table can collect it; 0 counts as unset there.
     */
    int borderColor;

    private RichText content;

    /**
     * Properties are read until an empty name or C.Data. Any exception ends parsing, and the
     * fields read so far are kept. lastColor is the initial background; Table passes -1.
     */
    Cell(Table table, RtfReader reader, int lastColor) {
	this.table = table;

	rowIndex = 0;

	backgroundColor = lastColor;

	boolean next = true;

	try {
	    do {
		String valueType = reader.readString();
		int valueDataType = reader.readInt();

		// An empty name ends the cell. The trailing 4 bytes are skipped only when more than 4
		// remain.
		if (valueType.equals("")) {
		    if (reader.position() < reader.length() - 4)
			reader.skip(4);

		    next = false;
		} else if (valueType.equals("TD")) {
		    // continue jumps to the loop test with next still true. No value is consumed for "TD".
		    continue;
		} else if (valueType.equals("C.Color")) {
		    backgroundColor = table.readColor(reader, valueDataType, backgroundColor);
		} else if (valueType.equals("C.BorderColor")) {
		    borderColor = table.readColor(reader, valueDataType, borderColor);
		} else if (valueType.startsWith("C.VisibleBorders.")) {
		    // A false value is the data type 8 alone and hides the border; any other value is
		    // skipped and shows it.
		    boolean visible = valueDataType != 8;
		    table.skipValue(reader, valueDataType);
		    if (valueType.endsWith("Left"))
			leftVisible = visible;
		    else if (valueType.endsWith("Top"))
			topVisible = visible;
		    else if (valueType.endsWith("Right"))
			rightVisible = visible;
		    else if (valueType.endsWith("Bottom"))
			bottomVisible = visible;
		} else if (valueType.equals("C.VAlign")) {
		    // A string is read whatever the declared data type.
		    String value = reader.readString();

		    if (value.equals("rvcTop")) {
			verticalAlign = 1;
		    } else if (value.equals("rvcBottom")) {
			verticalAlign = 2;
		    } else {
			verticalAlign = 0;
		    }
		} else if (valueType.equals("C.BestWidth")) {
		    width = table.readNumber(reader, valueDataType);
		} else if (valueType.equals("C.BestHeight")) {
		    height = table.readNumber(reader, valueDataType);
		} else if (valueType.equals("C.Data")) {
		    // The cell content is parsed by a nested RichText from the same reader, and this
		    // always ends the cell.
		    reader.skip(4);

		    content = new RichText(reader);
		    reader.skip(2);

		    if (reader.position() < reader.length() - 4)
			reader.skip(4);

		    next = false;
		} else {
		    table.skipValue(reader, valueDataType);
		}
	    } while (next);
	} catch (Exception ex) {
	}

    }

    /**
     * Returns the width of this <code>Cell</code> object.
     */
    public int getWidth() {
	return width;
    }

    /**
     * Sets the row index of this <code>Cell</code> object.
     */
    public void setRowIndex(int rowIndex) {
	this.rowIndex = rowIndex;
    }

    /**
     * Returns the height of this <code>Cell</code> object.
     */
    public int getHeight() {
	return height;
    }

    /**
     * Returns the background color of this <code>Cell</code> object.
     */
    public int getBackgroundColor() {
	return backgroundColor;
    }

    /**
     * Returns the <code>RichText</code> object that contains the contents of
     * this <code>Cell</code> object.
     */
    public RichText getContent() {
	return content;
    }

    /**
     * Returns <code>true</code> if the left border is visible for this
     * <code>Cell</code> object.
     */
    public boolean isLeftVisible() {
	return leftVisible;
    }

    /**
     * Returns <code>true</code> if the top border is visible for this
     * <code>Cell</code> object.
     */
    public boolean isTopVisible() {
	return topVisible;
    }

    /**
     * Returns <code>true</code> if the right border is visible for this
     * <code>Cell</code> object.
     */
    public boolean isRightVisible() {
	return rightVisible;
    }

    /**
     * Returns <code>true</code> if the bottom border is visible for this
     * <code>Cell</code> object.
     */
    public boolean isBottomVisible() {
	return bottomVisible;
    }

    /**
     * Returns the vertical alignment of this <code>Cell</code> object which
     * is <code>1</code> for top, <code>2</code> for bottom, and
     * <code>0</code> otherwise.
     */
    public int getVerticalAlign() {
	return verticalAlign;
    }

    /**
     * Returns the assigned row for this <code>Cell</code> object.
     */
    public int getRowIndex() {
	return rowIndex;
    }
}
