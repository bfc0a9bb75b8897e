/*
 * Compares the typed password with the activity's buildKey value; a mismatch is treated exactly
 * like pressing cancel.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Lets the start screen stay only for the right password; a wrong one cancels.
 */
class StartPasswordOkListener implements DialogInterface.OnClickListener {
    final StartVceActivity activity;
    private final EditText input;
    private final StartPasswordCancelListener cancel;

    StartPasswordOkListener(StartVceActivity activity, EditText input, StartPasswordCancelListener cancel) {
        this.activity = activity;
        this.input = input;
        this.cancel = cancel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A match returns with nothing more done; a mismatch runs the cancel listener, which
        // dismisses the dialog and finishes the activity.
        if (!input.getText().toString().equals(activity.buildKey())) {
            cancel.onClick(dialog, which);
        }
    }
}
