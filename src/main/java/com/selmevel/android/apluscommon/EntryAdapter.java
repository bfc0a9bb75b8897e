package com.selmevel.android.apluscommon;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The rows of a tab's entries, one text each.
 */
abstract class EntryAdapter extends BaseAdapter {
    private final Activity activity;
    private ArrayList items = new ArrayList();

    EntryAdapter(Activity activity) {
        this.activity = activity;
    }

    /** The row's text. */
    abstract String text(Object item);

    void setItems(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        view.setPadding(8, 8, 8, 8);
        view.setText(text(items.get(position)));
        return view;
    }
}
