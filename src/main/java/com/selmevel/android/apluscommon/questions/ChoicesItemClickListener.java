/*
 * Focuses the tapped answer choice, records it as the last choice, and redraws the lists and
 * buttons.
 */
package com.selmevel.android.apluscommon.questions;

import android.view.View;
import android.widget.AdapterView;

/**
 * Selects an answer choice.
 */
class ChoicesItemClickListener implements AdapterView.OnItemClickListener {
    final ShowQuestion4 owner;

    ChoicesItemClickListener(ShowQuestion4 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position goes through visibleIndexes to the choice's own index, which is what
        // lastChoiceIndex keeps.
        ChoiceItem choice = owner.choices.get(owner.choices.visibleIndexes.get(position));
        choice.select();
        owner.lastChoiceIndex = choice.index;
        owner.resetTrees();
        owner.updateButtonStates();
    }
}
