/*
 * Toggles the whole tree between collapsed and expanded, relabels the button and redraws.
 */
package com.selmevel.android.apluscommon.questions;

import android.view.View;
import android.widget.Button;

import com.selmevel.android.apluscommon.R;

/**
 * Collapses or expands the whole tree.
 */
class CollapseClickListener implements View.OnClickListener {
    final ShowQuestion4 owner;
    /**
     * Starts false, so the first click collapses every node and relabels the button to expand.
     */
    private boolean collapsed;

    CollapseClickListener(ShowQuestion4 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        collapsed = !collapsed;
        owner.nodes.setAllExpanded(!collapsed);
        ((Button) v).setText(collapsed ? R.string.q4_expand_btn : R.string.q4_collapse_btn);
        owner.resetTrees();
    }
}
