package com.selmevel.android.apluscommon;

import android.view.View;
import android.widget.AdapterView;

class EntryClickListener implements AdapterView.OnItemClickListener {
    final StatesFragment fragment;

    EntryClickListener(StatesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.showEntryMenu(position);
    }
}
