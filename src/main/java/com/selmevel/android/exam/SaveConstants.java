/*
 * Holds the prefix that StartSaveTask puts before the dot-separated parts of a save's name.
 */
package com.selmevel.android.exam;

public final class SaveConstants {
    /** The first part of every save file's name. */
    public static final String PREFIX = "vcesave";

    private SaveConstants() {
    }
}
