/*
 * Receives the result of opening a Drive file's contents and closes the progress dialog shown
 * while waiting. On success it stores the contents and their stream on the owning activity and
 * starts an exam task that reads that stream.
 */
package com.selmevel.android.apluscommon;

import android.app.Activity;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.drive.DriveApi.DriveContentsResult;
import com.selmevel.android.exam.ExamTask;

class ContentsCallback implements ResultCallback {
  final MetadataCallback parent;
  private final String name;
  private final Activity activity;

  ContentsCallback(MetadataCallback parent, String name, Activity activity) {
    this.parent = parent;
    this.name = name;
    this.activity = activity;
  } //ContentsCallback()

  public void handleContents(DriveContentsResult r) {
    // The dialog is dismissed before the status is checked, so it also closes on failure; clearing
    // the field marks that no dialog is open.
    if (this.parent.owner.progressDialog != null) {
      this.parent.owner.progressDialog.dismiss();
      this.parent.owner.progressDialog = null;
    } 
    
    if (!r.getStatus().isSuccess()) {
      this.parent.owner.showMessage(R.string.googledrive_probopen);
      this.parent.owner.resetState();
      return;
    } else {
      this.parent.owner.driveContents = r.getDriveContents();
      this.parent.owner.inputStream = this.parent.owner.driveContents.getInputStream();
      this.parent.owner.sourceUri = "driveid://localhost/" + this.name;
      ExamTask et = new ExamTask(this.activity, this.parent.owner.inputStream);
      et.execute(new String[] {this.parent.owner.sourceUri});
      return;
    }
  } //handleContents()

  @Override
  public void onResult(Result r) {
    // The cast assumes this callback is attached only to a contents-open result, as
    // MetadataCallback does.
    handleContents((DriveContentsResult)r);
  } //onResult()
} //class ContentsCallback
