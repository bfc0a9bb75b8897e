/*
 * Confirms removing every save. The deletion goes to SaveManager with this object as its callback,
 * and only when that reports done is the fragment's list read again.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

import com.selmevel.android.exam.DoneCallback;
import com.selmevel.android.exam.SaveManager;

/**
 * Removes every saved session, then lists them again.
 */
class RemoveAllConfirmListener implements DialogInterface.OnClickListener, DoneCallback {
    final StatesFragment fragment;

    RemoveAllConfirmListener(StatesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Passing this as the callback means onDone below refreshes the list once deleteAllSaves
        // has finished.
        SaveManager.deleteAllSaves(this);
    }

    @Override
    public void onDone() {
        fragment.refreshList();
    }
}
