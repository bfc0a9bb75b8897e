/*
 * Starts a drag on a long press, but only for choice nodes. It records the node as lastNodeIndex
 * for the drop listener.
 */
package com.selmevel.android.apluscommon.questions;

import android.content.ClipData;
import android.view.View;
import android.widget.AdapterView;

/**
 * Starts dragging a choice node off the tree.
 */
class TreeItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ShowQuestion4 owner;

    TreeItemLongClickListener(ShowQuestion4 owner) {
        this.owner = owner;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        TreeNode node = owner.nodes.get(owner.nodes.visibleIndexes.get(position));
        // A non-choice node returns false, leaving the long press unhandled.
        if (!node.isChoice()) {
            return false;
        }
        owner.lastNodeIndex = node.index;
        // The local state is the TreeNode, not a ChoiceItem, so a drop takes the move-node path
        // using lastNodeIndex.
        return view.startDragAndDrop(ClipData.newPlainText("node", node.getName()), new View.DragShadowBuilder(view), node, 0);
    }
}
