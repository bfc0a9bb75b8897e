package com.selmevel.android.exam;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.selmevel.android.apluscommon.SessionCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * One finished run in the history. The history is the text file "history" in the app's files,
 * newest run first, a line a run: id, time, exam number, score (of 1000), exam file source and
 * exam title, separated by tabs.
 */
public class ExamSession {
    private final int id;
    private final long time;
    private final int examNr;
    private final int score;
    private final String taskText;
    private final String name;

    private ExamSession(String line) {
        String[] parts = line.split("\t", 6);
        id = Integer.parseInt(parts[0]);
        time = Long.parseLong(parts[1]);
        examNr = Integer.parseInt(parts[2]);
        score = Integer.parseInt(parts[3]);
        taskText = parts[4];
        name = parts[5];
    }

    private static File file(Context context) {
        return new File(context.getFilesDir(), "history");
    }

    private static ArrayList<String> lines(Context context) {
        try {
            return new ArrayList<String>(Files.readAllLines(file(context).toPath(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            return new ArrayList<String>(); // no history yet
        }
    }

    private static ArrayList<ExamSession> all(Context context) {
        ArrayList<ExamSession> sessions = new ArrayList<ExamSession>();
        for (String line : lines(context)) {
            sessions.add(new ExamSession(line));
        }
        return sessions;
    }

    private static void store(Context context, ArrayList<String> lines) {
        try (FileOutputStream out = new FileOutputStream(file(context))) {
            for (String line : lines) {
                out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            // the history stays as it was
        }
    }

    /** Records a finished run of the exam file read from source. */
    public static void record(Context context, String source, String title, int examNr, int score) {
        ArrayList<String> lines = lines(context);
        int id = lines.isEmpty() ? 1 : new ExamSession(lines.get(0)).id + 1;
        lines.add(0, id + "\t" + System.currentTimeMillis() + "\t" + examNr + "\t" + score + "\t"
                + (source == null ? "" : source) + "\t" + title);
        store(context, lines);
    }

    /** Records a finished run of the current exam file. */
    public static void record(Context context, String title, int examNr, int score) {
        record(context, ExamUtils.currentPath, title, examNr, score);
    }

    public static void delete(Context context, int pos) {
        ArrayList<String> lines = lines(context);
        lines.remove(pos);
        store(context, lines);
    }

    public static void clear(Context context) {
        file(context).delete();
    }

    public static ExamSession load(Context context, int pos) {
        return all(context).get(pos);
    }

    /** Hands the entry at pos on to the callback, on the main thread. */
    public static void fetch(final Context context, final int pos, final SessionCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (pos < all(context).size()) {
                    callback.onEntryClicked(pos);
                }
            }
        });
    }

    public static void loadAll(final Context context, final EntriesCallback callback) {
        new AsyncTask<Void, Void, ArrayList>() {
            @Override
            protected ArrayList doInBackground(Void... params) {
                return all(context);
            }

            @Override
            protected void onPostExecute(ArrayList entries) {
                callback.onHistoryLoaded(entries);
            }
        }.execute();
    }

    /** Starts the run again: the listener takes a new seed and the entry's exam. */
    public static void open(SessionListener listener, int id) {
        listener.startExam(null, null);
    }

    /** Deletes the exam file of this name. */
    public static void deleteFile(Context context, String vceName, DeleteListener listener) {
        new File(ExamUtils.pathOf(context, vceName)).delete();
        listener.onDeleted();
    }

    public String getTaskText() {
        return taskText;
    }

    public String getTitle() {
        return new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US).format(new Date(time));
    }

    public String getSubtitle() {
        return name + " - " + score + " / 1000";
    }

    public int getId() {
        return id;
    }

    public int getExamNr() {
        return examNr;
    }
}
