/*
 * Loads an exam file off the main thread: doInBackground picks the source, opens it or takes the
 * given stream, builds a Vce and applies the counts kept for it. onPostExecute, on the main
 * thread, installs the result as Vce.current, remembers its source and reports to one listener.
 * When an entry listener is set, it is told instead of the exam listener; with neither set, no one
 * is told.
 */
package com.selmevel.android.exam;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.selmevel.android.vcelibrary.Vce;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an exam file (the last argument: a path or a URI, or a stream given) into Vce.current in
 * the background, then tells its listener: 1000 when loaded. A context that is an ExamListener
 * (the main screen) is told by default.
 */
public class ExamTask extends AsyncTask<String, Void, Vce> {
    private final Context context;
    private InputStream stream;
    private ExamListener examListener;
    private EntryTaskListener entryListener;
    private SaveEntry entry;
    private boolean replace;
    private String source;

    public ExamTask(Context context) {
        this.context = context;
        if (context instanceof ExamListener) {
            examListener = (ExamListener) context;
        }
    }

    public ExamTask(Activity activity) {
        this((Context) activity);
    }

    public ExamTask(Activity activity, InputStream stream) {
        this((Context) activity);
        this.stream = stream;
    }

    public ExamTask(ExamListener listener, Context context, int type) {
        this.context = context;
        examListener = listener;
    }

    /** Loads the exam file of a saved session. */
    public ExamTask(EntryTaskListener listener, Activity activity, SaveEntry entry, boolean replace) {
        this.context = activity;
        entryListener = listener;
        this.entry = entry;
        this.replace = replace;
    }

    /** Sets the reader to build the whole model. */
    public void prepare() {
        // Resets static Vce fields that every reader shares, so it affects whatever Vce is built
        // after it.
        Vce.vceVersion = 0;
        Vce.rawDataComplete = false;
        Vce.answerKeysComplete = false;
        Vce.answerKeys.clear();
        Vce.rawData.clear();
    }

    @Override
    protected Vce doInBackground(String... args) {
        // This line is outside the try, so with no entry and no arguments the task fails here
        // rather than reporting 0; with a stream, the argument still gives the file's name.
        source = entry != null ? ExamUtils.pathOf(context, entry.directory) : args[args.length - 1];
        try {
            // A stream that supports marks is reset first, so a stream read before starts again
            // from its mark.
            if (stream != null && stream.markSupported()) {
                stream.reset();
            }
            return ExamUtils.loadCounts(context,
                    new Vce(stream != null ? stream : ExamUtils.open(context, source), ExamUtils.name(source)));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Vce vce) {
        int code = vce == null ? 0 : 1000;
        // Vce.current and the remembered source change only on success; after a failure the
        // previous file stays loaded.
        if (vce != null) {
            Vce.current = vce;
            ExamUtils.remember(context, vce.getFileName(), source);
        }
        if (entryListener != null) {
            entryListener.onEntryTaskResult(code, entry, replace);
        } else if (examListener != null) {
            examListener.onExamRequested(code);
        }
    }
}
