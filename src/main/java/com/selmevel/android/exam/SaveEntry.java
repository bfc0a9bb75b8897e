/*
 * Mutable holder of one save's details; SaveEntryTask opens the file fileName in the folder
 * directory, under the save directory.
 */
package com.selmevel.android.exam;

/**
 * A saved session, as its file name describes it (SaveManager.parseSaveName): the run's seed is
 * extra, its question count low and its wrong count high; directory is the exam file's name.
 */
public class SaveEntry {
    public String fileName = "";
    public long timestamp;
    public String date;
    public String time;
    public boolean auto;
    public String percentText;
    public int low;
    public int high;
    public long extra;
    public String directory;
}
