/*
 * Starts the exam from the start screen's take button, on all exams or the single one chosen.
 */
package com.selmevel.android.apluscommon;

import android.view.View;

/**
 * Takes all exams, or the one chosen; a case-study exam from its first set-let on.
 */
class TakeExamClickListener implements View.OnClickListener {
    final StartVceActivity activity;

    TakeExamClickListener(StartVceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // singleExam counts from 1: a value of 0 gives -1, meaning all exams, and 2 gives exam
        // index 1.
        int exam = activity.singleExam - 1;
        // The second argument is 0 only in study mode with one exam chosen; with all exams, or
        // outside study mode, it is -1.
        activity.startExam(exam, activity.vceData.isStudyMode() && exam > -1 ? 0 : -1, null, 0, 0, 0, 0);
    }
}
