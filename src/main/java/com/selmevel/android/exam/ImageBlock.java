/*
 * Parses an image block inside rich text. Alignment comes from the tag's third value. Next comes a
 * run of fields, each ended by the pair 2573, where the width= and height= fields set the size.
 * Last is a length-prefixed caption.
 */
package com.selmevel.android.exam;

import java.io.Serializable;

public final class ImageBlock extends TextBlock implements Serializable {
	final RichText owner2;

	private int width;
	private int height;
	private String caption;
	private boolean alignRight;
	private boolean alignCenter;

	ImageBlock(final RichText outer, final RtfReader in, final boolean compressed,
             final Tag u, final Tag v) {
		super(outer, in, compressed, u, v);
		this.owner2 = outer;
		this.text = " ";

		// With n = 5 and no field containing Image, fields are read at i = 2, 3, 4 and 5, and only
		// the last two are checked. A field containing Image resets i to 3 before the increment,
		// so the next two fields are the ones checked.
		final int n = u.valueAt(1);

		switch (u.valueAt(2)) {
			case -1:
				super.wrapped = true;
				break;
			case 17:
				this.alignCenter = true;
				break;
			case 11:
				this.alignRight = true;
				break;
		}

		StringBuilder sb = new StringBuilder("");

		int i = 2;

		while (i <= n) {
			if (in.peekPair() == 2573) {
				if (sb.toString().contains("Image"))
					i = 3;

				switch (i) {
					case 4:
					case 5:
						// A value that is not an integer makes parseInt throw
						// NumberFormatException.
						if (sb.indexOf("width=") == 0)
							this.width = Integer.parseInt(sb.substring(6));
						else if (sb.indexOf("height=") == 0)
							this.height = Integer.parseInt(sb.substring(7));
						break;
				}

				++i;
				sb = new StringBuilder("");
				in.skip(2);
			}
			else {
				sb.append(in.readChar());
			}
		}

		this.caption = ExamUtils.readString(in, in.readInt());
	}

	public final int getWidth() {
		return this.width;
	}

	public final int getHeight() {
		return this.height;
	}

	public final String getCaption() {
		return this.caption;
	}

	public final boolean isAlignRight() {
		return this.alignRight;
	}

	public final boolean isAlignCenter() {
		return this.alignCenter;
	}
}
