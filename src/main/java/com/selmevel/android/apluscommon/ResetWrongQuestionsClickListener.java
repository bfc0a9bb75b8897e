/*
 * Puts a yes/cancel alert in front of resetting the wrong-answer counts. The reset itself is left
 * to ResetWrongCountListener, which gets the same preferences and count field this listener was
 * built with, along with the listener itself.
 */
package com.selmevel.android.apluscommon;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

/**
 * Asks before the wrong-answer counts are reset (ResetWrongCountListener).
 */
class ResetWrongQuestionsClickListener implements View.OnClickListener {
    final StartVceActivity activity;
    private final SharedPreferences preferences;
    private final EditText countText;

    ResetWrongQuestionsClickListener(StartVceActivity activity, SharedPreferences preferences, EditText countText) {
        this.activity = activity;
        this.preferences = preferences;
        this.countText = countText;
    }

    @Override
    public void onClick(View v) {
        // Cancel has no listener, so it only closes the alert; yes hands this listener, the
        // preferences and the count field on to the reset.
        new AlertDialog.Builder(v.getContext(), R.style.Dialog_Alert).setIcon(Drawables.ic_dialog_alert)
                .setTitle(R.string.reset).setMessage(R.string.fhistory_are_you_sure)
                .setPositiveButton(R.string.yes, new ResetWrongCountListener(this, preferences, countText))
                .setNegativeButton(R.string.cancel, null).show();
    }
}
