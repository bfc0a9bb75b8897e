/*
 * Keeps the file tab's folder, context and callback in static fields, so refresh can list the last
 * shown folder again; before the first show, refresh does nothing. Each listing runs in a new
 * LoadTask.
 */
package com.selmevel.android.exam;

import android.content.Context;

/**
 * The folder the file tab shows, and who shows it.
 */
public final class FileList {
    public static String directory;
    static Context context;
    static ResultCallback callback;

    private FileList() {
    }

    /** Shows folder in the view that the callback fills. */
    public static void show(Context context, String folder, ResultCallback callback) {
        FileList.context = context;
        FileList.callback = callback;
        directory = folder;
        refresh();
    }

    /** Lists the folder again. */
    public static void refresh() {
        if (callback != null) {
            new LoadTask(context, directory, callback).execute(new Boolean[] {Boolean.TRUE});
        }
    }
}
