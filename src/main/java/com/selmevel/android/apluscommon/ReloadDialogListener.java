/*
 * Dialog button handler that resets the owning activity's state, finishes the activity if
 * finishOnDismiss is set, then dismisses the dialog.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

class ReloadDialogListener implements DialogInterface.OnClickListener {
  final HistoryActivity owner;

  ReloadDialogListener(HistoryActivity owner) {
    this.owner = owner;
  } //ReloadDialogListener()

  @Override
  public void onClick(DialogInterface dialog, int item) {
    owner.resetState();
    
    if (owner.finishOnDismiss)
      owner.finish();

    dialog.dismiss();
  } //onClick()
} //class ReloadDialogListener
