/*
 * Each save goes through three steps: before running, the task purges auto saves and joins the
 * pending queue; in the background it names the save and writes it; afterwards it leaves the
 * queue.
 */
package com.selmevel.android.exam;

import android.os.AsyncTask;
import android.os.Bundle;

import com.selmevel.android.vcelibrary.Vce;

import java.io.File;

/**
 * Names a save after its time, completion and run (SaveManager.parseSaveName reads the name
 * back) and has SaveWriteTask write it in the exam's save folder.
 */
class StartSaveTask extends AsyncTask<Bundle, Void, Void> {

    @Override
    protected void onPreExecute() {
        SaveManager.purgeAutoSaves();
        SaveQueue.getPending().add(this);
    }

    @Override
    protected Void doInBackground(Bundle... params) {
        Bundle save = params[0];
        Vce game = Vce.current;
        // Reads "4" before the line below overwrites it; a true "17" adds 200, so 40 becomes 240.
        int percent = SaveManager.completionPercent(game, save.getInt("4"))
                + (save.getBoolean("17") ? 200 : 0);
        String name = SaveConstants.PREFIX + "." + System.currentTimeMillis() + "." + percent + "."
                + save.getLong("12") + "." + (save.getInt("13") + 4096 * save.getInt("14"));
        save.putString("0", ExamUtils.getSaveDirectory() + File.separator + game.getFileName()
                + File.separator + name);
        save.putInt("4", save.getInt("5"));
        new SaveWriteTask().writeSave(save);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        SaveQueue.getPending().remove(this);
    }
}
