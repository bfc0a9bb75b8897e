/*
 * Drives ShowQuestionsActivity through every question kind in the sample file, and through
 * shuffled choice questions. The first test picks the second exam on the start screen and answers
 * nine questions in turn. It uses radio buttons, check boxes, an area spinner, a point-and-shoot
 * dialog, moving items into a tree list, ordered buttons, a text field and area check boxes, then
 * hands the finish result to the start screen to check the full score and the stored history. The
 * second test runs with a fixed "seed" extra and checks that the shuffled order survives a save
 * and a second run. NATIVE graphics mode makes drawn bitmaps readable pixel by pixel.
 */
package com.selmevel.android.aplus;

import static com.selmevel.android.aplus.AppTestSupport.find;
import static com.selmevel.android.aplus.AppTestSupport.follow;
import static com.selmevel.android.aplus.AppTestSupport.idle;
import static com.selmevel.android.aplus.AppTestSupport.openFromFileTab;
import static com.selmevel.android.aplus.AppTestSupport.startApp;
import static com.selmevel.android.aplus.AppTestSupport.writeExam;
import static com.selmevel.android.aplus.AppTestSupport.writeSample;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.selmevel.android.vcelibrary.VceWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuestionKindsTest {

    /**
     * Unlike AppTestSupport.tapRow, this lays out the whole activity window, taking the list's
     * context as that activity, and does not drain the looper after the click; each row must be a
     * TextView.
     */
    private static void tapItem(AdapterView<?> list, String name) {
        layOut((Activity) list.getContext());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row).getText().toString().contains(name)) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError("no item " + name);
    }

    /** Whether an image on the screen shows an area's red outline at x, y. */
    private static boolean outlined(View view, int x, int y) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            Bitmap image = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
            return x < image.getWidth() && y < image.getHeight() && image.getPixel(x, y) == Color.RED;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (outlined(((ViewGroup) view).getChildAt(i), x, y)) {
                return true;
            }
        }
        return false;
    }

    /** Lays the exam window out, as the screen does after each change. */
    private static void layOut(Activity activity) {
        // Uses the same fixed 480 by 800 size as the other helpers, so row views and images get
        // real bounds.
        View window = activity.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 480, 800);
    }

    @Test
    public void answersEachKindThroughItsViewAndScores() throws Exception {
        writeSample();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // a user's taps
        APlusActivity app = startApp();
        StartVceActivity start = openFromFileTab(app, "sample.vce");
        assertEquals("Case study exam", ((TextView) start.findViewById(R.id.startvce_supertitle)).getText().toString());
        Spinner exams = start.findViewById(R.id.startvce_spinner);
        // The listener is called directly, so the second exam is chosen at once without waiting
        // for a layout pass; setSelection then keeps the spinner showing the same item.
        exams.getOnItemSelectedListener().onItemSelected(exams, null, 1, 1);
        exams.setSelection(1);
        start.findViewById(R.id.startvce_takebtn2).performClick();
        // The controller is kept, instead of using follow, so that recreate() can be called on it
        // later.
        ActivityController<ShowQuestionsActivity> screen = Robolectric.buildActivity(ShowQuestionsActivity.class,
                shadowOf(start).getNextStartedActivity()).setup();
        ShowQuestionsActivity exam = screen.get();
        View root = exam.findViewById(R.id.questions_container);
        // The first question shows its case study title, case text and exhibit as separate text
        // views.
        assertTrue(find(root, TextView.class, "Case study: Case") != null && find(root, TextView.class, "Case text") != null
                && find(root, TextView.class, "Exhibit: Exh2") != null);

        RadioButton b = find(root, RadioButton.class, "B");
        ((View) b.getParent()).setId(b.getId()); // the group's generated id may be any button's
        b.performClick();
        // The answer button adds the correctness feedback to the container.
        exam.findViewById(R.id.questions_answer).performClick();
        assertTrue(find(root, TextView.class, "Your answer is correct") != null);
        exam.findViewById(R.id.questions_next).performClick();

        // The second question is answered by checking A and C.
        find(root, CheckBox.class, "A").setChecked(true);
        find(root, CheckBox.class, "C").setChecked(true);
        exam.findViewById(R.id.questions_next).performClick();

        // The third question's image carries the red outline: (10, 20) lies on the outline's left
        // edge, while (5, 5) lies outside it.
        assertTrue(outlined(root, 10, 20) && !outlined(root, 5, 5)); // area 1: 10, 10 to 50, 50
        Spinner area = find(root, Spinner.class, null);
        // Choosing item 1 in the area spinner is how this question is answered.
        area.getOnItemSelectedListener().onItemSelected(area, null, 1, 1);
        exam.findViewById(R.id.questions_next).performClick();

        // This button opens a dialog fragment tagged "dialog"; idle() lets the fragment
        // transaction run.
        find(root, Button.class, "Point and shoot").performClick();
        idle();
        // recreate() destroys the activity and builds a new one; the fragment manager restores the
        // dialog, and views must be looked up again on the new instance.
        exam = screen.recreate().get(); // the screen turns with the dialog open
        root = exam.findViewById(R.id.questions_container);
        idle();
        DialogFragment dialog = (DialogFragment) exam.getSupportFragmentManager().findFragmentByTag("dialog");
        // The dialog's image is reached through the root of the dialog's window and found by its
        // "answer" tag.
        ImageView image = (ImageView) dialog.getDialog().findViewById(android.R.id.content).getRootView()
                .findViewWithTag("answer");
        // A single ACTION_UP event at 15, 15 is the tap the image reacts to.
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 15, 15, 0));
        exam.findViewById(R.id.questions_next).performClick();

        // Kept so that the tree's row count can be read after the two moves.
        ListView tree = exam.findViewById(R.id.q4_tree_list);
        tapItem(exam.<ListView>findViewById(R.id.q4_choices_list), "Apple");
        tapItem(exam.<ListView>findViewById(R.id.q4_tree_list), "Fruit");
        exam.findViewById(R.id.q4_moveto_btn).performClick();
        tapItem(exam.<ListView>findViewById(R.id.q4_choices_list), "Rose");
        tapItem(exam.<ListView>findViewById(R.id.q4_tree_list), "Flower");
        exam.findViewById(R.id.q4_moveto_btn).performClick();
        // After two items are moved under two nodes, the tree list shows five rows.
        assertEquals(5, tree.getAdapter().getCount());
        exam.findViewById(R.id.questions_answer).performClick();
        TextView answer = find(root, TextView.class, "Answer");
        // The answer text carries an ImageSpan, and the test takes the bitmap from the first one.
        Bitmap drawn = ((BitmapDrawable) ((Spanned) answer.getText()).getSpans(0, answer.length(), ImageSpan.class)[0]
                .getDrawable()).getBitmap();
        // The column four pixels in from the right edge stays white from y 2 up to height minus 3,
        // so no text is drawn over it.
        for (int y = 2; y < drawn.getHeight() - 2; y++) { // the long root name is drawn whole, inside the frame
            assertEquals(Color.WHITE, drawn.getPixel(drawn.getWidth() - 4, y));
        }
        exam.findViewById(R.id.questions_next).performClick();

        // The buttons are tapped in the order z, then x.
        find(root, Button.class, "z").performClick();
        find(root, Button.class, "x").performClick();
        exam.findViewById(R.id.questions_next).performClick();

        find(root, CheckBox.class, "PC - Cable -> Switch").setChecked(true);
        exam.findViewById(R.id.questions_next).performClick();

        find(root, EditText.class, null).setText("blue");
        exam.findViewById(R.id.questions_next).performClick();

        assertTrue(outlined(root, 20, 25)); // area 2: 20, 20 to 30, 30
        // Checking Area 2 and then unchecking it leaves only Area 1 chosen.
        find(root, CheckBox.class, "Area 1").setChecked(true);
        find(root, CheckBox.class, "Area 2").setChecked(true);
        find(root, CheckBox.class, "Area 2").setChecked(false);
        assertTrue(exam.getQuestion(8).isAnswered()); // area 1 is still chosen
        exam.findViewById(R.id.questions_finish).performClick();

        // The result intent carries examNr 0 and setletNr 0.
        android.content.Intent result = shadowOf(exam).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(exam).getResultCode());
        assertEquals(0, result.getIntExtra("examNr", -1));
        assertEquals(0, result.getIntExtra("setletNr", -1));
        // Robolectric does not deliver results on its own; receiveResult hands this one to the
        // start screen with the intent it started for result, and the start screen then opens the
        // score screen.
        shadowOf(start).receiveResult(shadowOf(start).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        idle();
        ShowScoreActivity score = follow(start, ShowScoreActivity.class);
        assertEquals("Your score: 1000 / 1000 - Passed",
                ((TextView) score.findViewById(R.id.score_result)).getText().toString());
        assertEquals("Case file - 1000 / 1000", com.selmevel.android.exam.ExamSession.load(app, 0).getSubtitle());
    }

    /** A choice question of the kind whose choices may be shuffled: A, B, C. */
    private static VceWriter shuffled(int kind, int... right) {
        return VceWriter.question(kind, 1, 0).block(new VceWriter().block(VceWriter.text("Pick"))
                .block(VceWriter.text("A")).block(VceWriter.text("B")).block(VceWriter.text("C")))
                .block(new VceWriter().b(right)).i(3).b(1, 0, 0).s("");
    }

    @Test
    public void aTapAfterASaveAnswersWithTheChoiceTapped() throws Exception {
        // Question one is of kind 0 with B right; question two is of kind 1 with A and C right.
        writeExam("Shuffled.vce", VceWriter.header(false, "Shuffled", false).i(1).b(0).s("Exam").i(2)
                .add(shuffled(0, 'B')).add(shuffled(1, 'A', 'C')).bytes());
        APlusActivity app = startApp();
        openFromFileTab(app, "Shuffled.vce");
        // seed 5 shows the choices as B, C, A and C, A, B, after a save and in a second run too
        Intent run = new Intent(app, ShowQuestionsActivity.class).putExtra("seed", 5L);
        // Each pass builds a new exam activity from the same intent, so both use seed 5; in the
        // kind 1 pass, the exam first moves to the second question.
        for (int kind = 0; kind < 2; kind++) {
            ShowQuestionsActivity exam = Robolectric.buildActivity(ShowQuestionsActivity.class, run).setup().get();
            View root = exam.findViewById(R.id.questions_container);
            if (kind == 1) {
                exam.findViewById(R.id.questions_next).performClick();
            }
            // idle() lets the save's posted work finish before the questions are shown again.
            exam.findViewById(R.id.questions_save).performClick();
            idle();
            // Shows the other question, then the current one: order 1, 0 in the first pass and 0,
            // 1 in the second. The first choice button must read B for question 0 and C for
            // question 1.
            for (int shown : new int[] {1 - kind, kind}) {
                exam.showQuestion(shown);
                assertTrue(find(root, CompoundButton.class, null).getText().toString().startsWith(shown == 0 ? "B" : "C"));
            }
            if (kind == 0) {
                find(root, RadioButton.class, "B").performClick();
            } else {
                find(root, CheckBox.class, "A").setChecked(true);
                find(root, CheckBox.class, "C").setChecked(true);
            }
            // The question is correct even though it is shuffled, so the answer is judged by the
            // label of the choice tapped, not by its position.
            assertTrue(exam.getQuestion(kind).isCorrect());
        }
    }
}
