/*
 * Dialog button handler that finishes the owning activity when its finishOnDismiss flag is set,
 * then dismisses the dialog in either case.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {
  final HistoryActivity owner;

  FinishDialogListener(HistoryActivity owner) {
    this.owner = owner;
  } //FinishDialogListener()

  @Override
  public void onClick(DialogInterface dialog, int item) {
    if (owner.finishOnDismiss)
      owner.finish();
    
    dialog.dismiss();
  } //onClick()
} //class FinishDialogListener
