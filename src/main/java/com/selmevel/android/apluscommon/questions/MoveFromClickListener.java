/*
 * Takes the selected choice node off the tree and redraws.
 */
package com.selmevel.android.apluscommon.questions;

import android.view.View;

/**
 * Takes the selected choice node off the tree.
 */
class MoveFromClickListener implements View.OnClickListener {
    final ShowQuestion4 owner;

    MoveFromClickListener(ShowQuestion4 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Only the first visible node that is both selected and a choice is acted on; if there is
        // none, nothing changes.
        for (int id : owner.nodes.visibleIndexes) {
            if (owner.nodes.get(id).isSelected() && owner.nodes.get(id).isChoice()) {
                owner.nodes.selectNode(id);
                owner.resetTrees();
                return;
            }
        }
    }
}
