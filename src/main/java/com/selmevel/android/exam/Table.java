/*
 * Reads a table block from an RtfReader into dimensions, border and padding settings and a flat
 * list of cells, which outside code reads through the getters. The constructor reads the table
 * properties through a sub-reader until the "C" entry gives the row and column counts, then builds
 * each Cell from the same sub-reader. Cell calls back into readColor, readNumber and skipValue, so
 * those three methods decide how many bytes each typed value uses in both classes.
 */
package com.selmevel.android.exam;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The table representation for <code>RichText</code>. You should normally never
 * have to instantiate this class.
 * 
 * @see RichText
 */
public final class Table extends TextBlock implements Serializable {
    private ArrayList cells;
    private int rowCount;
    private int columnCount;

    private int borderColor;
    private int cellBorderWidth;
    private int cellPadding;
    private int cellBorderColor;

    final RichText document;

    Table(RichText document, RtfReader reader, boolean isNested, Tag enclosingTag, Tag simpleTag) {
	super(document, reader, isNested, enclosingTag, simpleTag);

	this.cells = new ArrayList();

	this.document = document;
	this.text = " ";

	reader.skip(5);

	// The reader's pos field is saved here and restored after the sub-reader is closed, so the
	// override to 2 below only affects how the sub-reader is built.
	byte position = reader.pos;

	if (reader.peek(4) == 'T' && reader.peek(5) == 'P' && reader.peek(6) == 'F') {
	    reader.pos = 2;
	}

	RtfReader sub = new RtfReader(reader, false);

	int headingRowCount = 0;
	int position2 = 0;

	if (sub.length() > 0) {
	    sub.skip(4);

	    boolean bothFound = false;

	    try {
		while (true) {
		    // Each property is preceded by its length; a length reaching past the end of the
		    // sub-reader ends the property scan.
		    position2 = sub.readLength();

		    if (sub.position() + position2 > sub.length())
			break;

		    String valueType = sub.readString();
		    int valueDataType = sub.readInt();

		    if (valueType.equals("T.Color")) {
			borderColor = readColor(sub, valueDataType, borderColor);
		    } else if (valueType.equals("T.HeadingRowCount")) {
			// The stored value is one less than the count kept, so a stored 0 gives 1 and still
			// marks the first cell below as a heading.
			headingRowCount = sub.readInt() + 1;
		    } else if (valueType.equals("T.CellBorderWidth")) {
			cellBorderWidth = sub.readInt();
		    } else if (valueType.equals("T.CellPadding")) {
			cellPadding = sub.readInt();
		    } else if (valueType.equals("C")) {
			rowCount = sub.readInt();
			sub.skip(1);
			columnCount = sub.readInt();
			sub.skip(5);
			bothFound = true;
		    } else {
			skipValue(sub, valueDataType);
		    }

		    if (bothFound) {
			// Zeroing position2 is what lets the cell loop below run; leaving the scan any other
			// way (except an exception) keeps the last length read.
			position2 = 0;
			break;
		    }
		}

		boolean heading = headingRowCount > 0;

		// Cells are only read once the table dimensions were found.
		while (position2 == 0) {
		    if (sub.position() >= sub.length() - 4) {
			break;
		    }

		    // Passing -1 makes each cell's background default to -1 until a C.Color value replaces
		    // it; any exception while reading just stops adding cells.
		    Cell cell = new Cell(this, sub, -1);

		    if (heading) {
			cell.setRowIndex(headingRowCount);
			heading = false;
		    }

		    cells.add(cell);

		    // The last cell with a nonzero border color decides the value that getBorderColor
		    // returns.
		    if (cell.borderColor != 0) {
			cellBorderColor = cell.borderColor;
		    }
		}
	    } catch (Exception ex) {
	    }

	    sub.close();
	}

	reader.pos = position;

	// A cell whose width differs from the first row's spans the whole row.

	int prev = -1;

	for (int i = 0, k = 0; i < rowCount; i++) {
	    for (int j = 0; j < columnCount; j++) {
		if (k >= cells.size()) {
		    continue;
		}

		Cell cell = (Cell) cells.get(k);

		// When a later row's second cell differs in width from the recorded one, the cell before
		// it gets rowIndex columnCount, one extra row is consumed, and j restarts so the current
		// cell is counted as the new row's first.
		if (j == 1 && prev > 0) {
		    if (cell.getWidth() != prev) {
			((Cell) cells.get(k - 1)).setRowIndex(columnCount);

			i++;
			headingRowCount += columnCount - 1;

			j = 0;
		    }
		} else if (j == 1) {
		    prev = cell.getWidth();
		}

		k++;
	    }
	}

	// With too few cells the table is reported as empty; for 3 rows, 2 columns and headingRowCount
	// 1, fewer than 5 cells zeroes both counts.
	if (cells.size() < rowCount * columnCount - headingRowCount) {
	    rowCount = 0;
	    columnCount = 0;
	}
    }

    final int readNumber(RtfReader reader, int type) {
	int ret = 0;

	switch (type) {
	case 2:
	    ret = reader.readInt();
	    break;
	case 3:
	    int index = reader.readInt();
	    if (index < 0) {
		reader.skip(1);
	    } else {
		// The second int is the high byte: 44 then 1 gives 44 + 256 = 300. A negative first int
		// skips one byte and returns 0; types other than 2 and 3 read nothing and return 0.
		ret = index + 256 * reader.readInt();
	    }
	    break;
	}

	return ret;
    }

    final int readColor(RtfReader reader, int type, int last) {
	int ret = -1;

	switch (type) {
	case 4:
	    // Three ints are red, green and blue packed with full alpha: 255, 0, 0 gives 16711680 -
	    // 16777216 = 0xFFFF0000.
	    ret = 256 * 256 * reader.readInt();
	    ret -= 256 * 256 * 256;
	    ret += 256 * reader.readInt();
	    ret += reader.readInt();
	    reader.skip(1);
	    break;
	case 7:
	    String value = reader.readString();
	    if (value.equals("clNone"))
		return last;
	    if (value.equals("clWhite"))
		return 0xFFFFFFFF;
	    if (value.equals("clBlack"))
		return 0xFF000000;
	    if (value.equals("clRed"))
		return 0xFFFF0000;
	    if (value.equals("clGreen"))
		return 0xFF00FF00;
	    if (value.equals("clBlue"))
		return 0xFF0000FF;
	    break;
	}

	return ret;
    }

    final void skipValue(RtfReader reader, int type) {
	// Types 2, 3 and 4 skip 1, 2 and 4 bytes, 6 and 7 skip one string, 11 skips strings up to an
	// empty one, and other types skip nothing; read errors are ignored.
	switch (type) {
	case 2:
	    try {
		reader.skip(1);
	    } catch (Exception ex) {
	    }
	    break;
	case 3:
	    try {
		reader.skip(2);
	    } catch (Exception ex) {
	    }
	    break;
	case 4:
	    try {
		reader.skip(4);
	    } catch (Exception ex) {
	    }
	    break;
	case 6:
	case 7:
	    try {
		reader.readString();
	    } catch (Exception ex) {
	    }
	    break;
	case 11:
	    try {
		do {
		} while (reader.readString().length() > 0);
	    } catch (Exception ex) {
	    }
	    break;
	}
    }

    /*
     * Returns the number of rows in this <code>Table</code> object.
     */
    public int getRowCount() {
	return rowCount;
    }

    /**
     * Returns the number of columns in this <code>Table</code> object.
     */
    public int getColumnCount() {
	return columnCount;
    }

    /**
     * Returns the border color of the cells of this <code>Table</code>
     * object.
     */
    public int getBorderColor() {
	return cellBorderColor;
    }

    /**
     * Returns the cell border width of this <code>Table</code> object.
     */
    public int getCellBorderWidth() {
	return cellBorderWidth;
    }

    /**
     * Returns the cell padding of this <code>Table</code> object.
     */
    public int getCellPadding() {
	return cellPadding;
    }

    /**
     * Returns all the <code>Cell</code> objects of this <code>Table</code>
     * as an array list.
     * 
     * @see Cell
     */
    public ArrayList getCells() {
	return cells;
    }
}
