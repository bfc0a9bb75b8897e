package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

import com.selmevel.android.exam.ExamSession;

/**
 * Clears the history and shows it again.
 */
class ClearConfirmListener implements DialogInterface.OnClickListener {
    final HistoryFragment fragment;

    ClearConfirmListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ExamSession.clear(fragment.getActivity());
        fragment.loadHistory();
    }
}
