/*
 * Reads one group of a chapter: a title, then an ItemList, then rich text that exists in the
 * stream only when the group has no items.
 */
package com.selmevel.android.exam;

import java.io.Serializable;

public final class Group implements Serializable {
	final Chapter chapter;

	private final String title;
	private final ItemList items;
	private final RichText text;

	Group(final Chapter outer, final AppState game, final DataReader in) {
		super();
		this.chapter = outer;
		this.title = in.readString();
		this.items = new ItemList(this.chapter, game, in);

		// The text is read only for an empty item list, so this order must match the stream
		// layout; otherwise text stays null.
		if (this.items.size() == 0) {
			this.text = new RichText(in, true);
		}
		else {
			this.text = null;
		}
	}

	public final Item getItem(final int i) {
		return (Item) this.items.get(i);
	}

	public final String getTitle() {
		return this.title;
	}

	public final RichText getText() {
		return this.text;
	}

	public final ItemList getItems() {
		return this.items;
	}
}
