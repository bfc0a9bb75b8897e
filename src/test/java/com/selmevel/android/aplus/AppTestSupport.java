/*
 * Helpers that let Robolectric tests drive the app's screens. startApp clears shared static state
 * and builds the main activity, openFromFileTab taps a row in the first fragment's list, and
 * follow builds whichever activity was started last, using its intent. runTasksInline makes
 * background tasks run on the calling thread, but their results still wait on the main looper
 * until idle() drains it, so most helpers call idle() after each step. writeExam and writeSample
 * put exam files in external storage, where the file tab starts.
 */
package com.selmevel.android.aplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;

/**
 * Test helper: starts the app from its launcher and follows the screens it opens.
 */
final class AppTestSupport {
    private AppTestSupport() {
    }

    /**
     * Runs every message queued on the paused main looper, including posted task results, click
     * handlers and dialog callbacks; until this runs, their effects are not visible to assertions.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Background tasks run at once; their results arrive on idle(). */
    static void runTasksInline() {
        // With Runnable::run as the executor, the background work runs inside execute() itself;
        // only the result is posted, which is why callers still need idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Any earlier file with the same name is overwritten.
     */
    static File writeExam(String name, byte[] bytes) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    /** A fresh start: no file loaded, the file tab at its first folder. */
    static APlusActivity startApp() {
        // The executor is replaced before setup, so any task the activity starts while it is
        // created already runs inline.
        runTasksInline();
        // Both statics outlive a single test in the same JVM, so they are cleared here; otherwise
        // one test's folder or loaded file would change what the next test sees.
        com.selmevel.android.exam.FileList.directory = null;
        com.selmevel.android.vcelibrary.Vce.current = null;
        ActivityController<APlusActivity> controller = Robolectric.buildActivity(APlusActivity.class).setup();
        idle();
        return controller.get();
    }

    /** Starts the activity the given one started last, with that intent. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so a second follow on the same
        // activity needs a second start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails, showing the intent or null, when nothing was started or a different class was
        // started.
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The first view of the type in the tree whose text (if it has one) contains text. */
    static <T extends View> T find(View root, Class<T> type, String text) {
        // With a null text, any view of the type matches; with a text, only a TextView whose text
        // contains it can match.
        if (type.isInstance(root) && (text == null
                || (root instanceof android.widget.TextView && ((android.widget.TextView) root).getText().toString().contains(text)))) {
            return type.cast(root);
        }
        // The search is depth-first, checking the root before its children and the children in
        // index order; the first match wins, and null means no match anywhere.
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens an exam file from the file tab: the start screen. */
    static StartVceActivity openFromFileTab(APlusActivity app, String name) {
        // Relies on the file tab being the fragment at index 0; any other order fails this cast.
        com.selmevel.android.apluscommon.CardsFragment files =
                (com.selmevel.android.apluscommon.CardsFragment) app.getSupportFragmentManager().getFragments().get(0);
        tapRow((ListView) files.getView().findViewById(R.id.aplusf_lv), name);
        return follow(app, StartVceActivity.class);
    }

    /** Copies the sample exam file that ships with the project where the file tab starts. */
    static File writeSample() throws Exception {
        // The relative path resolves against the test's working directory.
        return writeExam("sample.vce", Files.readAllBytes(new File("samples/sample.vce").toPath()));
    }

    /** Taps the row of the list whose text contains label. */
    static void tapRow(ListView list, String label) {
        // The list gets a fixed 480 by 800 size so it has real bounds; each row is then built
        // fresh from the adapter with no recycled view and must itself be a TextView.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((android.widget.TextView) row).getText().toString().contains(label)) {
                // The row index is passed as both position and id.
                list.performItemClick(row, i, i);
                idle();
                return;
            }
        }
        // Reached only when no row's text contains the label.
        throw new AssertionError("no row " + label);
    }
}
