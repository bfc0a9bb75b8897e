/*
 * Runs once the saves for one exam file are gone: it deletes the file itself through ExamSession
 * and hands over to FileDeletedCallback, which reaches the activity through this object's owner.
 */
package com.selmevel.android.apluscommon;

import android.content.Context;

import com.selmevel.android.exam.DoneCallback;
import com.selmevel.android.exam.ExamSession;

class DeleteFileCallback implements DoneCallback {
    final DeleteFileListener owner;
    private final Context context;
    private final String vceName;
    
    DeleteFileCallback(DeleteFileListener listener, Context ctx, String vceName) {
        owner = listener;
        context = ctx;
        this.vceName = vceName;
    }

    @Override
    public void onDone() {
        ExamSession.deleteFile(
                context, 
                vceName, 
                new FileDeletedCallback(this, context));
    }
}
