package com.selmevel.android.vcelibrary;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Hashtable of section numbers to section names.
 * 
 * The stream should start with the number of sections, then for each section
 * the section number followed by the section name.
 */
public final class VSections extends Hashtable implements Serializable {
	private static final long serialVersionUID = -826057157983909502L;

	/**
	 * Section table constructor reads section information from the set files.
	 * @param stream BlockReader svw / saw file
	 */
	VSections(BlockReader stream) {
		int l = stream.readInt();
		for (int i=0; i<l; i++) {
			int nr = stream.readInt();
			String name = stream.readString();
			// A repeated section number overwrites the earlier name.
			super.put(nr, name);
		}
	}

	/**
	 * Builds an array indexed by section number. Entries for existing
	 * sections and entry 0 are 0, all others are -1.
	 * @return the index array
	 */
	public int[] buildKeyIndex() {
		/* Determine how large the key set is */
		Enumeration e = keys();
		int size = 0;
		while (e.hasMoreElements()) {
			Integer i = (Integer) e.nextElement();
			// Size starts at 0, so an empty table yields a one-element array {0}.
			if (i > size) {
				size = i;
			}
		}
		int[] result = new int[size+1];

		/* initialize array to -1s */
		Arrays.fill(result, -1);

		/* Reset those values for which we have a section */
		e = this.keys();
		while (e.hasMoreElements()) {
			int i = (Integer) e.nextElement();
			// Keys {1,3} give size 3 and the array [0,0,-1,0].
			result[i] = 0;
		}

		// Entry 0 is 0 whether or not section 0 exists.
		result[0] = 0;

		return result;
	}
}
