/*
 * Dismisses the password dialog and then finishes the start activity, so backing out of the
 * password leaves the start screen altogether. StartPasswordOkListener reuses it for a wrong
 * password.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

/**
 * No password, no exam: the start screen closes.
 */
class StartPasswordCancelListener implements DialogInterface.OnClickListener {
    final StartVceActivity activity;

    StartPasswordCancelListener(StartVceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
