/*
 * Keeps the history of finished runs in a text file, one tab-separated line per run, newest first.
 * record adds a line at the top and rewrites the whole file; delete and clear change the file;
 * all, load and loadAll parse every line into ExamSession objects. load also keeps the chosen
 * entry in a static field, and open matches that field by id, so open does nothing unless load ran
 * for that same id first.
 */
package com.selmevel.android.exam;

import android.content.Context;
import android.os.Bundle;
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
 * newest run first, a line a run: id, time, exam number, score (of 1000), what the run covered
 * (set-let, range start and number, question count, sections, seed, number of questions, wrong
 * count), exam file source and exam title, separated by tabs.
 */
public class ExamSession {
    private final int id;
    private final long time;
    private final int examNr;
    private final int score;
    private final String taskText;
    private final String name;
    private final ExamRange range = new ExamRange();
    private final SaveSlot slot = new SaveSlot();
    /** The entry load() read last; open() starts its run again. */
    private static ExamSession loaded;

    private ExamSession(String line) {
        // The limit of 14 leaves any tabs after the 13th separator inside the title; a line with
        // too few fields or a non-number field throws here, and the whole history read fails with
        // it.
        String[] parts = line.split("\t", 14);
        id = Integer.parseInt(parts[0]);
        time = Long.parseLong(parts[1]);
        examNr = Integer.parseInt(parts[2]);
        score = Integer.parseInt(parts[3]);
        range.examNr = examNr;
        range.setletNr = Integer.parseInt(parts[4]);
        range.rangeStart = Integer.parseInt(parts[5]);
        range.rangeNumber = Integer.parseInt(parts[6]);
        range.count = Integer.parseInt(parts[7]);
        // An empty sections field leaves sectionNr null rather than a zero-length array.
        if (!parts[8].isEmpty()) {
            String[] sections = parts[8].split(",");
            range.sectionNr = new int[sections.length];
            for (int i = 0; i < sections.length; i++) {
                range.sectionNr[i] = Integer.parseInt(sections[i]);
            }
        }
        slot.timestamp = Long.parseLong(parts[9]);
        slot.value = Integer.parseInt(parts[10]);
        slot.flags = Integer.parseInt(parts[11]);
        taskText = parts[12];
        name = parts[13];
    }

    private static File file(Context context) {
        return new File(context.getFilesDir(), "history");
    }

    private static ArrayList<String> lines(Context context) {
        try {
            // When the file is missing, readAllLines throws, and that reads as an empty history.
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
        // Opening the stream empties the file first; the whole list is then written back.
        try (FileOutputStream out = new FileOutputStream(file(context))) {
            for (String line : lines) {
                out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            // the history stays as it was
        }
    }

    /**
     * Records a finished run of the current exam file: run holds the extras the exam screen was
     * started with, count its number of questions.
     */
    public static void record(Context context, String title, Bundle run, int count, int score) {
        ArrayList<String> lines = lines(context);
        // Lines are newest first, so the first holds the highest id: if it is 7 the new run gets
        // 8, and an empty history starts at 1. Deleting the newest entry lets its id be given out
        // again.
        int id = lines.isEmpty() ? 1 : new ExamSession(lines.get(0)).id + 1;
        StringBuilder sections = new StringBuilder();
        int[] sectionNr = run.getIntArray("sectionNr");
        // With no array the field is written empty, and the constructor reads that back as a null
        // sectionNr; {2,5} becomes "2,5".
        for (int i = 0; sectionNr != null && i < sectionNr.length; i++) {
            sections.append(i > 0 ? "," : "").append(sectionNr[i]);
        }
        // Field order must match the constructor's indexes; examNr and setletNr default to -1 when
        // absent, the other ints and seed to 0.
        lines.add(0, id + "\t" + System.currentTimeMillis() + "\t" + run.getInt("examNr", -1) + "\t" + score
                + "\t" + run.getInt("setletNr", -1) + "\t" + run.getInt("rangeStart") + "\t" + run.getInt("rangeNumber")
                + "\t" + count + "\t" + sections + "\t" + run.getLong("seed") + "\t" + run.getInt("nrOfQuestions")
                + "\t" + run.getInt("wrongCount") + "\t" + (ExamUtils.currentPath == null ? "" : ExamUtils.currentPath)
                + "\t" + title);
        store(context, lines);
    }

    public static void delete(Context context, int pos) {
        ArrayList<String> lines = lines(context);
        // pos indexes lines newest first, the same order all() returns; an out-of-range pos throws
        // before anything is written.
        lines.remove(pos);
        store(context, lines);
    }

    public static void clear(Context context) {
        // With the file gone, lines() reports an empty history.
        file(context).delete();
    }

    public static ExamSession load(Context context, int pos) {
        // Parses the whole file to pick one entry; open() later checks the static loaded.
        loaded = all(context).get(pos);
        return loaded;
    }

    /** Hands the entry at pos on to the callback, on the main thread. */
    public static void fetch(final Context context, final int pos, final SessionCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Reads the history again when the post runs, and calls back only if pos is still
                // below the entry count.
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
                // Parsing runs off the main thread; onPostExecute then delivers the list on the
                // main thread.
                return all(context);
            }

            @Override
            protected void onPostExecute(ArrayList entries) {
                callback.onHistoryLoaded(entries);
            }
        }.execute();
    }

    /** Starts the run of the loaded entry again, with the questions it covered. */
    public static void open(SessionListener listener, int id) {
        // Only the entry load() read last can start, and only when the given id matches it.
        if (loaded != null && loaded.id == id) {
            listener.startExam(loaded.range, loaded.slot);
        }
    }

    /** Deletes the exam file of this name. */
    public static void deleteFile(Context context, String vceName, DeleteListener listener) {
        // When no source was remembered, pathOf returns the name itself; the listener is told
        // whether or not the delete worked.
        new File(ExamUtils.pathOf(context, vceName)).delete();
        listener.onDeleted();
    }

    public String getTaskText() {
        return taskText;
    }

    public String getTitle() {
        // Day-month-year with 24-hour time, in the device's default time zone.
        return new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US).format(new Date(time));
    }

    public String getSubtitle() {
        // Name "Exam A" and score 850 give "Exam A - 850 / 1000".
        return name + " - " + score + " / 1000";
    }

    public int getId() {
        return id;
    }

    public int getExamNr() {
        return examNr;
    }
}
