package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

/**
 * The file stays.
 */
class DeleteCancelListener implements DialogInterface.OnClickListener {
    final StartVceActivity activity;

    DeleteCancelListener(StartVceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
