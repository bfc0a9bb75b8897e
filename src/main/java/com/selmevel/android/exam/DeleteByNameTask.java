/*
 * Deletes every save whose directory name equals the given string off the main thread, then runs
 * the callback from onPostExecute via onDeleteFinished.
 */
package com.selmevel.android.exam;

import android.os.AsyncTask;

import java.util.ArrayList;

class DeleteByNameTask extends AsyncTask<String, Void, Void> { 
    private DoneCallback callback;

    DeleteByNameTask (DoneCallback callback) {
        this.callback = callback;
    }

    protected Void deleteInBackground (String... name) {
        ArrayList saves = SaveManager.listSaves();
        // Only name[0] is compared; a name matching no directory deletes nothing.
        for (int i = saves.size() - 1; i >= 0; i--) {
            if (((SaveEntry) saves.get (i)).directory.equals (name[0])) {
                SaveManager.deleteSave ((SaveEntry) saves.get (i));
            }
        }
        return null;
    }

    protected void onDeleteFinished (Void value) {
        super.onPostExecute (value);
        if (callback != null) {
            // Any exception from the callback is caught and ignored.
            try {
                callback.onDone ();
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected Void doInBackground(String... params) {
        return deleteInBackground (params);
    }

    @Override
    protected void onPostExecute(Void value) {
        onDeleteFinished (value);
    }
}
