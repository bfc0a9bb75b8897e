package com.selmevel.android.apluscommon;

import android.view.View;

import com.selmevel.android.apluscommon.objects.VExamSpinner;

/**
 * Takes the exam chosen in the details drawer.
 */
class ExamsClickListener implements View.OnClickListener {
    final StartVceActivity activity;
    private final VExamSpinner spinner;

    ExamsClickListener(StartVceActivity activity, VExamSpinner spinner) {
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override
    public void onClick(View v) {
        int exam = spinner.getExam();
        activity.startExam(exam, activity.vceData.isStudyMode() && exam > -1 ? 0 : -1, null, 0, 0, 0, 0);
    }
}
