/*
 * Handles drops on the ShowQuestion4 tree list. The drop point picks a list row, and
 * visibleIndexes turns the row into a node index. The drag's local state then decides whether the
 * choice at lastChoiceIndex is attached there or the node at lastNodeIndex is moved. The trees are
 * reset only when that succeeds.
 */
package com.selmevel.android.apluscommon.questions;

import android.view.DragEvent;
import android.view.View;

import com.selmevel.android.apluscommon.objects.VListView;

/**
 * A choice dropped on a tree node is attached to it; a choice node dropped on another node moves
 * there.
 */
class TreeDragListener implements View.OnDragListener {
    final ShowQuestion4 owner;

    TreeDragListener(ShowQuestion4 owner) {
        this.owner = owner;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        if (event.getAction() == DragEvent.ACTION_DROP) {
            int position = ((VListView) v).pointToPosition((int) event.getX(), (int) event.getY());
            // A drop outside every row gives a negative position and is refused.
            if (position < 0) {
                return false;
            }
            // Rows count only visible nodes, so the row must be mapped to the node's real index.
            int target = owner.nodes.visibleIndexes.get(position);
            boolean done = event.getLocalState() instanceof ChoiceItem
                    ? owner.nodes.attachChoice(owner.lastChoiceIndex, target)
                    : owner.nodes.moveNodeTo(owner.lastNodeIndex, target);
            if (done) {
                owner.resetTrees();
            }
            return done;
        }
        // Other drag events return true, so the view keeps receiving the drag until the drop.
        return true;
    }
}
