/*
 * Tests StartVceActivity, the screen for one exam file. It covers the file's details, the password
 * prompt, the sliding drawer with exam and section choices, random and range question counts,
 * reruns of wrongly answered questions, a case-study exam taken one set let at a time, and
 * deleting the file. Most tests write a two-exam file with VceWriter.simpleFile, open it through
 * the file tab and follow the ShowQuestionsActivity it starts. Results go back only through
 * finish(), which clicks finish and calls receiveResult; yes() confirms the latest dialog.
 */
package com.selmevel.android.aplus;

import static com.selmevel.android.aplus.AppTestSupport.find;
import static com.selmevel.android.aplus.AppTestSupport.follow;
import static com.selmevel.android.aplus.AppTestSupport.idle;
import static com.selmevel.android.aplus.AppTestSupport.openFromFileTab;
import static com.selmevel.android.aplus.AppTestSupport.startApp;
import static com.selmevel.android.aplus.AppTestSupport.writeExam;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selmevel.android.apluscommon.objects.VSlidingDrawer;
import com.selmevel.android.exam.ExamSession;
import com.selmevel.android.exam.SaveManager;
import com.selmevel.android.vcelibrary.VceWriter;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * Set by open to the file just written, so the delete test can check that it is gone.
     */
    private File file;

    /**
     * protect is passed on to the written file; startApp resets the shared statics on every call.
     */
    private StartVceActivity open(boolean protect) throws Exception {
        file = writeExam("Two.vce", VceWriter.simpleFile("Two exams", protect));
        return openFromFileTab(startApp(), "Two.vce");
    }

    /**
     * Clicks the positive button of the latest dialog, then drains the looper so the handler's
     * effects are in place.
     */
    private static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Returns the full text of the first TextView in the container that contains "Question", for
     * example "Question 1 of 1".
     */
    private static String header(Activity exam) {
        return find(exam.findViewById(R.id.questions_container), TextView.class, "Question").getText().toString();
    }

    /**
     * The item is passed straight to onMenuItemSelected, with feature id 0, and the looper is
     * drained afterward.
     */
    private static void menu(StartVceActivity start, int id) {
        Menu menu = new PopupMenu(start, null).getMenu();
        start.onCreateOptionsMenu(menu);
        start.onMenuItemSelected(0, menu.findItem(id));
        idle();
    }

    @Test
    public void showsTheFilesDetails() throws Exception {
        StartVceActivity start = open(false);
        // Two exams with one question each give the counts shown.
        assertEquals("2 exams, 2 sections, 2 questions",
                ((TextView) start.findViewById(R.id.startvce_subtitle)).getText().toString());
        assertEquals("Practice for http://example.org",
                ((TextView) start.findViewById(R.id.startvce_description)).getText().toString());
        // This file has no image, so the image view is hidden.
        assertEquals(View.GONE, start.findViewById(R.id.startvce_iv).getVisibility());
        assertEquals("EX-100", ((TextView) start.findViewById(R.id.startvcedetails_VceNumber)).getText().toString());
        assertEquals("90 minutes", ((TextView) start.findViewById(R.id.startvcedetails_VceDuration)).getText().toString());
        assertEquals("700 / 1000", ((TextView) start.findViewById(R.id.startvcedetails_VceScore)).getText().toString());
        assertEquals("Two.vce", ((TextView) start.findViewById(R.id.startvcedetails_VceFileName)).getText().toString());
    }

    @Test
    public void aProtectedFileAsksForThePasswordAndAWrongOneClosesIt() throws Exception {
        // The preference and the file's protect flag are both set; the password dialog is then
        // found by its title among all shown dialogs, rather than taken as the latest one.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("exam_protection", true).commit();
        StartVceActivity start = open(true);
        AlertDialog dialog = null;
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            dialog = "Enter password".equals(String.valueOf(shadowOf(shown).getTitle())) ? (AlertDialog) shown : dialog;
        }
        // If no dialog had that title, dialog is still null here and this line throws.
        find(dialog.getWindow().getDecorView(), EditText.class, null).setText("wrong");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // A wrong password finishes the start screen.
        assertTrue(start.isFinishing());
    }

    @Test
    public void takesTheExamsAndSectionsChosenInTheDrawer() throws Exception {
        StartVceActivity start = open(false);
        VSlidingDrawer drawer = start.findViewById(R.id.startvce_slidingDrawer);
        // While the drawer is open, the take button is INVISIBLE, so it keeps its space in the
        // layout.
        drawer.open();
        assertEquals(View.INVISIBLE, start.findViewById(R.id.startvce_takebtn2).getVisibility());
        drawer.close();
        assertEquals(View.VISIBLE, start.findViewById(R.id.startvce_takebtn2).getVisibility());

        // Position 2 of the exam spinner starts the exam whose question is titled Question 2.
        start.<android.widget.Spinner>findViewById(R.id.startvcedetails_examssp).setSelection(2);
        start.findViewById(R.id.startvcedetails_examsbtn).performClick();
        assertEquals("Question 2", find(follow(start, ShowQuestionsActivity.class).findViewById(R.id.questions_container),
                TextView.class, "Question 2").getText().toString());

        start.<android.widget.Spinner>findViewById(R.id.startvcedetails_sectionssp).setSelection(0);
        start.findViewById(R.id.startvcedetails_sectionsbtn).performClick();
        // peek leaves the intent in place, so the follow below still finds it.
        Intent intent = shadowOf(start).peekNextStartedActivity();
        // Section spinner position 0 sends section number 1 in the "sectionNr" array.
        assertEquals(1, intent.getIntArrayExtra("sectionNr")[0]);
        assertEquals("Question 1 of 1", header(follow(start, ShowQuestionsActivity.class)));
    }

    @Test
    public void randomCountsAreCappedAndRangesChecked() throws Exception {
        StartVceActivity start = open(false);
        EditText count = start.findViewById(R.id.startvcedetails_questionset);
        // Asking for 9 of the file's 2 questions shows a toast and sets the field back to 2.
        count.setText("9");
        start.findViewById(R.id.startvcedetails_questionsbtn).performClick();
        assertEquals("Too many questions", ShadowToast.getTextOfLatestToast());
        assertEquals("2", count.getText().toString());
        count.setText("1");
        start.findViewById(R.id.startvcedetails_questionsbtn).performClick();
        // A valid count asks for confirmation before the exam starts.
        yes();
        assertEquals("Question 1 of 1", header(follow(start, ShowQuestionsActivity.class)));

        EditText number = start.findViewById(R.id.startvcedetails_questionrangenr);
        EditText from = start.findViewById(R.id.startvcedetails_questionrangestart);
        // Starting at question 2 of 2 leaves only 2 - 2 + 1 = 1 question, so the first click only
        // lowers the count to 1; the second click, with valid values, asks for confirmation.
        number.setText("2");
        from.setText("2");
        start.findViewById(R.id.startvcedetails_rangequestionsbtn).performClick();
        assertEquals("1", number.getText().toString());
        start.findViewById(R.id.startvcedetails_rangequestionsbtn).performClick();
        yes();
        // The range start is stored as the "rangeStart" preference.
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(start).getInt("rangeStart", 0));
        ShowQuestionsActivity exam = follow(start, ShowQuestionsActivity.class);
        assertTrue(find(exam.findViewById(R.id.questions_container), TextView.class, "Question 2") != null);
        number.setText("9");
        from.setText(""); // an empty field counts as 0
        start.findViewById(R.id.startvcedetails_rangequestionsbtn).performClick();
        // With the start empty, the count of 9 is more than the file has, and the toast is shown
        // again.
        assertEquals("Too many questions", ShadowToast.getTextOfLatestToast());
    }

    /** Finishes the exam and hands its result to the start screen, as the app does. */
    private static void finish(StartVceActivity start, ShowQuestionsActivity exam) {
        exam.findViewById(R.id.questions_finish).performClick();
        shadowOf(start).receiveResult(shadowOf(start).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(exam).getResultIntent());
        idle();
    }

    @Test
    public void takesTheQuestionsAnsweredWrongAndResetsTheirCounts() throws Exception {
        writeExam("Two.vce", VceWriter.simpleFile("Two exams", false));
        APlusActivity app = startApp();
        StartVceActivity start = openFromFileTab(app, "Two.vce");
        start.findViewById(R.id.startvce_takebtn2).performClick();
        ShowQuestionsActivity exam = follow(start, ShowQuestionsActivity.class);
        // Question 1 gets A, a wrong answer, and question 2 gets B, so exactly one question is
        // counted as wrong.
        find(exam.findViewById(R.id.questions_container), RadioButton.class, "A").performClick();
        exam.findViewById(R.id.questions_next).performClick();
        find(exam.findViewById(R.id.questions_container), RadioButton.class, "B").performClick();
        finish(start, exam);
        // Finishing this exam also finishes the start screen, so the file is opened again below.
        assertTrue(start.isFinishing());

        start = openFromFileTab(app, "Two.vce");
        EditText wrong = start.findViewById(R.id.startvcedetails_wrongquestionset);
        // Asking for one wrong question gives an exam of one question.
        wrong.setText("1");
        start.findViewById(R.id.startvcedetails_wrongquestionsbtn).performClick();
        assertEquals("Question 1 of 1", header(follow(start, ShowQuestionsActivity.class)));

        // After the reset is confirmed and the file reopened, the wrong-questions button gives an
        // exam with an empty question container.
        start.findViewById(R.id.startvcedetails_resetwrongquestionsbtn).performClick();
        yes();
        assertEquals("Wrong answer counts reset", ShadowToast.getTextOfLatestToast());
        start = openFromFileTab(app, "Two.vce");
        start.findViewById(R.id.startvcedetails_wrongquestionsbtn).performClick();
        assertEquals(0, follow(start, ShowQuestionsActivity.class).<android.view.ViewGroup>findViewById(R.id.questions_container).getChildCount());
    }

    @Test
    public void runsACaseStudyExamSetLetBySetLetAndRecordsItOnce() throws Exception {
        // The true flag in the header marks a case-study file; each pass of the loop writes one
        // set let holding one single-choice question.
        VceWriter file = VceWriter.header(true, "Study", false).i(1).b(0).s("Cases").i(2);
        for (int s = 0; s < 2; s++) {
            file.b(0).i(s).i(1).add(VceWriter.singleChoice(s + 1, "Case " + (s + 1)));
        }
        writeExam("Study.vce", file.bytes());
        APlusActivity app = startApp();
        StartVceActivity start = openFromFileTab(app, "Study.vce");
        // The exams button starts the first set let; each finish() leads the start screen to open
        // the next one, which the next pass follows.
        start.findViewById(R.id.startvcedetails_examsbtn).performClick();
        for (int s = 0; s < 2; s++) {
            ShowQuestionsActivity exam = follow(start, ShowQuestionsActivity.class);
            assertEquals("Question 1 of 1", header(exam));
            find(exam.findViewById(R.id.questions_container), RadioButton.class, "B").performClick();
            // Advances the clock 30 seconds in the first set let and 35 in the second, 65 seconds
            // in all, which the score screen shows as 1:05.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30 + 5 * s));
            finish(start, exam);
        }
        ShowScoreActivity score = follow(start, ShowScoreActivity.class);
        assertEquals("Your score: 1000 / 1000 - Passed", ((TextView) score.findViewById(R.id.score_result)).getText().toString());
        assertTrue(((TextView) score.findViewById(R.id.score_text)).getText().toString().contains("Time: 1:05"));
        // Both set lets together are stored as a single history entry.
        ExamSession.loadAll(app, entries -> {
            assertEquals(1, entries.size());
            assertEquals("Study - 1000 / 1000", ((ExamSession) entries.get(0)).getSubtitle());
        });
        idle();
    }

    @Test
    public void deletesTheFileAfterItsSavesAndExits() throws Exception {
        StartVceActivity start = open(false);
        // One save is started and the looper drained so it appears in the list before the delete.
        SaveManager.startSave(-1, -1, null, -1, 0, 0L, 0, 0, 0, 0, false);
        idle();
        assertEquals(1, SaveManager.listSaves().size());
        // The delete item asks first; confirming removes the saves and the file, shows a toast and
        // finishes the screen.
        menu(start, R.id.startvcemenu_delete);
        yes();
        assertEquals(0, SaveManager.listSaves().size());
        assertFalse(file.exists());
        assertEquals("File deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(start.isFinishing());

        StartVceActivity again = open(false);
        // The exit item finishes the start screen.
        menu(again, R.id.showscore_menu_exit);
        assertTrue(again.isFinishing());
    }
}
