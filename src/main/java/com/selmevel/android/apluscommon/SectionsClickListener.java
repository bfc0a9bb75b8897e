/*
 * Starts an exam limited to one section: the spinner's chosen section number goes to startExam as
 * a one-element array, with every other argument left at -1 or 0.
 */
package com.selmevel.android.apluscommon;

import android.view.View;

import com.selmevel.android.apluscommon.objects.VSectionSpinner;

/**
 * Takes the questions of the section chosen in the details drawer.
 */
class SectionsClickListener implements View.OnClickListener {
    final StartVceActivity activity;
    private final VSectionSpinner spinner;

    SectionsClickListener(StartVceActivity activity, VSectionSpinner spinner) {
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override
    public void onClick(View v) {
        activity.startExam(-1, -1, new int[] {spinner.getSection()}, 0, 0, 0, 0);
    }
}
