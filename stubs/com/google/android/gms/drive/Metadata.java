package com.google.android.gms.drive;

import java.io.File;

/**
 * STAND-IN for Google Drive: a file's title and whether it is a folder.
 */
public final class Metadata {
    private final File file;

    Metadata(File file) {
        this.file = file;
    }

    public String getTitle() {
        return file.getName();
    }

    /**
     * Asks the disk on every call; Drive's Metadata holds values already fetched.
     */
    public boolean isFolder() {
        return file.isDirectory();
    }
}
