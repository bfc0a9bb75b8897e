/*
 * Closes the range dialog without taking the range: onClick only dismisses the dialog, so nothing
 * the owner holds is changed.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

/**
 * The range is not taken.
 */
class RangeCancelListener implements DialogInterface.OnClickListener {
    final RangeClickListener owner;

    RangeCancelListener(RangeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
