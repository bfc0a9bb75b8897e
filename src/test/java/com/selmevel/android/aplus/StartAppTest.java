/*
 * Runs the app end to end: it resolves the launcher activity from the package manager, opens the
 * sample file through the file tab, answers one question, finishes, and checks the score and
 * history, then retakes the exam from the score screen. capture lays each screen out at 480 by
 * 800, draws it into a PNG under target/screen and appends the visible texts to screens.txt. Each
 * exam result is passed back by hand with receiveResult, which is what makes the start or score
 * screen open the next screen.
 */
package com.selmevel.android.aplus;

import static com.selmevel.android.aplus.AppTestSupport.find;
import static com.selmevel.android.aplus.AppTestSupport.follow;
import static com.selmevel.android.aplus.AppTestSupport.idle;
import static com.selmevel.android.aplus.AppTestSupport.openFromFileTab;
import static com.selmevel.android.aplus.AppTestSupport.writeSample;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selmevel.android.exam.ExamSession;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.Writer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app from its launcher with the sample exam file, opens it through the file tab and
 * takes an exam to its score; writes what each screen shows to target/screen (README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {
    /**
     * A relative path under the working directory; the test creates it with mkdirs before writing.
     */
    private final File out = new File("target/screen");

    /**
     * The window must be measured and laid out before draw; otherwise it has no size and the
     * bitmap stays blank. A second capture under the same name overwrites the PNG.
     */
    private void capture(Activity activity, String name, Writer texts) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        // Each screen's texts follow a "== name" header line.
        texts.write("== " + name + "\n");
        writeTexts(root, texts);
    }

    private static void writeTexts(View view, Writer texts) throws Exception {
        // Writes only TextViews, which include buttons and edit fields, that are shown (the view
        // and all its ancestors visible) and not empty, in depth-first order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.write(((TextView) view).getText() + "\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                writeTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void startsFromTheLauncherAndTakesTheSampleExam() throws Exception {
        out.mkdirs();
        writeSample();
        AppTestSupport.runTasksInline();
        // The same statics startApp clears are reset here, because this test builds the activity
        // from the launcher intent instead.
        com.selmevel.android.exam.FileList.directory = null;
        com.selmevel.android.vcelibrary.Vce.current = null;
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolves the launcher activity from the manifest; if none exists, info is null and the
        // next line throws.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        Class<? extends Activity> main = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // The cast checks that the launcher activity is APlusActivity.
        APlusActivity app = (APlusActivity) Robolectric.buildActivity(main, launcher).setup().get();
        idle();
        try (Writer texts = new FileWriter(new File(out, "screens.txt"))) {
            capture(app, "1-main", texts);
            StartVceActivity start = openFromFileTab(app, "sample.vce");
            assertEquals("2 exams, 2 sections, 10 questions",
                    ((TextView) start.findViewById(R.id.startvce_subtitle)).getText().toString());
            capture(start, "2-start", texts);

            start.findViewById(R.id.startvce_takebtn2).performClick();
            ShowQuestionsActivity exam = follow(start, ShowQuestionsActivity.class);
            // Only question 1 is answered, with B; one right answer out of ten gives the 100 of
            // 1000 asserted below.
            find(exam.findViewById(R.id.questions_container), RadioButton.class, "B").performClick();
            capture(exam, "3-exam", texts);
            exam.findViewById(R.id.questions_finish).performClick();
            shadowOf(start).receiveResult(shadowOf(start).getNextStartedActivityForResult().intent,
                    Activity.RESULT_OK, shadowOf(exam).getResultIntent());
            idle();
            ShowScoreActivity score = follow(start, ShowScoreActivity.class);
            assertEquals("Your score: 100 / 1000 - Failed",
                    ((TextView) score.findViewById(R.id.score_result)).getText().toString());
            capture(score, "4-score", texts);
            // The callback runs when the looper is drained by the idle() that follows, and it
            // expects exactly one history entry.
            ExamSession.loadAll(app, entries -> assertEquals(1, entries.size()));
            idle();

            // A retake starts at question 1 with no earlier answers checked; finishing it
            // unanswered scores 0.
            score.findViewById(R.id.score_retake).performClick();
            ShowQuestionsActivity again = follow(score, ShowQuestionsActivity.class);
            assertTrue(find(again.findViewById(R.id.questions_container), TextView.class, "Question 1 of 10") != null);
            assertFalse(find(again.findViewById(R.id.questions_container), RadioButton.class, "B").isChecked());
            again.findViewById(R.id.questions_finish).performClick();
            // The result goes to the score screen, which started the retake and opens the new
            // score screen.
            shadowOf(score).receiveResult(shadowOf(score).getNextStartedActivityForResult().intent,
                    Activity.RESULT_OK, shadowOf(again).getResultIntent());
            idle();
            assertEquals("Your score: 0 / 1000 - Failed", ((TextView) follow(score, ShowScoreActivity.class)
                    .findViewById(R.id.score_result)).getText().toString());
        }
    }
}
