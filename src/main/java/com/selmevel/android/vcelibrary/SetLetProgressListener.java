/*
 * Receives set-let reading progress as a total and a count done.
 */
package com.selmevel.android.vcelibrary;

/**
 * Told how many of an exam's set-lets have been read.
 */
interface SetLetProgressListener {
    void updateProgress(int total, int current);
}
