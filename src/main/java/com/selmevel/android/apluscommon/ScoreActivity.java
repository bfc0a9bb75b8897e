/*
 * Shows the result of a finished run. The questions chosen by the run's extras are scored,
 * compared with the exam's passing score, then grouped by section and scored per section, with the
 * elapsed time shown alongside. Retake reloads the exam and starts the exam screen for a result
 * with the same extras minus the time. A RESULT_OK answer then opens a fresh score screen for that
 * run and closes this one.
 */
package com.selmevel.android.apluscommon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.selmevel.android.exam.ExamUtils;
import com.selmevel.android.vcelibrary.VQuestion;
import com.selmevel.android.vcelibrary.Vce;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * The score screen: the run's score of 1000 against the passing score, its score per section
 * and its time; Retake runs the same questions again.
 */
public class ScoreActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Supplies the intent Retake starts; onClick copies this screen's extras into whatever it
     * returns, so the same selection runs again.
     */
    protected Intent createExamIntent() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no loaded exam there is nothing to score, so the screen closes before any layout is
        // set.
        if (Vce.current == null) {
            finish();
            return;
        }
        setContentView(R.layout.score_activity);
        // Uses an empty bundle when the intent has no extras, so select and getInt still work and
        // the time reads as 0.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        // Picks the questions from the extras through QuestionsActivity.select, then scores the
        // whole set with QuestionsActivity.score.
        ArrayList<VQuestion> questions = QuestionsActivity.select(Vce.current, extras);
        int score = QuestionsActivity.score(questions);
        int passing = Vce.current.getPassingScore();
        ((TextView) findViewById(R.id.score_result)).setText(getString(R.string.score_yours, score) + " - "
                + getString(score >= passing ? R.string.score_passed : R.string.score_failed));
        // A TreeMap keeps section numbers ascending, so the per-section lines come out in number
        // order.
        TreeMap<Integer, ArrayList<VQuestion>> sections = new TreeMap<Integer, ArrayList<VQuestion>>();
        for (VQuestion q : questions) {
            if (!sections.containsKey(q.getSectionNr())) {
                sections.put(q.getSectionNr(), new ArrayList<VQuestion>());
            }
            sections.get(q.getSectionNr()).add(q);
        }
        StringBuilder text = new StringBuilder(getString(R.string.score_passing, passing)).append('\n');
        int seconds = extras.getInt("elapsedTime", 0);
        // Whole minutes and the remaining seconds: 125 seconds gives 2 and 5.
        text.append(getString(R.string.score_time, seconds / 60, seconds % 60)).append("\n\n");
        for (Integer section : sections.keySet()) {
            Object name = Vce.current.getSectionNames().get(section);
            // A section with no name prints as "-"; each line scores only that section's
            // questions, out of 1000.
            text.append(name != null ? name : "-").append(": ")
                    .append(QuestionsActivity.score(sections.get(section))).append(" / 1000\n");
        }
        ((TextView) findViewById(R.id.score_text)).setText(text);
        findViewById(R.id.score_retake).setOnClickListener(this);
    }

    /** Retake: the same run again, on the exam file as read, with no answers. */
    @Override
    public void onClick(View v) {
        // The exam is reloaded before the intent is built, so the retake starts from the file as
        // read.
        ExamUtils.reload(this);
        Intent intent = createExamIntent();
        intent.putExtras(getIntent());
        // The old run's time is not carried into the retake.
        intent.removeExtra("elapsedTime");
        startActivityForResult(intent, 3456);
    }

    /** The retake's result gets a score screen of its own. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK that comes with data leads on; any other result leaves this screen
        // showing.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The new screen is this same class fed the retake's extras, and this one finishes, so
            // successive retakes do not pile up score screens.
            startActivity(new Intent(this, getClass()).putExtras(data));
            finish();
        }
    }
}
