package com.google.android.gms.drive;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * STAND-IN for Google Drive: an opened file's bytes.
 */
public final class DriveContents {
    private final InputStream stream;

    /**
     * Holds the whole file in memory; Drive's contents also offer commit and discard.
     */
    DriveContents(byte[] bytes) {
        stream = new ByteArrayInputStream(bytes);
    }

    public InputStream getInputStream() {
        return stream;
    }
}
