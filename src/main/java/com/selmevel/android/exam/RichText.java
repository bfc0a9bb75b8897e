/*
 * Parses a rich text section into TextBlock objects. Words before the first CR LF pair go into
 * buffer, each followed by a space. After that pair, tags are read until the section ends or a tag
 * has no values. Each tag selects a Table, an ImageBlock or a TextRun. A trailing line separator
 * is trimmed from any block followed by a wrapped block, and from the last block.
 */
package com.selmevel.android.exam;

import java.io.Serializable;
import java.util.ArrayList;

public final class RichText implements Serializable {
	private StringBuilder buffer;
	private ArrayList blocks = new ArrayList(0);

	RichText() {
		super();
		this.buffer = new StringBuilder("");
	}

	RichText(final RtfReader in) {
		this(in, false);
	}

	RichText(final RtfReader in, final boolean compressed) {
		super();
		this.buffer = new StringBuilder("");
		this.blocks = new ArrayList(0);

		// Unlike the DataReader constructor, this one parses and closes the reader only when it
		// has content.
		final RtfReader r = new RtfReader(in, compressed);

		if (r.length() > 0) {
			this.parseBody(r, compressed);
			r.close();
		}
	}

	RichText(final DataReader in, final boolean compressed) {
		super();
		this.buffer = new StringBuilder("");
		this.blocks = new ArrayList(0);

		final RtfReader r = new RtfReader(in, compressed);
		this.parseBody(r, compressed);
		r.close();
	}

	private void parseBody(final RtfReader r, final boolean compressed) {
		final long len = r.length();

		if (len == 0)
			return;

		while (r.position() < r.length() - 2) {
			final int curr = r.peekPair();

			// CR LF
			if (curr == 2573) {
				r.skip(2);
				// Drops the space appended after the last word.
				this.buffer.deleteCharAt(this.buffer.length() - 1);
				String sep = "\n";

				try {
					sep = System.getProperty("line.separator");
				}
				catch (final Exception ignored) {
				}

				final int sepLen = sep.length();
				int lastIndex = -1;

				while (r.position() < len) {
					Tag tagOne = new Tag(this, r);
					if (tagOne.values == null) break;

					Tag tagTwo;

					// A first tag whose value 0 is -9 or -11 is passed as the block's second tag,
					// and the next tag then picks the block type. Any other first tag picks the
					// type itself, and null is passed as the second tag.
					if (tagOne.valueAt(0) != -9 && tagOne.valueAt(0) != -11) {
						tagTwo = tagOne;
						tagOne = null;
					}
					else {
						tagTwo = new Tag(this, r);
						if (tagTwo.values == null) break;
					}

					final TextBlock b;

					switch (tagTwo.valueAt(0)) {
						case -60:
							b = new Table(this, r, compressed, tagTwo, tagOne);
							break;
						case -10:
						case -3:
							b = new ImageBlock(this, r, compressed, tagTwo, tagOne);
							break;
						default:
							b = new TextRun(this, r, compressed, tagTwo, tagOne);
							break;
					}

					final int prevIndex = this.blocks.size() - 1;

					// Example: the separator is a newline of length 1 and the previous text is abc
					// plus a newline, 4 characters. Then i = 3, the tail matches, and the text
					// becomes abc.
					if (b.wrapped && prevIndex >= 0) {
						final int i = ((TextBlock) this.blocks.get(prevIndex)).text.length() - sepLen;

						if (i >= 0 && ((TextBlock) this.blocks.get(prevIndex)).text.substring(i).equals(sep)) {
							((TextBlock) this.blocks.get(prevIndex)).text = ((TextBlock) this.blocks.get(prevIndex)).text.substring(0, i);
						}
					}

					this.blocks.add(b);
					lastIndex = prevIndex + 1;
				}

				this.blocks.trimToSize();

				if (lastIndex >= 0) {
					final int i = ((TextBlock) this.blocks.get(lastIndex)).text.length() - sepLen;

					if (i >= 0 && ((TextBlock) this.blocks.get(lastIndex)).text.substring(i).equals(sep)) {
						((TextBlock) this.blocks.get(lastIndex)).text = ((TextBlock) this.blocks.get(lastIndex)).text.substring(0, i);
					}
				}

				// Everything after the first CR LF is handled by the inner loop, so the outer loop
				// ends here.
				break;
			}
			else if (r.peek() == ' ') {
				r.skip(1);
			}
			else {
				int next;
				do {
					this.buffer.append(r.readChar());
					next = r.peek();
				} while (r.position() < r.length() - 1
						&& next != ' '
						&& next != '\r');
				this.buffer.append(" ");
			}
		}
	}

	public final ArrayList getBlocks() {
		return this.blocks;
	}
}
