/*
 * Last step of the delete chain: once the exam file is gone, it reloads the file list, shows a
 * toast and closes the start activity.
 */
package com.selmevel.android.apluscommon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.selmevel.android.exam.DeleteListener;
import com.selmevel.android.exam.FileList;

class FileDeletedCallback implements DeleteListener {
    final DeleteFileCallback owner;
    private final Context context;
    
    FileDeletedCallback(DeleteFileCallback callback, Context ctx) {
        owner = callback;
        context = ctx;
    }

    @Override
    public void onDeleted() {
        FileList.refresh();
        Toast.makeText(context, R.string.startvce_filedeleted, 
                Toast.LENGTH_SHORT).show();
        // The activity's own launching intent goes back as result data with RESULT_OK just before
        // finish(), reached through DeleteFileCallback and DeleteFileListener.
        Intent startActivityIntent = owner.owner.activity.getIntent();
        owner.owner.activity.setResult(Activity.RESULT_OK, startActivityIntent);
        owner.owner.activity.finish();
    }
}
