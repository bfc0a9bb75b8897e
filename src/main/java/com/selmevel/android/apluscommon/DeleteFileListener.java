/*
 * Handles the yes button of the delete dialog: it takes the exam's file name from the activity's
 * current data, deletes the saves with that name first, and leaves the file deletion to
 * DeleteFileCallback.
 */
package com.selmevel.android.apluscommon;

import android.content.Context;
import android.content.DialogInterface;

import com.selmevel.android.exam.SaveManager;

class DeleteFileListener implements DialogInterface.OnClickListener {
    final StartVceActivity activity;
    private final Context context;

    DeleteFileListener(StartVceActivity host, Context ctx) {
        activity = host;
        context = ctx;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String vceName = activity.vceData.getFileName();
        SaveManager.deleteSavesNamed(vceName, new DeleteFileCallback(this, context, vceName));
    }
}
