package com.selmevel.android.apluscommon;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmevel.android.exam.SaveEntry;

import java.util.ArrayList;

/**
 * The saved-sessions tab's rows: each save's exam file, date, time and completion.
 */
class SavedStatesAdapter extends BaseAdapter {
    private final Activity activity;
    final StatesFragment fragment;
    private ArrayList items = new ArrayList();

    SavedStatesAdapter(Activity activity, StatesFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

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
        SaveEntry entry = (SaveEntry) items.get(position);
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        view.setPadding(8, 8, 8, 8);
        view.setText(entry.directory + "\n" + entry.date + " " + entry.time + "  " + entry.percentText);
        return view;
    }
}
