/*
 * ExamTask tells it, not any ExamListener, whenever the task was built for a SaveEntry; a failure
 * gives 0.
 */
package com.selmevel.android.exam;

/**
 * Told when the exam file of a saved session has been loaded (1000) or could not be.
 */
public interface EntryTaskListener {
    void onEntryTaskResult(int code, SaveEntry entry, boolean replace);
}
