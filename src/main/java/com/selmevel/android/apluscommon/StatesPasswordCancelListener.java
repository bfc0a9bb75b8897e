/*
 * Closes the saved-session password dialog. Nothing is started and no save is deleted, and
 * StatesPasswordOkListener reuses this for a wrong password.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

/**
 * No password: the dialog closes and the saved session does not start.
 */
class StatesPasswordCancelListener implements DialogInterface.OnClickListener {
    final StatesFragment fragment;

    StatesPasswordCancelListener(StatesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
