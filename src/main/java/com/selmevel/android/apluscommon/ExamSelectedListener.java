package com.selmevel.android.apluscommon;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

/**
 * The exam chosen in the start screen's list: 0 all, n the n-th exam (singleExam).
 */
class ExamSelectedListener implements AdapterView.OnItemSelectedListener {
    final StartVceActivity activity;
    private final Spinner spinner;

    ExamSelectedListener(StartVceActivity activity, Spinner spinner) {
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.singleExam = spinner.getSelectedItemPosition();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
