/*
 * Receives the loaded saves and brings the saved-sessions tab up to date. The fragment and its
 * adapter both get the list, and the subtitle shows the count. The empty-state image shows only
 * when there are no saves, and clear is enabled only when there are some.
 */
package com.selmevel.android.apluscommon;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Hands the saved sessions to the tab: its list, its count and its clear button.
 */
class SavesLoadedCallback implements com.selmevel.android.exam.SavesLoadedCallback {
    final StatesFragment fragment;

    SavesLoadedCallback(StatesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSavesLoaded(ArrayList entries) {
        fragment.setItems(entries);
        fragment.adapter.setItems(entries);
        TextView subtitle = (TextView) fragment.rootView.findViewById(R.id.aplusf_subtitle);
        ImageView image = (ImageView) fragment.rootView.findViewById(R.id.aplusf_iv);
        Button clear = (Button) fragment.rootView.findViewById(R.id.aplusf_clear);
        // Three saves give "3" followed by the count text; an empty list gets the no-entries text
        // instead.
        subtitle.setText(entries.isEmpty() ? fragment.getText(R.string.fhistory_noentries)
                : entries.size() + fragment.getText(R.string.fhistory_nrofentries).toString());
        // INVISIBLE rather than GONE, so the image keeps its space in the layout.
        image.setVisibility(entries.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        clear.setEnabled(!entries.isEmpty());
    }
}
