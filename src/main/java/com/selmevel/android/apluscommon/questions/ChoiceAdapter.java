/*
 * Adapter for the answer choices not yet placed. It maps each row through the owner's
 * visibleIndexes to a ChoiceItem and draws its name, with the hover shape behind the focused one.
 */
package com.selmevel.android.apluscommon.questions;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The answer choices not placed yet, the selected one highlighted.
 */
class ChoiceAdapter extends BaseAdapter {
    final ShowQuestion4 owner;
    private final Context context;

    ChoiceAdapter(ShowQuestion4 owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Counts only the visible indexes, so placed choices drop out of the list.
        return owner.choices.visibleIndexes.size();
    }

    @Override
    public Object getItem(int position) {
        return owner.choices.get(owner.choices.visibleIndexes.get(position));
    }

    @Override
    public long getItemId(int position) {
        // The id is the model index rather than the row, so it stays with its choice as rows
        // shift.
        return owner.choices.visibleIndexes.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChoiceItem choice = (ChoiceItem) getItem(position);
        // Reuses convertView only when it is already a TextView; otherwise a new one is made.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setPadding(16, 8, 8, 8);
        view.setText(choice.getName());
        // A background of 0 clears a highlight left on a recycled view.
        view.setBackgroundResource(choice.isSelected() ? ShowQuestion4.hoverShapeResId : 0);
        return view;
    }
}
