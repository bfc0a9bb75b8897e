/*
 * ExamSession.loadAll calls it from onPostExecute with the entries its worker thread parsed.
 */
package com.selmevel.android.exam;

import java.util.ArrayList;

/**
 * Receives the history entries (ExamSession), newest first, on the main thread.
 */
public interface EntriesCallback {
    void onHistoryLoaded(ArrayList entries);
}
