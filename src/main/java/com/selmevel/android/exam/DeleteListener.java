/*
 * Callback that ExamSession.deleteFile invokes right after its delete attempt, whatever the
 * outcome.
 */
package com.selmevel.android.exam;

/**
 * Told when an exam file has been deleted.
 */
public interface DeleteListener {
    void onDeleted();
}
