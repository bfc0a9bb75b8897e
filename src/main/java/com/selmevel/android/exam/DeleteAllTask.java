/*
 * Deletes saves off the main thread: doInBackground hands the flag to deleteInBackground, and
 * onPostExecute hands off to onDeleteFinished, which runs the callback once deletion is done.
 */
package com.selmevel.android.exam;

import android.os.AsyncTask;

import java.util.ArrayList;

class DeleteAllTask extends AsyncTask<Boolean, Void, Void> {
    private DoneCallback callback;

    DeleteAllTask (DoneCallback callback) {
        this.callback = callback;
    }

    protected Void deleteInBackground (Boolean... shouldPurge) {
        ArrayList saves = SaveManager.listSaves();
        // Needs at least one argument; true deletes only auto saves, while false, as
        // deleteAllSaves passes, deletes every save.
        boolean onlyAuto = shouldPurge[0];
        for (SaveEntry save : (ArrayList<SaveEntry>) saves) {
            if (!onlyAuto || save.auto) {
                SaveManager.deleteSave (save);
            }
        }
        return null;
    }

    protected void onDeleteFinished (Void value) {
        super.onPostExecute (value);
        if (callback != null) {
            // Any exception from the callback is caught and dropped.
            try {
                callback.onDone ();
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected Void doInBackground(Boolean... shouldPurge) {
        return deleteInBackground (shouldPurge);
    }

    @Override
    protected void onPostExecute(Void value) {
        onDeleteFinished (value);
    }
}
