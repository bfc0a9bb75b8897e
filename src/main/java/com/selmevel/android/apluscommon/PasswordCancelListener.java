package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

/**
 * No password: the exam the history started closes.
 */
class PasswordCancelListener implements DialogInterface.OnClickListener {
    final HistoryFragment fragment;

    PasswordCancelListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.getActivity().finishActivity(2345);
    }
}
