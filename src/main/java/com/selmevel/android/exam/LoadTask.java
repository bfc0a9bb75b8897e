/*
 * Loads exam entries off the main thread. doInBackground passes the query and the first Boolean
 * parameter to ExamRepository.loadEntries. onPostExecute then hands the resulting list to the
 * ResultCallback through deliverResult.
 */
package com.selmevel.android.exam;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

class LoadTask extends AsyncTask {
    private Context context;

    private String query;

    private final ResultCallback listener;

    public LoadTask(final Context context, final String query, final ResultCallback listener) {
        this.listener = listener;
        this.context = context;
        this.query = query;
    }

    /**
     * params must hold at least one element, and params[0] is the flag passed to loadEntries.
     */
    protected ArrayList loadInBackground(final Boolean... params) {
        return ExamRepository.loadEntries(this.context, this.query, params[0]);
    }

    protected void deliverResult(final ArrayList result) {
        super.onPostExecute(result);

        // Any exception thrown by the callback is caught and discarded, so it does not propagate.
        if (this.listener != null) try {
            this.listener.onResult(result);
        }
        catch (final Exception ex) {
        }
    }

    @Override
    protected Object doInBackground(final Object[] params) {
        return this.loadInBackground((Boolean[]) params);
    }

    @Override
    protected void onPostExecute(final Object result) {
        this.deliverResult((ArrayList) result);
    }
}
