/*
 * ListView for the tree question with single choice, no dividers in tree mode, and a scroll back
 * to the first row.
 */
package com.selmevel.android.apluscommon.objects;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list of the tree question: single choice, scrolled back to its top on reset (when it has
 * rows).
 */
public class VListView extends ListView {
    public VListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Rows are tree nodes: no dividers between them. */
    public void enableTreeMode() {
        setDividerHeight(0);
    }

    public void initialize() {
        // Single choice keeps at most one row checked at a time.
        setChoiceMode(CHOICE_MODE_SINGLE);
    }

    public void resetPosition() {
        // Skipped on an empty list; an adapter must be set before this is called.
        if (getAdapter().getCount() > 0) {
            setSelection(0);
        }
    }
}
