/*
 * Reads an item count and then that many Item entries in stream order, each tied to the owning
 * chapter.
 */
package com.selmevel.android.exam;

import java.io.Serializable;
import java.util.ArrayList;

public final class ItemList extends ArrayList implements Serializable {
	final Chapter chapter;

	ItemList(final Chapter outer, final AppState game, final DataReader in) {
		super(0);
		this.chapter = outer;

		final int size = in.readInt();
		super.ensureCapacity(size);

		for (int i = 0; i < size; ++i) {
			super.add(new Item(this.chapter, game, in));
		}
	}
}
