/*
 * SaveEntryTask calls it on the main thread, with a null selection when the save could not be
 * read.
 */
package com.selmevel.android.exam;

/**
 * Told when a saved session has been read back into the loaded file.
 */
public interface EntryCallback {
    void onStateLoaded(ExamRange selection, SaveEntry entry, boolean replace);
}
