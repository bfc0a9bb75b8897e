package com.google.android.gms.drive;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * STAND-IN for Google Drive: the result of opening a file.
 */
public final class DriveApi {
    private DriveApi() {
    }

    public static final class DriveContentsResult implements Result {
        private final DriveContents contents;

        DriveContentsResult(DriveContents contents) {
            this.contents = contents;
        }

        @Override
        public Status getStatus() {
            // Success here only means the contents are non-null; Drive reports its own status
            // code.
            return new Status(contents != null);
        }

        public DriveContents getDriveContents() {
            return contents;
        }
    }
}
