/*
 * Checks a question range typed by the user, then either corrects the fields or asks for
 * confirmation before starting the exam over that range.
 */
package com.selmevel.android.apluscommon;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

    /**
     * StartVceActivity passes the range-count field as fromText and the range-start field as
     * toText. So from is the number of questions and to is the first question.
     */
    class RangeClickListener implements View.OnClickListener {
        final StartVceActivity activity;
        private final EditText fromText;
        private final EditText toText;
        private final SharedPreferences preferences;

        RangeClickListener(StartVceActivity host, EditText fromText, EditText toText, SharedPreferences pref) {
            activity = host;
            this.fromText = fromText;
            this.toText = toText;
            preferences = pref;
        }

        @Override
        public void onClick(View v) {
            // An empty field counts as 0, as in QuestionCountClickListener.
            int from = Integer.parseInt("0" + fromText.getText().toString());
            int to = Integer.parseInt("0" + toText.getText().toString());
            // The range is too long when its last question, start plus count minus one, passes the
            // total. Example: 50 questions, count 20 and start 40 give 59 > 50.
            if (activity.vceData.getQuestionCount() < (from + to) - 1) {
                Toast.makeText(
                        v.getContext(), 
                        R.string.startvce_toomanyquestions, Toast.LENGTH_SHORT).show();
                // A start at or past the total is clamped to the total.
                if (to >= activity.vceData.getQuestionCount()) {
                    toText.setText("" + activity.vceData.getQuestionCount());
                }
                // The count shrinks to what fits from the start. The start is read back from the
                // field because it may just have been clamped. With 50 questions and start 40, the
                // count becomes 50 + 1 - 40 = 11.
                fromText.setText("" + (activity.vceData.getQuestionCount() + 1 - Integer.parseInt("0" + toText.getText().toString())));
            } else {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(v.getContext(), R.style.Dialog_Alert);
                alertDialog.setTitle(R.string.startvceTake);
                StringBuilder message = new StringBuilder("");
                message.append(from);
                message.append(activity.getText(R.string.startvceQuestionsStartingAtQuestion));
                message.append(to);
                message.append(".\n\n");
                message.append(activity.getText(R.string.startvceProceed));
                alertDialog.setMessage(message.toString());
                alertDialog.setNegativeButton(R.string.cancel, new RangeCancelListener(this));
                // RangeConfirmListener receives from as its count and to as its start.
                alertDialog.setPositiveButton(R.string.yes, new RangeConfirmListener(this, preferences, from, to));
                alertDialog.show();
            }
        }
    }
