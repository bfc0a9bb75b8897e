package com.selmevel.android.exam;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the entries of parent that are directories.
 */
class DirectoryFilter implements FilenameFilter {
    @Override
    public boolean accept (File parent, String name) {
        return new File(parent, name).isDirectory();
    }
}
