/*
 * Lists saves on a background thread through SaveManager.listSaves, then deliverResult hands the
 * list, sorted by timestamp, to the listener from onPostExecute.
 */
package com.selmevel.android.exam;

import android.os.AsyncTask;

import java.util.ArrayList;

/**
 * Loads the saves in the background.
 */
class LoadSavesTask extends AsyncTask<Void, Void, ArrayList> {
    private SavesLoadedCallback listener;

    LoadSavesTask (SavesLoadedCallback listener) {
        this.listener = listener;
    }

    protected ArrayList loadInBackground (Void... something) {
        return SaveManager.listSaves();
    }

    protected void deliverResult (ArrayList saves) {
        super.onPostExecute (saves);
        // With no listener the loaded list is dropped; listener exceptions are caught and ignored.
        if (listener != null) {
            try {
                listener.onSavesLoaded (saves);
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected ArrayList doInBackground(Void... params) {
        return loadInBackground (params);
    }

    @Override
    protected void onPostExecute(ArrayList saves) {
        deliverResult (saves);
    }
}
