package com.selmevel.android.apluscommon;

import android.view.View;
import android.widget.AdapterView;

class EntryItemClickListener implements AdapterView.OnItemClickListener {
    final HistoryFragment fragment;

    EntryItemClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.showEntryMenu(position);
    }
}
