/*
 * Reads a count and then that many saved items. Each item starts with a header whose layout
 * depends on the reader's format, and its kind code picks the matching question model. After each
 * header it reports fractional progress to a ProgressListener, and it reports 1 when done. The
 * helper methods count items from an index, shuffle them with one shared Random, and add their
 * sizes into an array indexed by id.
 */
package com.selmevel.android.exam;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

public final class ElementList extends ArrayList implements Serializable {
	private transient ProgressListener progress;

	ElementList(final AppState game, final DataReader in, final int d,
                final int part) {
		super(0);
		this.progress = game;

		final int size = in.readInt();
		super.ensureCapacity(size);

		for (int i = 0; i < size; ++i) {
			int kind = 0;

			// Formats 2 to 6 consume a size prefix. Format 3 first skips one byte, format 5 skips
			// the sized body only when depth is above 3, and format 6 always skips it. Other
			// formats carry only the type.
			switch (in.format) {
				case 2:
					in.readSize();
					kind = in.readType();
					break;
				case 3:
					in.skip(1);
					in.readSize();
					kind = in.readType();
					break;
				case 4:
					in.readSize();
					kind = in.readType();
					break;
				case 5: {
					final int n = in.readSize();
					if (in.depth > 3) in.skip(n);
					kind = in.readType();
					break;
				}
				case 6:
					in.skip(in.readSize());
					kind = in.readType();
					break;
				default:
					kind = in.readType();
			}

      if (this.progress != null)
        this.progress.onProgress((float) i / size);

			SaveItem src;

			// Kind 6 and any unlisted kind give null, which is never added.
			switch (kind) {
				case 0:
					src = new RadioQuestionModel(game, in, d, part, i);
					break;
				case 1:
					src = new CheckQuestionModel(game, in, d, part, i);
					break;
				case 2:
					src = new ImageQuestionModel(game, in, d, part, i);
					break;
				case 3:
					src = new PointAndShootQuestion(game, in, d, part, i);
					break;
				case 4:
					src = new ChoiceStore(game, in, d, part, i);
					break;
				case 5:
					src = new ListQuestion(game, in, d, part, i);
					break;
				case 7:
					src = new DrawingQuestion(game, in, d, part, i);
					break;
				case 8:
					src = new SequenceQuestion(game, in, d, part, i);
					break;
				case 9:
					src = new InteractiveImage(game, in, d, part, i);
					break;
				default:
					src = null;
					break;
			}

			// In modes 103 and 105 items are built but not kept, and the loop stops once AppState
			// reports the limit reached or the item skipped.
			if (AppState.mode() == 103) {
				if (AppState.isLimitReached())
					break;
			}
			else if (AppState.mode() == 105) {
				if (AppState.isSkipped())
					break;
			}
			else if (src != null) {
				super.add(src);
			}
		}

    if (this.progress != null)
      this.progress.onProgress(1);
	}

	public final int countFrom(final int ch) {
		int n = 0;

		for (final Object element : this) {
			if (((SaveItem) element).index >= ch)
				++n;
		}

		return n;
	}

	public final void shuffle() {
		final Random r = new Random();

		for (final Object element : this) {
			((SaveItem) element).shuffle(r);
		}
	}

	final void accumulateSizes(final int[] counts) {
		for (final Object element : this) {
			final int id = ((SaveItem) element).getId();
			counts[id] += ((SaveItem) element).getSize();
		}
	}

	/**
	 * Unlike accumulateSizes, only elements whose isSolved returns true contribute.
	 */
	final void accumulateVisibleSizes(final int[] counts) {
		for (final Object element : this) {
			if (((SaveItem) element).isSolved()) {
				final int id = ((SaveItem) element).getId();
				counts[id] += ((SaveItem) element).getSize();
			}
		}
	}
}
