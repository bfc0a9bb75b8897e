package com.google.android.gms.drive;

/**
 * STAND-IN for Google Drive: a file's id, here its title in the Drive folder.
 */
public final class DriveId {
    final String title;

    private DriveId(String title) {
        this.title = title;
    }

    /**
     * Accepts any string as a title; Drive rejects strings that are not encoded ids.
     */
    public static DriveId decodeFromString(String id) {
        return new DriveId(id);
    }

    public DriveResource asDriveResource() {
        return new DriveResource(this);
    }

    public DriveFile asDriveFile() {
        return new DriveFile(this);
    }
}
