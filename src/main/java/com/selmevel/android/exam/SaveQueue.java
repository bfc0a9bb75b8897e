/*
 * Holds each StartSaveTask from its onPreExecute to its onPostExecute; getPending returns the live
 * list itself, not a copy.
 */
package com.selmevel.android.exam;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The saves being written.
 */
final class SaveQueue {
    private static final ArrayList<StartSaveTask> pending = new ArrayList<StartSaveTask>();

    private SaveQueue() {
    }

    static Collection<StartSaveTask> getPending() {
        return pending;
    }
}
