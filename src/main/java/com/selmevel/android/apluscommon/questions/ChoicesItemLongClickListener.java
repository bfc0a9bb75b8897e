/*
 * Starts a drag of the long-pressed answer choice and records it as the last choice.
 */
package com.selmevel.android.apluscommon.questions;

import android.content.ClipData;
import android.view.View;
import android.widget.AdapterView;

/**
 * Starts dragging an answer choice onto the tree.
 */
class ChoicesItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ShowQuestion4 owner;

    ChoicesItemLongClickListener(ShowQuestion4 owner) {
        this.owner = owner;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ChoiceItem choice = owner.choices.get(owner.choices.visibleIndexes.get(position));
        owner.lastChoiceIndex = choice.index;
        // The ChoiceItem travels as local state, which drop targets check by type. The result
        // tells the list whether the long press was consumed.
        return view.startDragAndDrop(ClipData.newPlainText("choice", choice.getName()), new View.DragShadowBuilder(view), choice, 0);
    }
}
