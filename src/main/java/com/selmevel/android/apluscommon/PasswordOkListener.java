package com.selmevel.android.apluscommon;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

/**
 * Only the right password starts the exam; a wrong one cancels.
 */
class PasswordOkListener implements DialogInterface.OnClickListener {
    final HistoryFragment fragment;
    private final EditText input;
    private final PasswordCancelListener cancel;
    private final Intent exam;

    PasswordOkListener(HistoryFragment fragment, EditText input, PasswordCancelListener cancel, Intent exam) {
        this.fragment = fragment;
        this.input = input;
        this.cancel = cancel;
        this.exam = exam;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!input.getText().toString().equals(fragment.buildLabel())) {
            cancel.onClick(dialog, which);
        } else {
            fragment.getActivity().startActivityForResult(exam, 2345);
        }
    }
}
