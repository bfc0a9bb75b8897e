/*
 * Builds the file tab's listing for a folder: an optional parent entry, then visible subfolders,
 * then .vce files, each group in File's path order.
 */
package com.selmevel.android.exam;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists a folder for the file tab: its parent first when asked, then its folders, then its exam
 * files (.vce), each by name.
 */
final class ExamRepository {
    private ExamRepository() {
    }

    static ArrayList loadEntries(Context context, String folder, boolean withParent) {
        ArrayList<File> entries = new ArrayList<File>();
        File dir = new File(folder);
        // A root folder has no parent, so it gets no parent entry even when one is asked for.
        if (withParent && dir.getParentFile() != null) {
            entries.add(dir.getParentFile());
        }
        File[] files = dir.listFiles();
        // listFiles gives null for a non-folder or a read error, so the list then holds at most
        // the parent.
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isDirectory() && !file.isHidden()) {
                    entries.add(file);
                }
            }
            for (File file : files) {
                // The extension test ignores case, so "A.VCE" counts; hidden files are kept here,
                // unlike hidden folders.
                if (file.isFile() && file.getName().toLowerCase().endsWith(".vce")) {
                    entries.add(file);
                }
            }
        }
        return entries;
    }
}
