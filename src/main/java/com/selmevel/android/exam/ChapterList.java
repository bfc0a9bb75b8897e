/*
 * Reads a count and then that many chapters. It reports progress to the AppState, acting as a
 * ChapterListener, before each chapter and once more with (size, size) at the end. Outside modes
 * 103 and 105 it keeps only chapters that have a title or at least one element. In those two modes
 * it keeps none, and it stops early once AppState reports the limit reached or the item skipped.
 */
package com.selmevel.android.exam;

import java.io.Serializable;
import java.util.ArrayList;

public final class ChapterList extends ArrayList implements Serializable {
    private transient ChapterListener listener;

    ChapterList(final AppState game, final DataReader in, final int d) {
        super(0);
        this.listener = game;

        final int size = in.readInt();
        super.ensureCapacity(size);

        // Each chapter is read even when it is dropped, so the stream stays in step for the next
        // one.
        for (int i = 0; i < size; ++i) {
            if (this.listener != null)
                this.listener.onItemLoaded(size, i);

            final Chapter ch = new Chapter(game, in, d, i);
            switch (AppState.mode()) {
                case 103:
                    if (AppState.isLimitReached()) {
                        this.listener.onItemLoaded(size, size);
                        return;
                    }
                    break;
                case 105:
                    if (AppState.isSkipped()) {
                        this.listener.onItemLoaded(size, size);
                        return;
                    }
                    break;
                default:
                    if (ch.hasTitle() || ch.getElementCount() > 0)
                        super.add(ch);
                    break;
            }
        }

        this.listener.onItemLoaded(size, size);
    }
}
