/*
 * Saves the confirmed question range and starts the exam over it.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class RangeConfirmListener implements DialogInterface.OnClickListener {
    final RangeClickListener owner;
    private final SharedPreferences preferences;
    private final int rangeNumber;
    private final int rangeStart;
    
    RangeConfirmListener(RangeClickListener listener, SharedPreferences pref, int rangeNumber, int rangeStart) {
        owner = listener;
        preferences = pref;
        this.rangeNumber = rangeNumber;
        this.rangeStart = rangeStart;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // commit writes synchronously. StartVceActivity.onCreate reads these two keys back to
        // prefill the range fields next time.
        preferences.edit().putInt("rangeNumber", rangeNumber)
                .putInt("rangeStart", rangeStart).commit();
        // Exam and setlet are -1 and the count is 0, so only the range extras are added. A seed is
        // drawn only if shuffle_questions is on.
        owner.activity.startExam(-1, -1, null, 0, 0, rangeStart, rangeNumber);
    }
}
