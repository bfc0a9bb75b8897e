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
            Toast.makeText(v.getContext(), CommonStrings.startvce_toomanyquestions, Toast.LENGTH_SHORT).show();
            countText.setText("" + max);
        } else {
            preferences.edit().putInt("randomNumber", count).commit();
            new AlertDialog.Builder(v.getContext(), StyleRes.Dialog_Alert).setTitle(CommonStrings.startvceTake)
                    .setMessage(count + " " + activity.getText(CommonStrings.startvcequestions) + ". "
                            + activity.getText(CommonStrings.startvceProceed))
                    .setPositiveButton(CommonStrings.yes, new QuestionCountConfirmListener(this, count))
                    .setNegativeButton(CommonStrings.cancel, null).show();
        }
    }
}
