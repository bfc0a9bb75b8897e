/*
 * ExamSession.open calls startExam with the range and slot of the history entry that load read
 * last.
 */
package com.selmevel.android.exam;

/**
 * Starts the exam of a history entry that has been opened.
 */
public interface SessionListener {
    void startExam(ExamRange range, SaveSlot slot);

    void onSessionEnded();
}
