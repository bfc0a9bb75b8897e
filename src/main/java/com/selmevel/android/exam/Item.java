/*
 * Reads one item: a title, then an int that is read and discarded, then compressed rich text.
 */
package com.selmevel.android.exam;

import java.io.Serializable;

public final class Item implements Serializable {
	final Chapter chapter;

	private final String title;
	private final RichText text;

	Item(final Chapter outer, final AppState game, final DataReader in) {
		super();
		this.chapter = outer;
		this.title = in.readString();
		in.readInt();
		this.text = new RichText(in, true);
	}

	public final String getTitle() {
		return this.title;
	}

	public final RichText getText() {
		return this.text;
	}
}
