package com.selmevel.android.exam;

/**
 * Plain mutable holder of a save's name, timestamp, value and flags.
 */
public class SaveSlot {
    
    public String name;
    public long timestamp;
    public int value;
    public int flags;
}
