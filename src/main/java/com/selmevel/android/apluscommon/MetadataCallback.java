/*
 * Checks the metadata result for a Drive id as the first step of reading a Drive file. On a
 * failure or a folder it shows a message and resets the owner's state; otherwise it opens the file
 * read-only. A progress dialog that cannot be cancelled stays up while the open is pending. The
 * opened contents go to ContentsCallback, which dismisses that dialog.
 */
package com.selmevel.android.apluscommon;

import android.app.Activity;
import android.app.ProgressDialog;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.DriveResource.MetadataResult;
import com.google.android.gms.drive.Metadata;

class MetadataCallback implements ResultCallback {
  private final Activity activity;
  private final DriveId driveId;
  final HistoryActivity owner;

  MetadataCallback(HistoryActivity owner, Activity activity, DriveId driveId) {
    this.owner = owner;
    this.activity = activity;
    this.driveId = driveId;
  } //MetadataCallback()

  public void handleMetadata(MetadataResult r) {
    if (!r.getStatus().isSuccess()) {
      this.owner.showMessage(R.string.googledrive_probmetadata);
      this.owner.resetState();
      return;
    } else {
      Metadata metadata = r.getMetadata();
      // A folder has no contents to open as an exam, so it ends the flow just as a failed status
      // does.
      if (metadata.isFolder()) {
        this.owner.showMessage(R.string.googledrive_isfolder);
        this.owner.resetState();
        return;
      } else {
        String name = metadata.getTitle();
        ContentsCallback contentsCallback = new ContentsCallback(this, name, this.activity);
        // The dialog is kept on the owner so ContentsCallback can dismiss it; setCancelable(false)
        // stops the back button from closing it while the open is pending.
        this.owner.progressDialog = new ProgressDialog(this.activity, R.style.Dialog_Alert);
        this.owner.progressDialog.setCancelable(false);
        this.owner.progressDialog.setProgressStyle(0);
        this.owner.progressDialog.setMessage(this.owner.getText(R.string.googledrive_retrieving));
        this.owner.progressDialog.show();
        this.owner.driveFile = this.driveId.asDriveFile();
        // The file opens read-only with no progress listener, and its result arrives later through
        // the contents callback.
        this.owner.driveFile.open(this.owner.apiClient, DriveFile.MODE_READ_ONLY, null).setResultCallback(contentsCallback);
        return;
      }
    }
  } //handleMetadata()

  @Override
  public void onResult(Result r) {
    // The cast assumes this callback is attached only to a metadata request.
    handleMetadata((MetadataResult)r);
  } //onResult()
} //class MetadataCallback
