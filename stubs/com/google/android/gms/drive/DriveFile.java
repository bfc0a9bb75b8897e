package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.io.IOException;
import java.nio.file.Files;

/**
 * STAND-IN for Google Drive: a file, opened by reading its bytes from the Drive folder.
 */
public final class DriveFile extends DriveResource {
    public static final int MODE_READ_ONLY = 268435456;

    DriveFile(DriveId id) {
        super(id);
    }

    /**
     * Ignores the mode and the listener and reads at once; Drive honours both and opens
     * asynchronously.
     */
    public PendingResult<DriveApi.DriveContentsResult> open(GoogleApiClient client, int mode, Object listener) {
        byte[] bytes;
        try {
            bytes = Files.readAllBytes(client.file(id.title).toPath());
        } catch (IOException e) {
            bytes = null;
        }
        return new PendingResult<DriveApi.DriveContentsResult>(
                new DriveApi.DriveContentsResult(bytes == null ? null : new DriveContents(bytes)));
    }
}
