/*
 * Backs out of the remove-all question: the dialog is dismissed and no save is touched, so the
 * list stays as it was.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

class RemoveAllCancelListener implements DialogInterface.OnClickListener {
    final StatesFragment fragment;

    RemoveAllCancelListener(StatesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
