package com.selmevel.android.aplus;

import static com.selmevel.android.aplus.AppTestSupport.find;
import static com.selmevel.android.aplus.AppTestSupport.follow;
import static com.selmevel.android.aplus.AppTestSupport.idle;
import static com.selmevel.android.aplus.AppTestSupport.openFromFileTab;
import static com.selmevel.android.aplus.AppTestSupport.startApp;
import static com.selmevel.android.aplus.AppTestSupport.writeSample;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestionKindsTest {

    private static void tapItem(AdapterView<?> list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row).getText().toString().contains(name)) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError("no item " + name);
    }

    @Test
    public void answersEachKindThroughItsViewAndScores() throws Exception {
        writeSample();
        APlusActivity app = startApp();
        StartVceActivity start = openFromFileTab(app, "sample.vce");
        assertEquals("Case study exam", ((TextView) start.findViewById(R.id.startvce_supertitle)).getText().toString());
        Spinner exams = start.findViewById(R.id.startvce_spinner);
        exams.getOnItemSelectedListener().onItemSelected(exams, null, 1, 1);
        exams.setSelection(1);
        start.findViewById(R.id.startvce_takebtn2).performClick();
        ShowQuestionsActivity exam = follow(start, ShowQuestionsActivity.class);
        View root = exam.findViewById(R.id.questions_container);

        find(root, RadioButton.class, "B").performClick();
        exam.findViewById(R.id.questions_answer).performClick();
        assertTrue(find(root, TextView.class, "Your answer is correct") != null);
        exam.findViewById(R.id.questions_next).performClick();

        find(root, CheckBox.class, "A").setChecked(true);
        find(root, CheckBox.class, "C").setChecked(true);
        exam.findViewById(R.id.questions_next).performClick();

        Spinner area = find(root, Spinner.class, null);
        area.getOnItemSelectedListener().onItemSelected(area, null, 1, 1);
        exam.findViewById(R.id.questions_next).performClick();

        find(root, Button.class, "Point and shoot").performClick();
        idle();
        DialogFragment dialog = (DialogFragment) exam.getSupportFragmentManager().findFragmentByTag("dialog");
        ImageView image = (ImageView) dialog.getDialog().findViewById(android.R.id.content).getRootView()
                .findViewWithTag("answer");
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 15, 15, 0));
        exam.findViewById(R.id.questions_next).performClick();

        ListView tree = exam.findViewById(R.id.q4_tree_list);
        tapItem(exam.<ListView>findViewById(R.id.q4_choices_list), "Apple");
        tapItem(exam.<ListView>findViewById(R.id.q4_tree_list), "Fruit");
        exam.findViewById(R.id.q4_moveto_btn).performClick();
        tapItem(exam.<ListView>findViewById(R.id.q4_choices_list), "Rose");
        tapItem(exam.<ListView>findViewById(R.id.q4_tree_list), "Flower");
        exam.findViewById(R.id.q4_moveto_btn).performClick();
        assertEquals(5, tree.getAdapter().getCount());
        exam.findViewById(R.id.questions_next).performClick();

        find(root, Button.class, "z").performClick();
        find(root, Button.class, "x").performClick();
        exam.findViewById(R.id.questions_next).performClick();

        find(root, CheckBox.class, "PC - Cable -> Switch").setChecked(true);
        exam.findViewById(R.id.questions_next).performClick();

        find(root, EditText.class, null).setText("blue");
        exam.findViewById(R.id.questions_next).performClick();

        find(root, CheckBox.class, "Area 1").setChecked(true);
        exam.findViewById(R.id.questions_finish).performClick();

        android.content.Intent result = shadowOf(exam).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(exam).getResultCode());
        assertEquals(0, result.getIntExtra("examNr", -1));
        assertEquals(0, result.getIntExtra("setletNr", -1));
        shadowOf(start).receiveResult(shadowOf(start).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        idle();
        ShowScoreActivity score = follow(start, ShowScoreActivity.class);
        assertEquals("Your score: 1000 / 1000 - Passed",
                ((TextView) score.findViewById(R.id.score_result)).getText().toString());
        assertEquals("Case file - 1000 / 1000", com.selmevel.android.exam.ExamSession.load(app, 0).getSubtitle());
    }
}
