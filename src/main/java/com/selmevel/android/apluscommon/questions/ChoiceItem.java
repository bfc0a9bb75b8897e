/*
 * Holds the index of one answer choice in the owner's current VQuestion4. Its name and focus are
 * read from the question on every call, so it holds no state of its own.
 */
package com.selmevel.android.apluscommon.questions;

import com.selmevel.android.vcelibrary.VQuestion4;

/**
 * An answer choice of the tree question as the view shows it.
 */
class ChoiceItem {
    final ShowQuestion4 owner;
    final int index;

    ChoiceItem(ShowQuestion4 owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    String getName() {
        return ((VQuestion4) owner.getQuestion()).getChoice(index).getName();
    }

    boolean isSelected() {
        return ((VQuestion4) owner.getQuestion()).getChoice(index).isUserFocused();
    }

    /**
     * The focus change is made on the question itself; the list shows it only after the owner
     * redraws.
     */
    void select() {
        ((VQuestion4) owner.getQuestion()).setSelectedChoice(index);
    }
}
