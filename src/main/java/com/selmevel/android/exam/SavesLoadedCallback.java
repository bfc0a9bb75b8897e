/*
 * Receives the save list that LoadSavesTask loads, on the main thread.
 */
package com.selmevel.android.exam;

import java.util.ArrayList;

public interface SavesLoadedCallback {
    public void onSavesLoaded (ArrayList entries);
}
