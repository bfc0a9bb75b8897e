package com.selmevel.android.aplus;

import static com.selmevel.android.aplus.AppTestSupport.follow;
import static com.selmevel.android.aplus.AppTestSupport.idle;
import static com.selmevel.android.aplus.AppTestSupport.startApp;
import static com.selmevel.android.aplus.AppTestSupport.tapRow;
import static com.selmevel.android.aplus.AppTestSupport.writeExam;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selmevel.android.apluscommon.CardsFragment;
import com.selmevel.android.vcelibrary.VceWriter;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {

    @Test
    public void opensAFileTakesTheExamAndScoresIt() throws Exception {
        writeExam("Sample.vce", VceWriter.simpleFile("Sample exam", false));
        APlusActivity app = startApp();
        List<android.support.v4.app.Fragment> tabs = app.getSupportFragmentManager().getFragments();
        assertEquals(3, tabs.size());
        CardsFragment files = (CardsFragment) tabs.get(0);
        tapRow((ListView) files.getView().findViewById(com.selmevel.android.apluscommon.R.id.aplusf_lv), "Sample.vce");

        StartVceActivity start = follow(app, StartVceActivity.class);
        assertEquals("Standard exam", ((TextView) start.findViewById(R.id.startvce_supertitle)).getText().toString());
        start.findViewById(R.id.startvce_takebtn2).performClick();

        ShowQuestionsActivity exam = follow(start, ShowQuestionsActivity.class);
        RadioGroup choices = null;
        android.view.ViewGroup container = exam.findViewById(R.id.questions_container);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof RadioGroup) {
                choices = (RadioGroup) container.getChildAt(i);
            }
        }
        ((RadioButton) choices.getChildAt(1)).performClick();
        exam.findViewById(R.id.questions_finish).performClick();
        assertTrue(exam.isFinishing());
        Intent result = shadowOf(exam).getResultIntent();
        shadowOf(start).receiveResult(shadowOf(start).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        idle();
        ShowScoreActivity score = follow(start, ShowScoreActivity.class);
        assertEquals("Your score: 500 / 1000 - Failed",
                ((TextView) score.findViewById(R.id.score_result)).getText().toString());
    }
}
