/*
 * Plain mutable holder that history entries and SaveEntryTask fill and pass on; sectionNr stays
 * null when no sections were kept.
 */
package com.selmevel.android.exam;

/**
 * Which questions a run covers and where it stands.
 */
public class ExamRange {
    public int rangeStart;
    public int rangeNumber;
    public int examNr;
    public int setletNr;
    public int[] sectionNr;
    public int count;
    public int curPosition;
}
