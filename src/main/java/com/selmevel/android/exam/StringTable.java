/*
 * Maps integer ids to strings read as count-prefixed pairs; when an id repeats, the later string
 * replaces the earlier one.
 */
package com.selmevel.android.exam;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;

public final class StringTable extends Hashtable implements Serializable {
	StringTable(final DataReader in) {
		super();

		final int count = in.readInt();

		for (int i = 0; i < count; ++i) {
			final int id = in.readInt();
			final String key = in.readString();
			super.put(id, key);
		}
	}

	/**
	 * Returns an array covering 0 up to the largest id. It holds 0 for each id present and -1
	 * elsewhere, and index 0 is always 0. Keys {2, 5} give [0, -1, 0, -1, -1, 0], and an empty
	 * table gives [0].
	 */
	public int[] buildIndex() {
		int max = 0;

		final Enumeration e = super.keys();

		while (e.hasMoreElements()) {
			final int i = ((Integer) e.nextElement());
			if (i > max) max = i;
		}

		final int[] dict = new int[max + 1];

		Arrays.fill(dict, -1);

		final Enumeration ee = super.keys();

		while (ee.hasMoreElements()) {
			dict[((Integer) ee.nextElement())] = 0;
		}

		dict[0] = 0;
		return dict;
	}
}
