package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

/**
 * No password: the exam the saved session started closes.
 */
class StatesPasswordCancelListener implements DialogInterface.OnClickListener {
    final StatesFragment fragment;

    StatesPasswordCancelListener(StatesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.getActivity().finishActivity(5678);
    }
}
