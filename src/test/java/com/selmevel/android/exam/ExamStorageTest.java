/*
 * Robolectric tests for loading an exam file with ExamTask and for saving, listing and resuming
 * sessions through SaveManager. setUp makes AsyncTask work run on the calling thread and writes a
 * small exam file to the app's files directory. idle() then drains the main looper, so the
 * listener callbacks have run before the results list is checked. Loaded exams are reached through
 * the static Vce.current, which the tests reset to null between loads so each check sees only the
 * latest load.
 */
package com.selmevel.android.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.selmevel.android.vcelibrary.VQuestion0;
import com.selmevel.android.vcelibrary.Vce;
import com.selmevel.android.vcelibrary.VceWriter;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ExamStorageTest {
    private Application app;
    private Activity activity;
    private File vceFile;

    @Before
    public void setUp() throws Exception {
        // Running tasks inline keeps loading deterministic; only the main-looper callbacks still
        // wait for idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        vceFile = new File(app.getFilesDir(), "Sample Exam.vce");
        Files.write(vceFile.toPath(), VceWriter.simpleFile("Sample", false));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects listener results in call order, so index 0 holds the first callback and index 1 the
     * next.
     */
    private final ArrayList<Object> results = new ArrayList<Object>();

    @Test
    public void loadsFromPath() {
        new ExamTask((ExamListener) code -> results.add(code), app, 0).execute("", vceFile.getPath());
        idle();
        // The listener gets 1000 after a good load and 0 after a missing file, and a failed load
        // leaves Vce.current null.
        assertEquals(1000, results.get(0));
        assertEquals("Sample Exam.vce", Vce.current.getFileName());
        // Clearing it first means the null check below proves the failed load set nothing, rather
        // than passing because an older exam stayed.
        Vce.current = null;
        new ExamTask((ExamListener) code -> results.add(code), app, 0).execute("", "/no/such.vce");
        idle();
        assertEquals(0, results.get(1));
        assertNull(Vce.current);
    }

    @Test
    public void savesListResumesAndDeletes() throws Exception {
        new ExamTask((ExamListener) code -> { }, app, 0).execute("", vceFile.getPath());
        idle();
        ((VQuestion0) Vce.current.getExam(1).getQuestion(0)).getChoice(1).setUserChoice(true);
        // The checks below confirm what the entry reports: exam 1 and section 2 from the array,
        // with 42, 2 and 3 as extra, low and high. It is listed under the exam file's name.
        SaveManager.startSave(1, -1, new int[] {2}, -1, 1, 42L, 2, 3, 0, 0, false);
        idle();
        ArrayList saves = SaveManager.listSaves();
        assertEquals(1, saves.size());
        SaveEntry entry = (SaveEntry) saves.get(0);
        assertEquals("50%", entry.percentText);
        assertEquals(42L, entry.extra);
        assertEquals(2, entry.low);
        assertEquals(3, entry.high);
        assertEquals("Sample Exam.vce", entry.directory);
        assertTrue(entry.date.matches("\\d\\d-\\d\\d-\\d{4}") && entry.time.matches("\\d\\d:\\d\\d"));

        Vce.current = null;
        // Resuming chains two steps. The load callback passes the entry on to
        // SaveManager.runEntryTask, whose state is added to results after the load code.
        new ExamTask((EntryTaskListener) (code, e, replace) -> {
            results.add(code);
            SaveManager.runEntryTask((state, e2, r) -> results.add(state), e, replace);
        }, activity, entry, false).execute("", entry.fileName);
        idle();
        assertEquals(1000, results.get(0));
        ExamRange state = (ExamRange) results.get(1);
        assertEquals(1, state.examNr);
        assertEquals(1, state.curPosition);
        assertEquals(2, state.sectionNr[0]);
        // The answer set before saving comes back on the freshly loaded exam.
        assertTrue(Vce.current.getExam(1).getQuestion(0).isCorrect());

        SaveManager.startSave(0, -1, null, 0, 0, 0L, 0, 0, 0, 0, true);
        SaveManager.startSave(0, -1, null, 0, 0, 0L, 0, 0, 0, 0, false);
        idle();
        // The one earlier save plus these two gives three, so both values of the last argument
        // create a save.
        assertEquals(3, SaveManager.listSaves().size());

        // an exam of no questions is saved as 0% done
        Files.write(vceFile.toPath(), VceWriter.header(false, "Empty", false).i(1).b(0).s("Exam").i(0).bytes());
        // The file was overwritten, so it is loaded again before the next save.
        new ExamTask((ExamListener) code -> { }, app, 0).execute("", vceFile.getPath());
        idle();
        SaveManager.startSave(0, -1, null, 0, 0, 0L, 0, 0, 0, 0, false);
        idle();
        saves = SaveManager.listSaves();
        // The newest save is expected at the end of the list.
        assertEquals("0%", ((SaveEntry) saves.get(saves.size() - 1)).percentText);
    }
}
