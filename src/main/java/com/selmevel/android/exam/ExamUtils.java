/*
 * Static file helpers for exam files: a source is either a plain path or a URI containing "://",
 * which is opened through the content resolver. Each exam file's name keys two kept values: its
 * source in the default preferences under "vce:" plus the name, and its answer counts in the app
 * file "counts." plus the name, so files with the same name from different folders share both.
 * currentPath holds the source of the file loaded last; reload and history records use it.
 */
package com.selmevel.android.exam;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.selmevel.android.vcelibrary.Vce;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Where exam files and saves are, and how they are read and written.
 */
public final class ExamUtils {
    /** The source the current exam file was read from. */
    static String currentPath;

    private ExamUtils() {
    }

    public static String getSaveDirectory() {
        return new File(Environment.getExternalStorageDirectory(), "APlus/saves").getPath();
    }

    /** Writes data to path, making its folders. */
    public static void write(String path, byte[] data) {
        File file = new File(path);
        // path must include a folder, because its parent is dereferenced.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            // the save is lost; nothing else depends on it
        }
    }

    /** True for a source an exam file can be read from: an existing file or a URI. */
    public static boolean isValid(String source) {
        // A URI is accepted without being opened, so reading it can still fail later.
        return source != null && (source.contains("://") || new File(source).isFile());
    }

    /** Reads the current exam file again from its source. */
    public static void reload(Context context) {
        if (isValid(currentPath)) {
            try {
                // Runs on the calling thread; Vce.current is replaced only when the read succeeds,
                // and the kept counts are applied again.
                Vce.current = loadCounts(context, new Vce(open(context, currentPath), name(currentPath)));
            } catch (IOException e) {
                // the file stays as it was loaded
            }
        }
    }

    static InputStream open(Context context, String source) throws IOException {
        return source.contains("://") ? context.getContentResolver().openInputStream(Uri.parse(source))
                : new FileInputStream(source);
    }

    static String name(String source) {
        // Takes the part after the last '/', e.g. "/sdcard/x/a.vce" gives "a.vce"; with no slash,
        // lastIndexOf gives -1 and the whole string is returned.
        return source.substring(source.lastIndexOf('/') + 1);
    }

    private static File countsFile(Context context, String name) {
        return new File(context.getFilesDir(), "counts." + name);
    }

    /** Keeps the current exam file's counts of right and wrong answers in the app's files. */
    public static void storeCounts(Context context) {
        // Vce.current must be set, because its file name picks the counts file.
        try (FileOutputStream out = new FileOutputStream(countsFile(context, Vce.current.getFileName()))) {
            Vce.current.writeCounters(out);
        } catch (IOException e) {
            // the counts stay as they were kept
        }
    }

    /** Gives the exam file the counts kept for it. */
    static Vce loadCounts(Context context, Vce vce) {
        try (FileInputStream in = new FileInputStream(countsFile(context, vce.getFileName()))) {
            vce.readCounters(in);
        } catch (IOException e) {
            // none kept yet
        }
        return vce;
    }

    /** Remembers where the exam file of this name was read from. */
    static void remember(Context context, String name, String source) {
        currentPath = source;
        // commit writes the preference before returning, so pathOf sees it at once.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("vce:" + name, source).commit();
    }

    /** The source of the exam file of this name that was read last. */
    static String pathOf(Context context, String name) {
        // A name that was never remembered is returned as is and treated as a path.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("vce:" + name, name);
    }
}
