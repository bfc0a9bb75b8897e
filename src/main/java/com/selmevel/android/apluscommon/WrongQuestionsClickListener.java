/*
 * Starts an exam on the questions answered wrong at least the typed number of times, saving that
 * number under "wrongCount" first.
 */
package com.selmevel.android.apluscommon;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

/**
 * Takes the questions answered wrong at least N times; N is kept for next time.
 */
class WrongQuestionsClickListener implements View.OnClickListener {
    final StartVceActivity activity;
    private final EditText countText;
    private final SharedPreferences preferences;

    WrongQuestionsClickListener(StartVceActivity activity, EditText countText, SharedPreferences preferences) {
        this.activity = activity;
        this.countText = countText;
        this.preferences = preferences;
    }

    @Override
    public void onClick(View v) {
        // Prefixing "0" makes an empty field read as 0, and "3" becomes "03", which parses as 3.
        int count = Integer.parseInt("0" + countText.getText().toString());
        // commit writes synchronously, so the count is stored before the exam starts.
        preferences.edit().putInt("wrongCount", count).commit();
        activity.startExam(-1, -1, null, 0, count, 0, 0);
    }
}
