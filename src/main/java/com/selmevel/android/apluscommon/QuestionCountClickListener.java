package com.selmevel.android.apluscommon;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * N random questions: more than the file holds is refused (the field is set to the most), else
 * N is kept for next time and the run starts once confirmed.
 */
class QuestionCountClickListener implements View.OnClickListener {
    final StartVceActivity activity;
    private final EditText countText;
    private final SharedPreferences preferences;

    QuestionCountClickListener(StartVceActivity activity, EditText countText, SharedPreferences preferences) {
        this.activity = activity;
        this.countText = countText;
        this.preferences = preferences;
    }

    @Override
    public void onClick(View v) {
        int count = Integer.parseInt("0" + countText.getText().toString());
        int max = activity.vceData.getMaxRandomQuestions();
        if (count > max) {
            Toast.makeText(v.getContext(), R.string.startvce_toomanyquestions, Toast.LENGTH_SHORT).show();
            countText.setText("" + max);
        } else {
            preferences.edit().putInt("randomNumber", count).commit();
            new AlertDialog.Builder(v.getContext(), R.style.Dialog_Alert).setTitle(R.string.startvceTake)
                    .setMessage(count + " " + activity.getText(R.string.startvcequestions) + ". "
                            + activity.getText(R.string.startvceProceed))
                    .setPositiveButton(R.string.yes, new QuestionCountConfirmListener(this, count))
                    .setNegativeButton(R.string.cancel, null).show();
        }
    }
}
