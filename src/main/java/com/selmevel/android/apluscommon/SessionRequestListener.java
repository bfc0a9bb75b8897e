/*
 * Passes a tapped history position straight on to HistoryFragment.onEntryClicked, which does the
 * loading; nothing is checked here.
 */
package com.selmevel.android.apluscommon;

/**
 * The history entry asked for is there: it is loaded and run.
 */
public class SessionRequestListener implements SessionCallback {
    final HistoryFragment fragment;

    SessionRequestListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEntryClicked(int position) {
        fragment.onEntryClicked(position);
    }
}
