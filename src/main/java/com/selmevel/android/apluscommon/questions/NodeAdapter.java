/*
 * Adapter for the visible tree nodes. It maps each row through the owner's visibleIndexes to a
 * TreeNode, indents it by depth, marks branch nodes as collapsed or expanded, and highlights the
 * selected one.
 */
package com.selmevel.android.apluscommon.questions;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The visible tree nodes, indented by depth, the selected one highlighted.
 */
class NodeAdapter extends BaseAdapter {
    final ShowQuestion4 owner;
    private final Context context;

    NodeAdapter(ShowQuestion4 owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public int getCount() {
        return owner.nodes.visibleIndexes.size();
    }

    @Override
    public Object getItem(int position) {
        return owner.nodes.get(owner.nodes.visibleIndexes.get(position));
    }

    @Override
    public long getItemId(int position) {
        // The id is the node's index rather than the row, so it stays with its node when branches
        // collapse.
        return owner.nodes.visibleIndexes.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TreeNode node = (TreeNode) getItem(position);
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Depth is the size of the node's shapes list: depth 2 gives 16 + 64 = 80 px of left
        // padding.
        view.setPadding(16 + 32 * node.shapes.size(), 8, 8, 8);
        // Leaves get no marker; a collapsed branch gets "+ " and an expanded one "- ".
        view.setText((node.isLeaf() ? "" : node.isCollapsed() ? "+ " : "- ") + node.getName());
        // A background of 0 clears a highlight left on a recycled view.
        view.setBackgroundResource(node.isSelected() ? ShowQuestion4.hoverShapeResId : 0);
        return view;
    }
}
