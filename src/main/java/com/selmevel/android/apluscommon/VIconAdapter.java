/*
 * Array adapter for the start screen's exam names that draws the closed spinner's text in a fixed
 * colour.
 */
package com.selmevel.android.apluscommon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The start screen's exam list, in the given text colour.
 */
class VIconAdapter extends ArrayAdapter<String> {
    final StartVceActivity activity;
    private final int color;

    VIconAdapter(Context context, ArrayList<String> names, StartVceActivity activity, int color) {
        // Standard spinner layouts: simple_spinner_item for the closed view,
        // simple_spinner_dropdown_item for the open list.
        super(context, android.R.layout.simple_spinner_item, names);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.activity = activity;
        this.color = color;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setTextColor(color);
        return view;
    }
}
