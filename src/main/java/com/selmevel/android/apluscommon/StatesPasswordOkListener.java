package com.selmevel.android.apluscommon;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Only the right password lets the exam stay; a wrong one cancels.
 */
class StatesPasswordOkListener implements DialogInterface.OnClickListener {
    final StatesFragment fragment;
    private final EditText input;
    private final StatesPasswordCancelListener cancel;

    StatesPasswordOkListener(StatesFragment fragment, EditText input, StatesPasswordCancelListener cancel) {
        this.fragment = fragment;
        this.input = input;
        this.cancel = cancel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!input.getText().toString().equals(fragment.buildKey())) {
            cancel.onClick(dialog, which);
        }
    }
}
