package com.selmevel.android.exam;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts files whose name starts with the save prefix.
 *
 */
class SavePrefixFilter implements FilenameFilter {
    @Override
    public boolean accept (File parent, String name) {
        // Needs at least two dot-separated parts with the first exactly SaveConstants.PREFIX, e.g.
        // PREFIX.<timestamp>.<percent>.
        String[] components = name.split ("\\.");
        if (components.length >= 2 && components[0].equals (SaveConstants.PREFIX)) {
            return true;
        }
        return false;
    }

}
