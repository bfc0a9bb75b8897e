package com.google.android.gms.common.api;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.File;

/**
 * STAND-IN for Google Play services' Drive connection: "the user's Drive" is a local folder,
 * named by the "drive_folder" preference (by default the app's files folder "drive").
 */
public class GoogleApiClient {
    private final File folder;

    /**
     * Unlike Play services' client, which is made by a Builder and connected, this only picks a
     * folder.
     */
    public GoogleApiClient(Context context) {
        folder = new File(PreferenceManager.getDefaultSharedPreferences(context).getString("drive_folder",
                new File(context.getFilesDir(), "drive").getPath()));
    }

    /** The file of that title in the folder. */
    public File file(String title) {
        return new File(folder, title);
    }
}
