/*
 * Robolectric tests that drive the main activity's history and saved-session tabs from start to
 * finish. Each test writes an exam file, opens it from the file tab, takes or saves it, then
 * refreshes the tab's list and works its rows through the entry menu. The helpers act on the
 * newest dialog and then drain the main looper with idle(), so posted work has run before the next
 * assertion. Protection is switched on and off through the default shared preferences around the
 * steps that must ask for a password. started() empties the activity's queue of started-for-result
 * intents, so later reads see only newer starts.
 */
package com.selmevel.android.aplus;

import static com.selmevel.android.aplus.AppTestSupport.find;
import static com.selmevel.android.aplus.AppTestSupport.follow;
import static com.selmevel.android.aplus.AppTestSupport.idle;
import static com.selmevel.android.aplus.AppTestSupport.openFromFileTab;
import static com.selmevel.android.aplus.AppTestSupport.startApp;
import static com.selmevel.android.aplus.AppTestSupport.tapRow;
import static com.selmevel.android.aplus.AppTestSupport.writeExam;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selmevel.android.exam.SaveManager;
import com.selmevel.android.vcelibrary.VceWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    /**
     * Reads a tab's header subtitle, which the tests compare against texts such as "2 entries" or
     * "No entries". The tab's view must already exist.
     */
    private static String subtitle(Fragment tab) {
        return ((TextView) tab.getView().findViewById(R.id.aplusf_subtitle)).getText().toString();
    }

    /** Picks a slot of the entry menu (LayerDialog) the row's tap opened. */
    private static void slot(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    /**
     * Taps OK on the newest dialog. That dialog must be an AlertDialog, or the cast fails.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Uses commit() so the write has finished before the next row tap reads the flag.
     */
    private static void protect(boolean on) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("exam_protection", on).commit();
    }

    /** Whether an activity was started for a result with the code, since the last look. */
    private static boolean started(APlusActivity app, int code) {
        // Keeps reading until the queue is empty instead of stopping at the first match, so a
        // later call sees only intents started after this one.
        boolean found = false;
        for (ShadowActivity.IntentForResult next; (next = shadowOf(app).getNextStartedActivityForResult()) != null; ) {
            found |= next.requestCode == code;
        }
        return found;
    }

    /** Types the text in the password dialog and taps OK. */
    private static void password(String text) {
        // Fills the first EditText found under the latest dialog's decor view.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class, null).setText(text);
        confirm();
    }

    @Test
    public void historyListsRetakesDeletesAndClears() throws Exception {
        writeExam("Two.vce", VceWriter.simpleFile("Two exams", true));
        APlusActivity app = startApp();
        // The history tab is picked by its position among the support fragments, so this depends
        // on the order in which the activity adds its tabs.
        Fragment history = app.getSupportFragmentManager().getFragments().get(1);
        assertEquals("No entries", subtitle(history));
        assertFalse(history.getView().findViewById(R.id.aplusf_clear).isEnabled());
        ShowQuestionsActivity exam = null;
        // Two runs create two history rows. The first takes the whole exam and the second a
        // one-question set, which a retake is later expected to reproduce.
        for (int run = 0; run < 2; run++) {
            StartVceActivity start = openFromFileTab(app, "Two.vce");
            if (run == 0) {
                start.findViewById(R.id.startvce_takebtn2).performClick();
            } else { // one random question
                ((android.widget.EditText) start.findViewById(R.id.startvcedetails_questionset)).setText("1");
                start.findViewById(R.id.startvcedetails_questionsbtn).performClick();
                // Setting a question count opens a confirmation that must be accepted before the
                // exam starts.
                confirm();
            }
            exam = follow(start, ShowQuestionsActivity.class);
            exam.findViewById(R.id.questions_finish).performClick();
        }
        // The lists do not update by themselves here. refresh() followed by idle() reloads them
        // before the counts are read.
        app.refresh();
        idle();
        assertEquals("2 entries", subtitle(history));
        assertTrue(history.getView().findViewById(R.id.aplusf_clear).isEnabled());

        ListView list = history.getView().findViewById(R.id.aplusf_lv);
        protect(true); // the file is protected: no retake before the right password
        // With protection on, picking the retake slot asks for a password first. Neither the tap
        // nor a wrong password may start the activity checked with request code 2345.
        tapRow(list, "Two exams");
        slot(R.id.rlayer1_0);
        assertFalse(started(app, 2345));
        password("wrong");
        assertFalse(started(app, 2345));
        protect(false);
        tapRow(list, "Two exams");
        slot(R.id.rlayer1_0);
        // Because started() emptied the queue, this is the first activity started after protection
        // was turned off.
        Intent retake = shadowOf(app).getNextStartedActivityForResult().intent;
        assertTrue(retake.getBooleanExtra("RetakeHistory", false));
        // The exam screen built straight from the retake intent shows one question, matching the
        // second, one-question run. Its section matches the first question of the last exam taken.
        ShowQuestionsActivity again = org.robolectric.Robolectric.buildActivity(ShowQuestionsActivity.class, retake).setup().get();
        assertTrue(find(again.findViewById(R.id.questions_container), TextView.class, "Question 1 of 1") != null);
        assertEquals(exam.getQuestion(0).getSectionNr(), again.getQuestion(0).getSectionNr());

        tapRow(list, "Two exams");
        // The third slot deletes the entry, so the subtitle goes from 2 to 1 entries.
        slot(R.id.rlayer1_2);
        assertEquals("1 entries", subtitle(history));

        // Clear asks for confirmation, and after OK the list is empty again.
        history.getView().findViewById(R.id.aplusf_clear).performClick();
        confirm();
        assertEquals("No entries", subtitle(history));
    }

    @Test
    public void savedSessionsListResumeDeleteAndRemoveAll() throws Exception {
        writeExam("Two.vce", VceWriter.simpleFile("Two exams", true));
        APlusActivity app = startApp();
        StartVceActivity start = openFromFileTab(app, "Two.vce");
        start.findViewById(R.id.startvce_takebtn2).performClick();
        ShowQuestionsActivity exam = follow(start, ShowQuestionsActivity.class);
        // Answering B and moving on leaves the session at position 1, which the resume intent
        // later carries as curPosition.
        find(exam.findViewById(R.id.questions_container), RadioButton.class, "B").performClick();
        exam.findViewById(R.id.questions_next).performClick();
        for (int i = 0; i < 3; i++) {
            exam.findViewById(R.id.questions_save).performClick();
            idle();
            Thread.sleep(2); // a save is named after its millisecond
        }
        assertEquals("Session saved", ShadowToast.getTextOfLatestToast());

        // The saved-sessions tab sits third among the support fragments.
        Fragment saves = app.getSupportFragmentManager().getFragments().get(2);
        app.refresh();
        idle();
        assertEquals("3 entries", subtitle(saves));
        ListView list = saves.getView().findViewById(R.id.aplusf_lv);
        protect(true); // the file is protected: no resume, and no save removed, before the right password
        tapRow(list, "Two.vce");
        // Under protection the second slot waits for a password. A wrong one starts nothing and
        // leaves all three save files in place.
        slot(R.id.rlayer1_1);
        password("wrong");
        assertFalse(started(app, 5678));
        assertEquals(3, SaveManager.listSaves().size());
        protect(false);

        tapRow(list, "Two.vce");
        // The first slot resumes at the second of two questions, with the first answer still
        // scored correct. It keeps the save, so three remain.
        slot(R.id.rlayer1_0);
        Intent resume = shadowOf(app).getNextStartedActivityForResult().intent;
        assertEquals(1, resume.getIntExtra("curPosition", 0));
        ShowQuestionsActivity resumed = org.robolectric.Robolectric.buildActivity(ShowQuestionsActivity.class, resume).setup().get();
        assertTrue(find(resumed.findViewById(R.id.questions_container), TextView.class, "Question 2 of 2") != null);
        assertTrue(resumed.getQuestion(0).isCorrect());
        assertEquals(3, SaveManager.listSaves().size());

        tapRow(list, "Two.vce");
        // Without protection, the second slot both starts the exam screen and removes the save, so
        // three saves become two.
        slot(R.id.rlayer1_1);
        assertEquals(ShowQuestionsActivity.class.getName(),
                shadowOf(app).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals(2, SaveManager.listSaves().size());

        // Refreshing first makes the list match the two remaining saves before the next row is
        // tapped.
        app.refresh();
        idle();
        tapRow(list, "Two.vce");
        // The third slot only removes the save, as shown by the toast and by the count going from
        // 2 to 1.
        slot(R.id.rlayer1_2);
        assertEquals("Saved session removed", ShadowToast.getTextOfLatestToast());
        assertEquals(1, SaveManager.listSaves().size());

        // Remove-all deletes the save files themselves, not just the list rows, as
        // SaveManager.listSaves() confirms.
        saves.getView().findViewById(R.id.aplusf_clear).performClick();
        confirm();
        assertEquals(0, SaveManager.listSaves().size());
        assertEquals("No entries", subtitle(saves));
    }
}
