package com.selmevel.android.exam;

import java.util.ArrayList;

/**
 * Parses one line of space-separated integers, ending at CR LF or CR space LF. A quoted string
 * becomes url.
 */
final class Tag {
	ArrayList values;
	String url;

	final RichText owner;

	Tag(RichText outer, RtfReader in) {
		super();
		this.owner = outer;

		this.values = new ArrayList(0);

		while (true) {
			switch (in.peek()) {
				case 13:
					switch (in.peekAt(1)) {
						case 10:
							in.skip(2);
							return;
						case 32:
							if (in.peekAt(2) == 10) {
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
							&& in.peek() != '\"');

					in.skip(1);

					this.url = sb.toString();

					// Only strings starting with "http" are kept. A quoted string also adds a 0
					// while fewer than six values are held.
					if (!this.url.startsWith("http"))
						this.url = null;

					if (this.values.size() < 6)
						this.values.add(0);

					continue;
				default:
					String s = "";

					do {
						s += (char) in.readByte();
					} while (in.position() < in.length() - 1
							&& in.peek() > '\"');

					// A word that is not an integer sets values to null, which callers treat as a
					// failed tag.
					try {
						this.values.add(Integer.parseInt(s));
						continue;
					}
					catch (final Exception ignored) {
						this.values = null;
					}

					return;
			}
		}
	}

	final int size() {
		return this.values.size();
	}

	final int valueAt(final Integer i) {
		return (int) this.values.get(i);
	}
}
