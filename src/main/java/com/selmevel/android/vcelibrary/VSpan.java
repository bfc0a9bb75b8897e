package com.selmevel.android.vcelibrary;

import java.io.Serializable;
import java.util.ArrayList;

public final class VSpan implements Serializable
{
	private static final long serialVersionUID = -6419146345352442161L;

	private StringBuilder header;
	private ArrayList slices;

	VSpan()
	{
		// slices is initially empty
		slices = new ArrayList(0);
		header = new StringBuilder("");
	}
	
	VSpan(QuestionDataReader QDR)
	{
		this(QDR, false);
	}
	
	VSpan(QuestionDataReader QDR, boolean Rv7ss) {
		this.header = new StringBuilder("");
		// slices is initially empty
		this.slices = new ArrayList(0);

		QuestionDataReader tempQDR = new QuestionDataReader(QDR, Rv7ss);
		// Only parsed when the sub-reader holds data.
		if (tempQDR.length() > 0) {
			this.parse(tempQDR, Rv7ss);
			tempQDR.close();
		}
	}
	
	VSpan(BlockReader BR, boolean Rv7ss)
	{
		header = new StringBuilder("");
		// slices is initially empty
		slices = new ArrayList(0);
		
		QuestionDataReader QDR = new QuestionDataReader(BR, Rv7ss);
		parse(QDR, Rv7ss);
		QDR.close();
	}
	
	private void parse(QuestionDataReader QDR, boolean Rv7ss)
	{
		long end = QDR.length();
		SpanTag sTag;
		SpanTag sTag2;
		
		// if empty return empty VSpan
		if(end == 0) return;
		
		// read until we have two bytes left in span
		while(QDR.position() < QDR.length() - 2)
		{
			// if this is a slice separating short
			if(QDR.peekShort() == 2573)
			{
				// skip past crlf
				QDR.skip(2);
				
				// remove the last space added by append(" ")
				header.deleteCharAt(header.length() - 1);
				
				// read the line separator, falling back to "\n"
				String lineSep = "\n";
				
				try
				{
					lineSep = System.getProperty("line.separator");
				}
				catch(Exception e) { }
				
				// get length of lineSep string
				final int lsl = lineSep.length();
				
				int lastSliceIdx = -1;
				
				// parse slices until we reach the end of the span
				while(QDR.position() < end)
				{
					Slice slice;
					
					sTag = new SpanTag(this, QDR);
					
					// test if we were able to parse the tag
					if(sTag.data == null) break;
					
					// is this a tag set ?
					if(sTag.attr(0) == -9 || sTag.attr(0) == -11)
					{
						sTag2 = sTag;
						sTag = new SpanTag(this, QDR);
						
						// test if we were able to parse the tag
						if(sTag.data == null) break;
					}
					else sTag2 = null;
					

					switch(sTag.attr(0))
					{
						case -60:
							slice = new TableSlice(QDR, Rv7ss, sTag, sTag2);
							break;
						case -3:
						case -10:
							slice = new ImageSlice(QDR, Rv7ss, sTag, sTag2);
							break;
						default:
							slice = new TextSlice(QDR, Rv7ss, sTag, sTag2);
							break;
					}
					
					int prevSliceIdx = slices.size() - 1;
					
					// a slice without crlf strips the newline at the end
					// of the previous slice
					if(slice.noCrLf && prevSliceIdx >= 0)
					{
						int cut = ((Slice)slices.get(prevSliceIdx)).text.length() - lsl;
						
						if(cut >= 0 &&
							((Slice)slices.get(prevSliceIdx)).text.substring(cut).equals(lineSep))
						{
							// strip the newline
							((Slice)slices.get(prevSliceIdx)).text = ((Slice)slices.get(prevSliceIdx)).text.substring(0, cut);
						}
					}
					
					// add slice to slices arraylist
					slices.add(slice);
					
					// Index of the slice just added, used after the loop to strip its trailing
					// separator.
					lastSliceIdx = prevSliceIdx + 1;
				}

				// free memory up not needed
				slices.trimToSize();
				
				// strip the newline at the end of the last slice
				if(lastSliceIdx >= 0)
				{
					int cut = ((Slice)slices.get(lastSliceIdx)).text.length() - lsl;
					
					if(cut >= 0 &&
						((Slice)slices.get(lastSliceIdx)).text.substring(cut).equals(lineSep))
					{
						((Slice)slices.get(lastSliceIdx)).text = ((Slice)slices.get(lastSliceIdx)).text.substring(0, cut);
						
						return;
					}
				}
				
				return;
			}
			
			// skip a space
			if(QDR.peekChar() == ' ')
			{
				QDR.skip(1);
				continue;
			}
			
			// read text char by char until we hit a space
			int next;
			// At least one character is read. The word ends before a space or a '\r', or when one
			// byte is left.
			do
			{
				header.append(QDR.readChar());
				next = QDR.peekChar();
			
			} while(QDR.position() < QDR.length() - 1 && next != ' ' &&
					 next != '\r');
			
			// append space
			header.append(" ");
		}
	}
	/**
	 * This returns the live list itself. Changes made by callers show up in this span.
	 */
	public ArrayList getSlices()
	{
		return slices;
	}
	
	/**
	 * This is an inner class, so every slice refers to its enclosing VSpan. Serializing a slice
	 * therefore also serializes that VSpan.
	 */
	public class Slice implements Serializable
	{
		private static final long serialVersionUID = -5489921510403970454L;
		private String url;
		protected String text;
		protected boolean noCrLf;

		Slice(QuestionDataReader QDR, boolean Rv7ss, SpanTag sTag,
				 SpanTag sTag2)
		{
			text = "";
			// A non-null url on the wrapping tag wins over the main tag's url.
			url = sTag.url;
			
			if(sTag2 != null && sTag2.url != null)
				url = sTag2.url;
		}
		
		public final String getUrl() { return url; }
		public final String getText() { return text; }
	}
	
	public final class ImageSlice extends Slice implements Serializable
	{
		private static final long serialVersionUID = 1238707483653134985L;
		private boolean alignCenter;
		private boolean alignRight;
		
		private int imgWidth;
		private int imgHeight;
		private String imgCacheName;

		ImageSlice(QuestionDataReader QDR, boolean Rv7ss, SpanTag sTag, SpanTag sTag2)
		{
			// base class constructor
			super(QDR, Rv7ss, sTag, sTag2);
			
			// An image slice carries a single space as its text.
			text = " ";

			int nrOfImgDataVals = sTag.attr(1);
			
			switch(sTag.attr(2))
			{
				case -1: noCrLf = true; break;

				case 11: this.alignCenter = true; break;

				case 17: this.alignRight = true; break;
			}
			
			// counts the image data lines; the line naming the image restarts it at 3
			int stage = 2;
			
			StringBuilder imgDataVal = new StringBuilder("");
			
			while(stage <= nrOfImgDataVals)
			{
				if(QDR.peekShort() == 2573)
				{
					if(imgDataVal.toString().contains("Image"))
					{
						stage = 3;
					}
					
					switch(stage)
					{
						case 3:
							// type
							break;
						
						case 4:
						case 5:
							if(imgDataVal.indexOf("width=") == 0)
							{
								// The text after the six-character prefix must be a plain integer.
								// Anything else makes parseInt throw, and this constructor does
								// not catch it.
								this.imgWidth = Integer.parseInt(imgDataVal.substring(6));
								break;
							}
							
							if(imgDataVal.indexOf("height=") == 0)
							{
								this.imgHeight = Integer.parseInt(imgDataVal.substring(7));
								break;
							}
							break;
					}
					
					stage++;
					imgDataVal = new StringBuilder("");
					QDR.skip(2);
				}
				else
				{
					imgDataVal.append(QDR.readChar());
				}
			}
			
			this.imgCacheName = ImageLoader.load(QDR, QDR.readCount());
		}
		
		public int getWidth()
		{
			return this.imgWidth;
		}
		
		public int getHeight()
		{
			return this.imgHeight;
		}
		
		public String getImgCacheName()
		{
			return this.imgCacheName;
		}
		
		public boolean getAlignCenter()
		{
			return this.alignCenter;
		}
		
		public boolean getAlignRight()
		{
			return this.alignRight;
		}
	}
	
	public final class TableSlice extends Slice implements Serializable
	{
		private static final long serialVersionUID = 6233792695965556605L;
		private int _borderWidth;
		private int _padding;
		private int _nrOfRows;
		private int _nrOfCols;
		
		private int _borderColor;
		private int color;
		
		private ArrayList _cells = new ArrayList();
		
		TableSlice(QuestionDataReader QDR, boolean Rv7ss, SpanTag sTag,
				 SpanTag sTag2)
		{
			// base class constructor
			super(QDR, Rv7ss, sTag, sTag2);
			
			text = " ";
			
			QDR.skip(5);
			
			byte prevMode = QDR.mode;
			
			// peek for table cell marker
			if(QDR.peekByte(4) == 0x54 &&
			   QDR.peekByte(5) == 0x50 &&
			   QDR.peekByte(6) == 0x46)
			{
				// read the cell data in mode 2
				QDR.mode = 2;
			}
			
			// QDR2 will hold all data for all cells
			QuestionDataReader QDR2 = new QuestionDataReader(QDR, false);
			
			// heading rows
			int hRows = 0;
			
			// test for empty
			if(QDR2.length() > 0)
			{
			   String key;
			   int type;
			   boolean done;
			
			   done = false;
			   
			   // skip 4 bytes before the first tag
			   QDR2.skip(4);
			   
			   try
			   {	
				   // Unknown keys are skipped by their type until the "C" entry gives rows and
				   // cols. Any exception ends both this loop and the cell loop quietly, keeping
				   // whatever was read so far.
				   do
				   {
						key = QDR2.readString();
						type = QDR2.readInt();
						
						if(key.equals("T.Color"))
						{	
							color = readColor(QDR2, type, color);
							
							continue;
						}
						
						if(key.equals("T.HeadingRowCount"))
						{
							// heading row count + 1
							hRows = QDR2.readInt() + 1;
							
							continue;
						}
						
						if(key.equals("T.CellBorderWidth"))
						{
							this._borderWidth = QDR2.readInt();
							
							continue;
						}
						
						if(key.equals("T.CellPadding"))
						{
							this._padding = QDR2.readInt();
							
							continue;
						}
						
						if(key.equals("C"))
						{	
							// nr of rows
							this._nrOfRows = QDR2.readInt();
							
							QDR2.skip(1);
							
							// nr of cols
							this._nrOfCols = QDR2.readInt();
							
							QDR2.skip(5);
							
							done = true;
							
							continue;
						}
						
						// skip value
						skipValue(QDR2, type);
					   
				   } while(!done);
				   
				   // parse cells
				   boolean apply = hRows > 0 ? true : false;
				   TCell tc;
				   
				   while(QDR2.position() < QDR2.length() - 4)
				   {
					   tc = new TCell(QDR2, -1);
					   
					   if(apply)
					   {
						   tc.setColSpan(hRows);
						   apply = false;
					   }
					   
					   _cells.add(tc);
					   
					   // The last cell with a non-zero border color decides the table's border
					   // color.
					   if(tc.borderColor != 0)
					   {
						   // remember the latest border color,
						   // just that one cell with a border
						   // color set should make the whole
						   // table get that border color
						   _borderColor = tc.borderColor;
					   }
				   }
				   
			   }
			   
			   catch(Exception e) { }
			   
			   QDR2.close();
			}
			   
			// restore the previous mode
			QDR.mode = prevMode;
			
			// normalize rows and cols count: where the second cell of a row
			// differs in width from the one before, the previous cell spans
			// the whole row
			int lastCellWidth = 0;
			// This loop walks the cells in row order with iz as the cell index. When the cell at
			// column 1 differs in width from the last remembered column-1 width, the cell before
			// it is made to span all _nrOfCols columns. The counters then move on to the next row,
			// and hRows grows by _nrOfCols - 1, so that one cell stands in for a whole row in the
			// size check below.
			for(int i = 0, iz = 0; i < _nrOfRows; i++)
			{
				for(int j = 0; j < _nrOfCols; j++)
				{
					if(iz < _cells.size())
					{
						if(j == 1 && lastCellWidth > 0 && ((TCell)_cells.get(iz)).getWidth() != lastCellWidth)
						{
							((TCell)_cells.get(iz - 1)).setColSpan(_nrOfCols);
							
							// reset counter
							j = 0;
							
							// next row
							++i;
							
							// row already "read", skip
							hRows += _nrOfCols - 1;
						}
						else if(j == 1)
						{
							lastCellWidth = ((TCell)_cells.get(iz)).getWidth();
						}
						
						++iz;
					}
				}
			}
			   
			// if we have less cells than rows*cols - heading rows
			// the table data defines less cells than it says it
			// should and probably is incorrect - hide it in
			// this case
			if(_cells.size() < _nrOfRows*_nrOfCols - hRows)
			{
				_nrOfRows = 0;
				_nrOfCols = 0;
			}
		}
		
		final int readSize(QuestionDataReader QDR, int type)
		{
			int val1;
			int val2;
			
			switch(type)
			{
				case 2:
					return QDR.readInt();
					
				case 3:
					val1 = QDR.readInt();
					if(val1 < 0)
					{
						QDR.skip(1);
						return 0;
					}
					val2 = QDR.readInt();
					
					// Two values, low one first. Example: 44 and 1 give 44 + 256 = 300. A negative
					// first value skips one byte and yields 0.
					return val1 + (val2 << 8);
					
				default:
					return 0;
			}
		}

		final int readColor(QuestionDataReader QDR, int type, int currColor)
		{
			int col = currColor;
			
			switch(type)
			{
				// Color
				case 0x04:
					
					// -16777216 is 0xFF000000, so the color is always opaque. Example: values 255,
					// 0, 0 give 0xFFFF0000.
					col = -16777216 + (QDR.readInt() << 16);
					col += QDR.readInt() << 8;
					col += QDR.readInt();
					
					// skip the byte after the color data
					QDR.skip(1);
					
					break;
					
				// Ident
				case 0x07:
				
					String c = QDR.readString();
					
					if(!c.equals("clNone"))
					{
						// An unknown name yields -1, which is 0xFFFFFFFF, the same as clWhite.
						// clNone keeps currColor unchanged.
						col = c.equals("clWhite")? 0xFFFFFFFF : -1;
						col = c.equals("clBlack")? 0xFF000000 : col;
						col = c.equals("clRed")? 0xFFFF0000 : col;
						col = c.equals("clGreen")? 0xFF00FF00 : col;
						col = c.equals("clBlue")? 0xFF0000FF : col;			
					}
					
					// else no change
					break;
				
				// No bytes are read for any other type, and the color becomes 0xFFFFFFFF.
				default:
					col = 0xFFFFFFFF;
					break;
			}
			
			return col;
		}

		final void skipValue(QuestionDataReader QDR, int type)
		{
			// Types not listed here consume nothing. Read errors are swallowed, so the reader may
			// stop short of the value's end.
			switch(type)
			{
				// Int8u
				case 0x02:
					try { QDR.skip(1); }
					catch(Exception e) { }
					return;
				
				// Int16u
				case 0x03:
					try { QDR.skip(2); }
					catch(Exception e) { }
					return;
				
				// Int32
				case 0x04:
					try { QDR.skip(4); }
					catch(Exception e) { }
					return;
				
				// Text
				case 0x07:
				case 0x06:
					try
					{
					   QDR.readString();
					}
					catch(Exception e)
					{
						// skip... we might
						// get empty values
					}
					return;
				
				// Set
				case 0x0b:
					try
					{
						while(QDR.readString().length() > 0) { }
					}
					catch(Exception e)
					{
						// skip... we might
						// get empty values
					}
					return;
			}
		}
		
		public int getRows() { return this._nrOfRows; }
		public int getCols() { return this._nrOfCols; }
		public int getBorderColor() { return this._borderColor; }
		public int getBorderWidth() { return this._borderWidth; }
		public int getPadding() { return this._padding; }
		public ArrayList getCells() { return _cells; }
		
		public final class TCell implements Serializable
		{
			private static final long serialVersionUID = -6039789568757454424L;
			
			private VSpan _span;
			
			private int _cellColor;
			int borderColor;
			
			private int _colSpan;
			private int _width;
			private int _height;
			
			private boolean _borderLeft;
			private boolean _borderTop;
			private boolean _borderRight;
			private boolean _borderBottom;
			
			private int _valign;
			
			/**
			 * defCellColor is the color kept when no C.Color entry appears. Any read error ends
			 * the cell quietly, leaving the defaults.
			 */
			TCell(QuestionDataReader QDR, int defCellColor)
			{
				_colSpan = 0;
				_cellColor = defCellColor;
				
				try
				{
					boolean done = false;
					
					do
					{
						String key = QDR.readString();
						int type = QDR.readInt();
						
						// reached end of cell - exit loop
						if(key.equals(""))
						{
							// if more than 4 bytes are left
							if(QDR.position() < QDR.length() - 4)
							{
								// skip 4 bytes
								QDR.skip(4);
							}
							
							done = true;
							break;
						}
						
						// the cell marker needs no handling
						if(key.equals("TD"))
						{
							continue;
						}
						
						if(key.equals("C.Color"))
						{	
							_cellColor = readColor(QDR, type, _cellColor);
							
							continue;
						}
						
						if(key.equals("C.BorderColor"))
						{	
							borderColor = readColor(QDR, type, borderColor);
							
							continue;
						}
						
						// A false value is the type 8 alone and hides that border; any other value is
						// skipped and shows it.
						if(key.startsWith("C.VisibleBorders."))
						{	
							boolean visible = type != 8;
							skipValue(QDR, type);
							if(key.endsWith("Left"))
							{
								_borderLeft = visible;
								continue;
							}
							
							if(key.endsWith("Top"))
							{
								_borderTop = visible;
								continue;
							}
							
							if(key.endsWith("Right"))
							{
								_borderRight = visible;
								continue;
							}
							
							if(key.endsWith("Bottom"))
							{
								_borderBottom = visible;
								continue;
							}
							
							continue;
						}
						
						if(key.equals("C.VAlign"))
						{
							String a = QDR.readString();

							// Any other value sets valign to 0.
							if(a.equals("rvcTop")) { this._valign = 1; continue; }
							if(a.equals("rvcBottom")) { this._valign = 2; continue; }
							
							this._valign = 0;
							
							continue;
						}
						
						if(key.equals("C.BestWidth"))
						{	
							this._width = readSize(QDR, type);
							
							continue;
						}
						
						if(key.equals("C.BestHeight"))
						{
							this._height = readSize(QDR, type);
							
							continue;
						}
						
						// C.Data is always the last entry of a cell. Its text is parsed as a
						// nested VSpan.
						if(key.equals("C.Data"))
						{	
							// skip the 4 bytes before the cell text
							QDR.skip(4);
							
							// parse span to read tags and store 'readable' text
							_span = new VSpan(QDR);
							
							// skip the two bytes after the cell data
							QDR.skip(2);
							
							// if more than 4 bytes are left
							if(QDR.position() < QDR.length() - 4)
							{
								// skip 4 bytes
								QDR.skip(4);
							}
							
							// we read the data in the 'cell' tag structure
							// we will get no further tags, so bail out
							done = true;
							break;
						}
						
						// (else) skip value
						skipValue(QDR, type);
						
					} while(!done);
				}
				
				catch(Exception e) { }
			}
			public int getWidth() { return this._width; }

			public void setColSpan(int c) { this._colSpan = c; }

			public int getHeight() { return this._height; }
			public int getCellColor() { return this._cellColor; }
			public VSpan getSpan() { return this._span; }
			public boolean getBorderLeft() { return this._borderLeft; }
			public boolean getBorderTop() { return this._borderTop; }
			public boolean getBorderRight() { return this._borderRight; }
			public boolean getBorderBottom() { return this._borderBottom; }
			public int getValign() { return this._valign; }

			public int getColSpan() { return this._colSpan; }
		}
	}
	
	public final class TextSlice extends Slice implements Serializable
	{

		private static final long serialVersionUID = 1054804659919166263L;
		private boolean bold;
		private boolean underline;
		private int fontIx1 = -1;
		private int fontIx2 = -1;
		private boolean alignCenter;
		private boolean alignIndent30;
		private boolean numbered;
		private boolean numberedFirst;
		private boolean bullets;
		
		private boolean monospaced;
		private boolean fontLarge;

		TextSlice(QuestionDataReader QDR, boolean Rv7ss, SpanTag sTag,
				SpanTag sTag2)
		{

			// base class constructor
			super(QDR, Rv7ss, sTag, sTag2);

			String lineSep = "\n";

			try
			{
				lineSep = System.getProperty("line.separator");
			}
			catch (Exception e)
			{
			}

			boolean applyText = true;

			int fontIx1 = sTag.attr(0);
			int fontIx2 = sTag.attr(2);

			// is the text to be interpreted in this slice as code points ?
			boolean codePt = false;

			// are this text slice supposed to be a bulleted or
			// numbered list ?
			boolean bulletNumbList = false;

			// attr(0) holds the font code. Values above 16 are kept as an index minus 17, so 20
			// becomes 3. Otherwise the field stays -1, because the local variable shadows it.
			switch (fontIx1)
			{
				// -2 gives an empty slice that strips the previous slice's line end. Its text is
				// never filled in.
				case -2:
					this.noCrLf = true;
					this.text = "";
					applyText = false;
					break;

				case 0:
					break;

				case 1:
					this.bold = true;
					break;
				case 2:
					this.monospaced = true;
					break;
				case 4:
					// bold + monospaced
					this.monospaced = true;
					this.bold = true;
					break;
				case 5:
					// bold + large font
					this.fontLarge = true;
					this.bold = true;
					break;
				case 6:
					this.underline = true;
					break;
				default:
					if (fontIx1 > 16)
					{
						this.fontIx1 = fontIx1 - 17;
					}
					break;
			}

			// attr(2) codes alignment and lists. Values above 16 are stored minus 17, the same way
			// as fontIx1.
			switch (fontIx2)
			{
				case -11:
					bulletNumbList = true;
					break;

				case -1:
					this.noCrLf = true;
					break;

				case 10:
					this.alignIndent30 = true;
					break;

				case 11:
					this.alignCenter = true;
					break;

				default:
					if (fontIx2 > 16)
					{
						this.fontIx2 = fontIx2 - 17;
					}
					break;
			}

			if (bulletNumbList)
			{
				if (sTag.attr(8) > 0)
				{
					this.bullets = true;
				}

				// Numbered applies only when not bulleted, and numbered-first only when numbered.
				if (sTag.attr(10) > 0 && !this.bullets)
				{
					this.numbered = true;
				}

				if (sTag.attr(11) > 0 && !this.bullets && this.numbered)
				{
					this.numberedFirst = true;
				}

				// A value of 0x08 or more means the text is read as code points rather than plain
				// values.
				if (sTag.attr(sTag.count() - 3) >= 0x08)
				{
					codePt = true;
				}
			}
			else
			{
				if (sTag.attr(3) >= 0x08)
				{
					codePt = true;
				}
			}

			if (sTag2 != null)
			{
				bulletNumbList = false;

				switch (sTag2.attr(0))
				{
					case -11:
						bulletNumbList = true;
						this.noCrLf = false;
					default:
						break;
				}

				// The wrapper's list flags sit at attr 6, 8 and 9, two places before the main
				// tag's 8, 10 and 11.
				if (bulletNumbList)
				{
					if (sTag2.attr(6) > 0)
					{
						this.bullets = true;
					}

					if (sTag2.attr(8) > 0 && !this.bullets)
					{
						this.numbered = true;
					}

					if (sTag2.attr(9) > 0 && !this.bullets && this.numbered)
					{
						this.numberedFirst = true;
					}
				}
			}

			StringBuilder text = new StringBuilder("");

			if (codePt)
			{
				int cChar = 0;

				// attr(1) is the number of lines. Each line ends at 0x2029, which becomes lineSep,
				// and reading stops early when one byte is left.
				for (int i = 0; i < sTag.attr(1); i++)
				{
					do
					{
						cChar = QDR.readCode();

						// is an embedded line marker ?
						if (cChar == 0x2029)
						{
							// replace it with the
							// native line sep. marker
							text.append(lineSep);

							break;
						}

						text.append((char) cChar);

					} while (QDR.position() < QDR.length() - 1);

					if (QDR.position() >= QDR.length() - 1) break;
				}
			}
			else
			{
				int cVal = 0;

				for (int i = 1; i <= sTag.attr(1); i++)
				{
					do
					{
						cVal = QDR.readInt();

						// A '\r' not followed by '\n' is dropped. CR LF becomes lineSep.
						if (cVal == '\r')
						{
							// a crlf ends this line
							if (QDR.peekChar() == '\n')
							{
								text.append(lineSep);
								QDR.skip(1);

								break;
							}
						}
						else
						{
							text.append((char) cVal);
						}

					} while (QDR.position() < QDR.length() - 1);

					if (QDR.position() >= QDR.length() - 1) break;
				}
			}

			if (applyText)
			{
				this.text = this.text + text.toString();
			}
		}

		public final boolean isBold()
		{
			return this.bold;
		}

		public final boolean isUnderline()
		{
			return this.underline;
		}

		public final int getFontIx1()
		{
			return this.fontIx1;
		}

		public final int getFontIx2()
		{
			return this.fontIx2;
		}

		public final boolean getAlignCenter()
		{
			return this.alignCenter;
		}

		public final boolean getAlignIndent30()
		{
			return this.alignIndent30;
		}

		public final boolean isNumbered()
		{
			return this.numbered;
		}

		public final boolean isNumberedFirst()
		{
			return this.numberedFirst;
		}

		public final boolean isBullets()
		{
			return this.bullets;
		}

		public final boolean isMonospaced()
		{
			return this.monospaced;
		}

		public final boolean isFontLarge()
		{
			return this.fontLarge;
		}
	}
}
