/*
 * Takes a choice node off the tree when a tree node is dragged back onto the choices list, then
 * redraws both lists.
 */
package com.selmevel.android.apluscommon.questions;

import android.view.DragEvent;
import android.view.View;

/**
 * A choice node dropped on the choices list leaves the tree.
 */
class ChoicesDragListener implements View.OnDragListener {
    final ShowQuestion4 owner;

    ChoicesDragListener(ShowQuestion4 owner) {
        this.owner = owner;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Only drags carrying a TreeNode count; a choice dragged from this list carries a
        // ChoiceItem and is ignored.
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof TreeNode) {
            owner.nodes.selectNode(owner.lastNodeIndex);
            owner.resetTrees();
        }
        // Returns true for every event, so this view keeps receiving events after the drag starts
        // and gets the drop.
        return true;
    }
}
