/*
 * Attaches the focused answer choice to the selected tree node, then redraws.
 */
package com.selmevel.android.apluscommon.questions;

import android.view.View;

/**
 * Attaches the selected answer choice to the selected tree node.
 */
class MoveToClickListener implements View.OnClickListener {
    final ShowQuestion4 owner;

    MoveToClickListener(ShowQuestion4 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        int node = -1;
        int choice = -1;
        for (int id : owner.nodes.visibleIndexes) {
            // Keeps the first selected visible node; later matches leave it unchanged. The choice
            // loop works the same way.
            node = node < 0 && owner.nodes.get(id).isSelected() ? id : node;
        }
        for (int id : owner.choices.visibleIndexes) {
            choice = choice < 0 && owner.choices.get(id).isSelected() ? id : choice;
        }
        // Nothing is redrawn unless both were found and attachChoice reports success.
        if (node >= 0 && choice >= 0 && owner.nodes.attachChoice(choice, node)) {
            owner.resetTrees();
        }
    }
}
