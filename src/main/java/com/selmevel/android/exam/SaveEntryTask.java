/*
 * Reads a save back off the main thread, then hands the rebuilt ExamRange, or null when the file
 * could not be read, to the callback on the main thread, together with the entry and the replace
 * flag.
 */
package com.selmevel.android.exam;

import android.os.AsyncTask;

import com.selmevel.android.vcelibrary.VQuestion;
import com.selmevel.android.vcelibrary.Vce;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * Reads a save back, in SaveWriteTask's order, into the loaded exam file.
 */
class SaveEntryTask extends AsyncTask<SaveEntry, Void, ExamRange> {
    private final EntryCallback callback;
    private final boolean replace;
    private SaveEntry entry;

    SaveEntryTask(EntryCallback callback, boolean replace) {
        this.callback = callback;
        this.replace = replace;
    }

    @Override
    protected ExamRange doInBackground(SaveEntry... entries) {
        entry = entries[0];
        // The save directory, then the exam's folder, then the save's own file name.
        File file = new File(ExamUtils.getSaveDirectory() + File.separator + entry.directory
                + File.separator + entry.fileName);
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            ExamRange state = new ExamRange();
            state.examNr = in.readInt();
            state.setletNr = in.readInt();
            // The section count is stored as -n-1: -1 gives 0 and leaves sectionNr null, -3 gives
            // 2.
            int answers = -in.readInt() - 1;
            state.curPosition = in.readInt();
            // Each question of the loaded exam reads its own record in order, so the save must
            // match the exam file now in Vce.current; count ends as the number of questions.
            for (VQuestion question : Vce.current.getAllQuestions()) {
                question.read(in);
                state.count++;
            }
            state.rangeStart = in.readInt();
            state.rangeNumber = in.readInt();
            if (answers > 0) {
                state.sectionNr = new int[answers];
                for (int i = 0; i < answers; i++) {
                    state.sectionNr[i] = in.readInt();
                }
            }
            return state;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(ExamRange state) {
        callback.onStateLoaded(state, entry, replace);
    }
}
