package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

/**
 * No password: the dialog closes and the retake does not start.
 */
class PasswordCancelListener implements DialogInterface.OnClickListener {
    final HistoryFragment fragment;

    PasswordCancelListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
