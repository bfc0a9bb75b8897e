/*
 * Covers the demo-mode question limit and opening files by a "resourceId" extra. The first test
 * writes an exam with one more question than AppState.DEMO_LIMIT and steps through it until the
 * free-version dialog ends the exam. The second writes files under the app's "drive" files folder
 * and starts APlusActivity with the extra, then checks the messages shown for a file, a folder and
 * a missing name. latest() reads back the dialog most recently created.
 */
package com.selmevel.android.aplus;

import static com.selmevel.android.aplus.AppTestSupport.follow;
import static com.selmevel.android.aplus.AppTestSupport.idle;
import static com.selmevel.android.aplus.AppTestSupport.openFromFileTab;
import static com.selmevel.android.aplus.AppTestSupport.startApp;
import static com.selmevel.android.aplus.AppTestSupport.writeExam;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.widget.PopupMenu;

import com.selmevel.android.state.AppState;
import com.selmevel.android.vcelibrary.Vce;
import com.selmevel.android.vcelibrary.VceWriter;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DemoAndDriveTest {

    /**
     * Assumes the latest dialog is an AlertDialog; the result is null if no dialog has been
     * created.
     */
    private static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void theDemoLimitEndsTheExamAndDemoFeaturesAreClosed() throws Exception {
        // The count written before the questions is DEMO_LIMIT + 1, matching the loop below, which
        // runs i from 0 to DEMO_LIMIT inclusive; with a limit of 10, that is eleven questions, Q0
        // to Q10.
        VceWriter w = VceWriter.header(false, "Many", false).i(1).b(0).s("Big").i(AppState.DEMO_LIMIT + 1);
        for (int i = 0; i <= AppState.DEMO_LIMIT; i++) {
            w.add(VceWriter.singleChoice(1, "Q" + i));
        }
        writeExam("Many.vce", w.bytes());
        StartVceActivity start = openFromFileTab(startApp(), "Many.vce");
        start.findViewById(R.id.startvce_takebtn2).performClick();
        ShowQuestionsActivity exam = follow(start, ShowQuestionsActivity.class);

        // In demo mode, marking only shows a message and leaves the question unmarked.
        exam.findViewById(R.id.questions_mark).performClick();
        idle();
        assertEquals("This feature is not available in the demo.", shadowOf(latest()).getMessage().toString());
        assertFalse(exam.getQuestion(0).isMarked());

        // The exam starts on question 1, so DEMO_LIMIT - 1 taps on next reach question DEMO_LIMIT;
        // with a limit of 3, that is two taps. The limit is false before every tap and true only
        // after the last one.
        for (int i = 1; i < AppState.DEMO_LIMIT; i++) {
            assertFalse(AppState.isLimitReached());
            exam.findViewById(R.id.questions_next).performClick();
        }
        assertTrue(AppState.isLimitReached());
        assertEquals("Free version", shadowOf(latest()).getTitle().toString());
        // Confirming the free-version dialog finishes the exam screen.
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(exam.isFinishing());
    }

    /**
     * Unlike startApp, this leaves FileList.directory as it is and passes the name as the
     * "resourceId" extra.
     */
    private static APlusActivity openFromDrive(String title) {
        AppTestSupport.runTasksInline();
        Vce.current = null;
        APlusActivity app = Robolectric.buildActivity(APlusActivity.class,
                new Intent().putExtra("resourceId", title)).setup().get();
        idle();
        return app;
    }

    @Test
    public void opensADriveFileAndReportsFoldersAndMissingFiles() throws Exception {
        File drive = new File(RuntimeEnvironment.getApplication().getFilesDir(), "drive");
        new File(drive, "folder").mkdirs();
        Files.write(new File(drive, "Drive.vce").toPath(), VceWriter.simpleFile("From Drive", false));

        APlusActivity app = openFromDrive("Drive.vce");
        follow(app, StartVceActivity.class);
        assertEquals("From Drive", Vce.current.getTitle());
        // Cleared so that the title check after the reload can only pass if the file was read
        // again.
        Vce.current = null;
        Menu menu = new PopupMenu(app, null).getMenu();
        app.onCreateOptionsMenu(menu);
        app.onOptionsItemSelected(menu.findItem(R.id.menu_reload));
        // The reload confirmation shows the file's driveid address.
        assertEquals("driveid://localhost/Drive.vce", shadowOf(latest()).getMessage().toString());
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("From Drive", Vce.current.getTitle());

        app = openFromDrive("folder");
        assertEquals("This is a folder, not an exam file.", shadowOf(latest()).getMessage().toString());
        // After the folder message, nothing is loaded, and selecting reload returns false.
        assertFalse(app.onOptionsItemSelected(menu.findItem(R.id.menu_reload)));

        // A name with no file under the drive folder gives the lookup message.
        openFromDrive("missing.vce");
        assertEquals("The file could not be looked up.", shadowOf(latest()).getMessage().toString());
    }
}
