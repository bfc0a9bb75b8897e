/*
 * Dialog button handler that calls the owning activity's reset method on any click and does not
 * dismiss the dialog itself.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

class ResetDialogListener implements DialogInterface.OnClickListener {
  final HistoryActivity owner;

  ResetDialogListener(HistoryActivity owner) {
    this.owner = owner;
  } //ResetDialogListener()

  @Override
  public void onClick(DialogInterface dialog, int item) {
    owner.reset();
  } //onClick()
} //class ResetDialogListener
