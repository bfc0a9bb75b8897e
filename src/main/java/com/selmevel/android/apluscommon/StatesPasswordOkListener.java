/*
 * Guards the start of a saved session with a password. A mismatch with the fragment's buildKey
 * value runs the cancel listener. A match starts the prepared exam intent and then deletes the
 * save it replaces.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.selmevel.android.exam.SaveEntry;
import com.selmevel.android.exam.SaveManager;

/**
 * Only the right password starts the saved session (and removes the entry it replaces); a wrong
 * one cancels.
 */
class StatesPasswordOkListener implements DialogInterface.OnClickListener {
    final StatesFragment fragment;
    private final EditText input;
    private final StatesPasswordCancelListener cancel;
    private final Intent exam;
    private final SaveEntry replaced;

    StatesPasswordOkListener(StatesFragment fragment, EditText input, StatesPasswordCancelListener cancel,
            Intent exam, SaveEntry replaced) {
        this.fragment = fragment;
        this.input = input;
        this.cancel = cancel;
        this.exam = exam;
        this.replaced = replaced;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A wrong password ends the same way as cancel: the dialog closes and nothing starts.
        if (!input.getText().toString().equals(fragment.buildKey())) {
            cancel.onClick(dialog, which);
        } else {
            // Started through the hosting activity, so the result for request code 5678 arrives in
            // that activity's onActivityResult, not the fragment's.
            fragment.getActivity().startActivityForResult(exam, 5678);
            // Null means there is no entry to replace; otherwise that save is deleted right after
            // the exam is started.
            if (replaced != null) {
                SaveManager.deleteSave(replaced);
            }
        }
    }
}
