package com.selmevel.android.apluscommon;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Only the right password lets the exam stay; a wrong one cancels.
 */
class PasswordOkListener implements DialogInterface.OnClickListener {
    final HistoryFragment fragment;
    private final EditText input;
    private final PasswordCancelListener cancel;

    PasswordOkListener(HistoryFragment fragment, EditText input, PasswordCancelListener cancel) {
        this.fragment = fragment;
        this.input = input;
        this.cancel = cancel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!input.getText().toString().equals(fragment.buildLabel())) {
            cancel.onClick(dialog, which);
        }
    }
}
