package com.selmevel.android.apluscommon;

import android.app.Activity;

import com.selmevel.android.exam.ExamSession;

/**
 * The history tab's rows: each run's date and time, exam and score.
 */
class HistoryAdapter extends EntryAdapter {
    HistoryAdapter(Activity activity, HistoryFragment fragment) {
        super(activity);
    }

    @Override
    String text(Object item) {
        ExamSession session = (ExamSession) item;
        return session.getTitle() + "\n" + session.getSubtitle();
    }
}
