package com.selmevel.android.exam;

import java.io.File;
import java.io.FilenameFilter;

/**
 * accept checks whether parent is a directory; name is not consulted.
 */
class DirectoryFilter implements FilenameFilter {
    @Override
    public boolean accept (File parent, String name) {
        return parent.isDirectory();
    }
}
