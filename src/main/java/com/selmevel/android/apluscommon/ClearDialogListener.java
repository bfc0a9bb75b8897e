/*
 * Dialog button handler that forwards every click, whatever button index it gets, to the owning
 * history activity's clear method.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

class ClearDialogListener implements DialogInterface.OnClickListener {
  final HistoryActivity owner;

  ClearDialogListener(HistoryActivity owner) {
    this.owner = owner;
  } //ClearDialogListener()

  @Override
  public void onClick(DialogInterface dialog, int item) {
    owner.clear();
  } //onClick()
} //class ClearDialogListener
