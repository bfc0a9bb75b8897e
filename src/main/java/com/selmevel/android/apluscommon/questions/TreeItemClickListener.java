/*
 * Handles a tap on a tree row. It maps the row to its node, selects the node, records it as
 * lastNodeIndex, then redraws the trees and updates the button states.
 */
package com.selmevel.android.apluscommon.questions;

import android.view.View;
import android.widget.AdapterView;

/**
 * Selects a tree node; a second tap on a selected node with children collapses or expands it.
 */
class TreeItemClickListener implements AdapterView.OnItemClickListener {
    final ShowQuestion4 owner;

    TreeItemClickListener(ShowQuestion4 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TreeNode node = owner.nodes.get(owner.nodes.visibleIndexes.get(position));
        // Tested before select, so only a second tap on a node that is already selected collapses
        // or expands it. A leaf never toggles.
        if (node.isSelected() && !node.isLeaf()) {
            node.setCollapsed(!node.isCollapsed());
        }
        node.select();
        owner.lastNodeIndex = node.index;
        owner.resetTrees();
        owner.updateButtonStates();
    }
}
