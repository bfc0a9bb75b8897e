package com.selmevel.android.apluscommon;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmevel.android.exam.ExamSession;

import java.util.ArrayList;

/**
 * The history tab's rows: each run's date and time, exam and score.
 */
class HistoryAdapter extends BaseAdapter {
    private final Activity activity;
    final HistoryFragment fragment;
    private ArrayList items = new ArrayList();

    HistoryAdapter(Activity activity, HistoryFragment fragment) {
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
        ExamSession session = (ExamSession) items.get(position);
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        view.setPadding(8, 8, 8, 8);
        view.setText(session.getTitle() + "\n" + session.getSubtitle());
        return view;
    }
}
