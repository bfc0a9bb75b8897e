/*
 * ExamTask calls it from onPostExecute when no entry listener is set; a failed read gives 0.
 */
package com.selmevel.android.exam;

/**
 * Told when an exam file has been loaded for it: 1000 means loaded.
 */
public interface ExamListener {
    void onExamRequested(int type);
}
