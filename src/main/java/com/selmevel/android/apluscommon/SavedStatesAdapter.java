/*
 * Builds each saved session's row text for EntryAdapter: the exam directory on one line, then
 * date, time and completion on the next.
 */
package com.selmevel.android.apluscommon;

import android.app.Activity;

import com.selmevel.android.exam.SaveEntry;

/**
 * The saved-sessions tab's rows: each save's exam file, date, time and completion.
 */
class SavedStatesAdapter extends EntryAdapter {
    SavedStatesAdapter(Activity activity, StatesFragment fragment) {
        super(activity);
    }

    @Override
    String text(Object item) {
        // Items must be SaveEntry objects; the cast fails on anything else.
        SaveEntry entry = (SaveEntry) item;
        return entry.directory + "\n" + entry.date + " " + entry.time + "  " + entry.percentText;
    }
}
