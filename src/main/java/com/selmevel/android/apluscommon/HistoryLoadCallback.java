/*
 * Receives the history entries once they have loaded asynchronously and hands them to the fragment
 * and its list adapter. It then updates the header, where the subtitle text, placeholder image and
 * clear button depend on whether any entries exist.
 */
package com.selmevel.android.apluscommon;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmevel.android.exam.EntriesCallback;

import java.util.ArrayList;

class HistoryLoadCallback implements EntriesCallback {
  final HistoryFragment fragment;
  
  HistoryLoadCallback(HistoryFragment fragment) {
    this.fragment = fragment;
  } //HistoryLoadCallback()

  @Override
  public void onHistoryLoaded(ArrayList entries) {
    // Stored on the fragment first, because its entry menu reads entries by position.
    fragment.setEntries(entries);
    
    ///
    /// (1) Provide data to the adapter
    ///
    fragment.adapter.setItems(entries);    

    // rootView is set in onCreateView before that method first calls loadHistory.
    TextView subtitle = (TextView) fragment.rootView.findViewById(R.id.aplusf_subtitle);
    ImageView iv = (ImageView) fragment.rootView.findViewById(R.id.aplusf_iv);
    Button btn = (Button) fragment.rootView.findViewById(R.id.aplusf_clear);
    
    ///
    /// (2) Set subtitle
    ///
    int historySize = entries.size();
    
    // For three entries the subtitle is 3 followed by the nrofentries text; an empty list shows
    // the placeholder image and disables the clear button.
    if (historySize > 0) {
      subtitle.setText(Integer.valueOf(historySize).toString() +
          fragment.getActivity().getResources().getText(R.string.fhistory_nrofentries));
      iv.setVisibility(View.INVISIBLE);
      btn.setEnabled(true);
    }
    else {
      subtitle.setText(fragment.getActivity().getResources().getText(R.string.fhistory_noentries));
      iv.setVisibility(View.VISIBLE);
      btn.setEnabled(false);
    }
  } //onHistoryLoaded()
} //class HistoryLoadCallback
