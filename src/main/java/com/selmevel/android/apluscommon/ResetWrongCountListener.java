/*
 * After the user confirms, clears the per-question wrong counts and stores them, then puts the
 * saved wrongCount setting and its field back to 1.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

import com.selmevel.android.exam.ExamUtils;
import com.selmevel.android.vcelibrary.Vce;

class ResetWrongCountListener implements DialogInterface.OnClickListener {
    final ResetWrongQuestionsClickListener owner;
    private final SharedPreferences preferences;
    private final EditText countText;
    
    ResetWrongCountListener(ResetWrongQuestionsClickListener listener, SharedPreferences pref, EditText wrongQuestionsCount) {
        owner = listener;
        preferences = pref;
        countText = wrongQuestionsCount;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Vce.resetWrongCounts();
        ExamUtils.storeCounts(countText.getContext());
        // The value 1 is the same default StartVceActivity.onCreate uses for wrongCount. The field
        // is updated too, so the screen shows it at once.
        preferences.edit().putInt("wrongCount", 1).commit();
        countText.setText("1");
        Toast.makeText(countText.getContext(), R.string.startvce_wrongquestionsreset,
                Toast.LENGTH_SHORT).show();
    }
}
