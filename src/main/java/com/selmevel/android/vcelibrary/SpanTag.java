/*
 * Builds one tag by walking a span reader byte by byte. Spaces are skipped, each word is parsed as
 * an integer into data, and a quoted string may set url. The loop stops at the line end or at the
 * first bad word.
 */
package com.selmevel.android.vcelibrary;

import java.util.ArrayList;

/**
 * Parses one line of space-separated integers, ending at CR LF or CR space LF. A quoted string
 * becomes url.
 */
final class SpanTag {
	ArrayList data;
	String url;

	final VSpan owner;

	SpanTag(VSpan outer, QuestionDataReader in) {
		super();
		this.owner = outer;

		this.data = new ArrayList(0);

		while (true) {
			// At the block end peekChar gives -1. That falls to the default branch, where readByte
			// throws, so a line without its ending throws IndexOutOfBoundsException.
			switch (in.peekChar()) {
				case 13:
					switch (in.peekByte(1)) {
						case 10:
							in.skip(2);
							return;
						case 32:
							// A CR and space followed by anything other than LF falls through and
							// skips only the CR.
							if (in.peekByte(2) == 10) {
								in.skip(3);
								return;
							}
						// A CR not followed by LF or space-LF is skipped alone.
						default:
							in.skip(1);
					}

					continue;
				case 32:
					in.skip(1);
					continue;
				case 34:
					in.skip(1);

					StringBuilder sb = new StringBuilder("");

					do {
						sb.append(in.readChar());
					} while (in.position() < in.length() - 1
							&& in.peekChar() != '\"');

					in.skip(1);

					this.url = sb.toString();

					// Only strings starting with "http" are kept. A quoted string also adds a 0
					// while fewer than six values are held.
					if (!this.url.startsWith("http"))
						this.url = null;

					if (this.data.size() < 6)
						this.data.add(0);

					continue;
				default:
					String s = "";

					// A word ends at any byte up to the quote (34), so a space, CR or quote stops
					// it: "12 " gives "12".
					do {
						s += (char) in.readByte();
					} while (in.position() < in.length() - 1
							&& in.peekChar() > '\"');

					// A word that is not an integer sets data to null, which callers treat as a
					// failed tag.
					try {
						this.data.add(Integer.parseInt(s));
						continue;
					}
					catch (final Exception ignored) {
						this.data = null;
					}

					return;
			}
		}
	}

	final int count() {
		return this.data.size();
	}

	final int attr(final Integer i) {
		return (int) this.data.get(i);
	}
}
