package com.selmevel.android.exam;

import android.os.Bundle;

import com.selmevel.android.vcelibrary.VExam;
import com.selmevel.android.vcelibrary.VQuestion;
import com.selmevel.android.vcelibrary.VSetLet;
import com.selmevel.android.vcelibrary.Vce;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class SaveManager {
    /**
     * Builds a save entry from the parts of a save file name.
     *
     * @param fileName the file from which to pull the save information from.
     * @return a filled in return value with save information.
     */
    private static SaveEntry parseSaveName (String fileName) {
        // A save name is dot-separated: prefix, timestamp in milliseconds, percent, an optional
        // long and an optional packed int. Fewer than three parts, or a non-numeric part, throws.
        int progress;

        SaveEntry output = new SaveEntry();
        output.fileName = fileName;
        String[] components = fileName.split ("\\.");
        
        // turn the save timestamp into a date.
        output.timestamp = Long.parseLong (components[1]);
        // format(Object) takes the Long as milliseconds since the epoch and applies the default
        // time zone. Locale.US fixes the digits.
        SimpleDateFormat format = new SimpleDateFormat ("dd-MM-yyyy", Locale.US);
        output.date = format.format (output.timestamp);
        
        // transform the time into a nice, readable,
        // representation.
        format = new SimpleDateFormat ("HH:mm", Locale.US);
        output.time = format.format (output.timestamp);
        
        // the third component holds the save percentage; values above 150
        // mark an auto save and carry an offset of 200.
        output.auto = false;
        progress = Integer.parseInt (components[2]);
        if (progress > 150) {
            // For example, 275 becomes "75% (auto save)" and 80 becomes "80%".
            progress -= 200;
            output.auto = true;
            output.percentText = progress + "% (auto save)";
        } else {
            output.percentText = progress + "%";
        }
        
        // the fifth component packs two values: the low 12 bits
        // and the rest.
        if (components.length > 4) {
            int extra = Integer.parseInt (components[4]);
            // For example, 8200 = 2 * 4096 + 8 gives low 8 and high 2. A negative value gives a
            // negative low.
            output.low = (extra % 4096);
            output.high = extra / 4096;
        }
        
        // Without a fourth part, extra keeps its default.
        if (components.length > 3) {
            output.extra = Long.parseLong (components[3]);
        }
        return output;
    }
    
    /**
     * Scans each child of the save directory one level deep and returns SaveEntry objects sorted
     * oldest first. Each entry records its subdirectory name.
     */
    public static ArrayList listSaves () {
        ArrayList output = new ArrayList();
        File file = null;
        File[] children = null;
        FilenameFilter filter = new SavePrefixFilter ();
        FilenameFilter directoryFilter = new DirectoryFilter ();
        
        file = new File (ExamUtils.getSaveDirectory());
        children = file.listFiles (directoryFilter);
        
        if (children != null) {
            SaveEntry save = null;
            for (File directory : children) {
                file = new File (directory.getAbsolutePath ());
                File[] saveFiles = file.listFiles (filter);
                // listFiles returns null when the path is not a directory or cannot be read.
                if (saveFiles != null) {
                    // go through our saves and build our information. to do this,
                    // we take the file name and break it into small parts
                    // which are separated by dots.
                    for (File saveFile : saveFiles) {
                        // build the save entry.
                        save = parseSaveName (saveFile.getName ());
                        save.directory = directory.getName ();
                        output.add (save);
                    }
                }
            }
        }

        // Ascending timestamp, so the oldest save comes first.
        Collections.sort (output, new SaveTimeComparator ());
        return output;
    }
    
    /**
     * Packs the arguments under numeric string keys and runs StartSaveTask. The reading task looks
     * them up by the same names.
     */
    public static void startSave (int globalSetIndex,
                                  int resultIndex,
                                  int[] userAnswers,
                                  int groupIndex,
                                  int choiceIndex,
                                  long hash,
                                  int oldest,
                                  int newest,
                                  int sourceIndex,
                                  int pdfIndex,
                                  boolean backup) {
        // build the bundle.
        Bundle output = new Bundle();
        output.putInt ("1", globalSetIndex);
        output.putInt ("2", resultIndex);
        output.putIntArray ("3", userAnswers);
        output.putInt ("4", groupIndex);
        output.putInt ("5", choiceIndex);
        output.putLong ("12", hash);
        output.putInt ("13", oldest);
        output.putInt ("14", newest);
        output.putInt ("15", sourceIndex);
        output.putInt ("16", pdfIndex);
        output.putBoolean ("17", backup);
        StartSaveTask task = new StartSaveTask ();
        // AsyncTask.execute must be called on the main thread and returns before the save happens.
        task.execute (output);
    }
    
    /**
     * Wrapper method for deleting all of the current saves.
     *
     * @param callback called when the deletion is done.
     */
    public static void deleteAllSaves (DoneCallback callback) {
        // false means every listed save is deleted, not only auto saves.
        new DeleteAllTask (callback).execute (false);
    }
    
    /**
     * Asynchronously runs a task on the given save entry.
     *
     * @param callback callback passed to the task.
     * @param entry the save entry which the user initiated the action from.
     */
    public static void runEntryTask (EntryCallback callback, SaveEntry entry, boolean background) {
        // Does nothing for a null entry.
        if (entry != null && entry.fileName != "") {
            SaveEntryTask task = new SaveEntryTask (callback, background);
            task.execute (entry);
        }
    }
    
    /**
     * Deletes the file of the given save.
     *
     * @param entry the save to delete.
     */
    public static void deleteSave (SaveEntry entry) {
        if (entry == null || entry.fileName == "") {
            return;
        }
        // The path is save directory / entry directory / file name, matching how listSaves found
        // the file.
        File file = new File (ExamUtils.getSaveDirectory()
                                      + File.separator + entry.directory + File.separator + entry.fileName);

        try {
            // delete reports failure by returning false, which is ignored, so a failed delete
            // leaves the file in place.
            file.delete();
        } catch (Exception e) {
        }
    }
    
    /**
     * Start loading the save files.
     *
     * @param callback the callback to call when done loading the saves.
     */
    public static void loadSaves (SavesLoadedCallback callback) {
        // create the async task to load the files.
        LoadSavesTask task = new LoadSavesTask (callback);
        // The callback receives the sorted list on the main thread.
        task.execute();
    }

    /**
     * Delete all of the saves in the directory with a given name.
     *
     * @param name the name of the directory whose saves are deleted.
     * @param callback the callback to run on completion.
     */
    public static void deleteSavesNamed (String name, DoneCallback callback) {
        DeleteByNameTask task = new DeleteByNameTask (callback);
        task.execute(name);
    }
    
    /**
     * Method used to get the total amount complete for an exam.
     *
     * @return the precise exam completion dependent on the group index.
     */
    static int completionPercent (Vce game, int groupIndex) {
        // Returns the percent of answered items, rounded down; a negative groupIndex covers all
        // groups. For example, 7 of 9 answered gives 700 / 9 = 77. No items gives 0.
        int unansweredHits = 0;
        int total = 0;
        
        // Sectioned games count items inside sections; otherwise a group's own items are counted.
        if (game.isStudyMode()) {
            // the group index is less than 0 then we want to
            // get the entire exam's score.
            if (groupIndex < 0) {
                // go through each exam group.
                for (VExam group : (Iterable<VExam>) game.getExams()) {
                    // go through each section in this exam.
                    for (VSetLet section : (Iterable<VSetLet>) group.getSetLets()) {
                        for (VQuestion item : (Iterable<VQuestion>) section.getQuestions()) {
                            total++;
                            // see if we have responded to this question.
                            // if not, then record a hit.
                            if (!item.isAnswered()) {
                                unansweredHits++;
                            }
                        }
                    }
                }
            } else {
                // get the particular section corresponding to the requested index.
                for (VSetLet section : (Iterable<VSetLet>) game.getExam (groupIndex).getSetLets()) {
                    for (VQuestion item : (Iterable<VQuestion>) section.getQuestions()) {
                        total++;
                        if (!item.isAnswered()) {
                            unansweredHits++;
                        }
                    }
                }
            }
        } else {
            if (groupIndex < 0) {
                
                // go through all groups.
                for (VExam group : (Iterable<VExam>) game.getExams()) {
                    // go through the items in each group.
                    for (VQuestion item : (Iterable<VQuestion>) group.getQuestions()) {
                        total++;
                        if (!item.isAnswered()) {
                            unansweredHits++;
                        }
                    }
                }
            } else {
                
                // get the particular group items corresponding to the requested section.
                for (VQuestion item : (Iterable<VQuestion>) game.getExam (groupIndex).getQuestions()) {
                    total++;
                    if (!item.isAnswered()) {
                        unansweredHits++;
                    }
                }
            }
        }
        
        // calculate the total answered.
        return total == 0 ? 0 : ((total - unansweredHits) * 100) / total;
    }
    
    public static void purgeAutoSaves () {
        // only purge when nothing is pending.
        if (!SaveQueue.getPending().isEmpty()) {
            return;
        }
        
        // get rid of any previous auto saves.
        for (SaveEntry save : (ArrayList<SaveEntry>) listSaves()) {
            if (save.auto) {
                deleteSave (save);
            }
        }
    }

}
