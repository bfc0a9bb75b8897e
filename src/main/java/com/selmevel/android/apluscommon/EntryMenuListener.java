package com.selmevel.android.apluscommon;

import com.selmevel.android.exam.ExamSession;

/**
 * An entry's menu. History: 0 retake, 2 delete. Saved sessions: 0 retake and keep, 1 retake and
 * remove, 2 delete.
 */
class EntryMenuListener implements SelectionListener {
    private final HistoryFragment history;
    private final StatesFragment states;
    private final int position;

    EntryMenuListener(HistoryFragment fragment, int position) {
        this.history = fragment;
        this.states = null;
        this.position = position;
    }

    EntryMenuListener(StatesFragment fragment, int position) {
        this.history = null;
        this.states = fragment;
        this.position = position;
    }

    @Override
    public void onSelected(LayerDialog layerDialog, int answer) {
        if (history != null) {
            if (answer == 0) {
                history.requestEntry(position);
            } else if (answer == 2) {
                ExamSession.delete(history.getActivity(), position);
                history.loadHistory();
            }
        } else if (answer == 2) {
            states.removeEntry(position);
        } else {
            states.openItem(position, answer == 1);
        }
    }
}
