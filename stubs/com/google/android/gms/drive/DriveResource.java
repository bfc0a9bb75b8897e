package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.io.File;

/**
 * STAND-IN for Google Drive: a file or folder; its metadata is looked up in the Drive folder.
 */
public class DriveResource {
    final DriveId id;

    DriveResource(DriveId id) {
        this.id = id;
    }

    /**
     * Checks the disk at once and fails only when the file is missing; Drive queries its service
     * asynchronously.
     */
    public PendingResult<MetadataResult> getMetadata(GoogleApiClient client) {
        File file = client.file(id.title);
        return new PendingResult<MetadataResult>(new MetadataResult(file.exists() ? new Metadata(file) : null));
    }

    public static class MetadataResult implements Result {
        private final Metadata metadata;

        MetadataResult(Metadata metadata) {
            this.metadata = metadata;
        }

        @Override
        public Status getStatus() {
            return new Status(metadata != null);
        }

        public Metadata getMetadata() {
            return metadata;
        }
    }
}
