package com.selmevel.android.apluscommon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.selmevel.android.apluscommon.choices.AnswerFeedbackView;
import com.selmevel.android.apluscommon.questions.ShowQuestion0;
import com.selmevel.android.apluscommon.questions.ShowQuestion1;
import com.selmevel.android.apluscommon.questions.ShowQuestion2;
import com.selmevel.android.apluscommon.questions.ShowQuestion4;
import com.selmevel.android.apluscommon.questions.ShowQuestion5;
import com.selmevel.android.apluscommon.questions.ShowQuestion7;
import com.selmevel.android.apluscommon.questions.ShowQuestion8;
import com.selmevel.android.apluscommon.questions.ShowQuestion9;
import com.selmevel.android.apluscommon.questions.ShowQuestionBase;
import com.selmevel.android.exam.ExamSession;
import com.selmevel.android.exam.ExamUtils;
import com.selmevel.android.exam.SaveManager;
import com.selmevel.android.state.AppState;
import com.selmevel.android.vcelibrary.VExam;
import com.selmevel.android.vcelibrary.VQuestion;
import com.selmevel.android.vcelibrary.Vce;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * The exam screen: runs the questions its intent selects from Vce.current, one at a time, and
 * returns the run's settings with RESULT_OK when it is finished.
 */
public class QuestionsActivity extends FragmentActivity {
    private Bundle extras;
    private ArrayList<VQuestion> questions;
    private int position;
    private boolean answerShown;
    private long startTime;
    private boolean started;

    /** Sets the demo counter up; savedInstanceState is null on a new run. */
    protected void initialize(Bundle savedInstanceState) {
    }

    /** Called as each question is shown. */
    protected void checkLimit() {
    }

    /** True (after telling the user) when a feature is closed in the demo. */
    protected boolean checkDemoMode() {
        return false;
    }

    /**
     * The questions a run covers, in the order shown: those of the chosen exam and set-let (all
     * when not given), of the chosen sections, answered wrong at least wrongCount times, the
     * range of rangeNumber from question rangeStart (1 = first), shuffled by a seed other than
     * 0, and the first nrOfQuestions of them when above 0.
     */
    public static ArrayList<VQuestion> select(Vce vce, Bundle extras) {
        ArrayList<VQuestion> all = new ArrayList<VQuestion>();
        int examNr = extras.getInt("examNr", -1);
        int setletNr = extras.getInt("setletNr", -1);
        for (int e = 0; e < vce.getExamCount(); e++) {
            VExam exam = vce.getExam(e);
            if (examNr >= 0 && e != examNr) {
                continue;
            }
            if (!vce.isStudyMode()) {
                all.addAll(exam.getQuestions());
            } else {
                for (int s = 0; s < exam.getSetLetCount(); s++) {
                    if (setletNr < 0 || s == setletNr) {
                        all.addAll(exam.getSetLet(s).getQuestions());
                    }
                }
            }
        }
        int[] sections = extras.getIntArray("sectionNr");
        int wrongCount = extras.getInt("wrongCount", 0);
        ArrayList<VQuestion> selected = new ArrayList<VQuestion>();
        for (VQuestion q : all) {
            boolean inSection = sections == null;
            for (int i = 0; sections != null && i < sections.length; i++) {
                inSection |= sections[i] == q.getSectionNr();
            }
            if (inSection && q.getIncorrectCount() >= wrongCount) {
                selected.add(q);
            }
        }
        int rangeNumber = extras.getInt("rangeNumber", 0);
        if (rangeNumber > 0) {
            int from = Math.min(Math.max(extras.getInt("rangeStart", 1) - 1, 0), selected.size());
            selected = new ArrayList<VQuestion>(selected.subList(from, Math.min(from + rangeNumber, selected.size())));
        }
        long seed = extras.getLong("seed", 0);
        if (seed != 0) {
            Random random = new Random(seed);
            Collections.shuffle(selected, random);
            for (VQuestion q : selected) {
                q.shuffleChoices(random);
            }
        }
        int nrOfQuestions = extras.getInt("nrOfQuestions", 0);
        if (nrOfQuestions > 0 && nrOfQuestions < selected.size()) {
            selected = new ArrayList<VQuestion>(selected.subList(0, nrOfQuestions));
        }
        return selected;
    }

    /** Score of 1000 of the questions answered right, weighted by their complexity. */
    public static int score(ArrayList<VQuestion> questions) {
        int total = 0;
        int right = 0;
        for (VQuestion q : questions) {
            total += q.getComplexity();
            right += q.isCorrect() ? q.getComplexity() : 0;
        }
        return total == 0 ? 0 : right * 1000 / total;
    }

    public VQuestion getQuestion(int index) {
        return questions.get(index);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Vce.current == null) {
            finish();
            return;
        }
        extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        questions = select(Vce.current, extras);
        position = savedInstanceState != null ? savedInstanceState.getInt("curPosition")
                : Math.min(extras.getInt("curPosition", 0), Math.max(questions.size() - 1, 0));
        startTime = SystemClock.elapsedRealtime();
        setContentView(R.layout.questions_activity);
        initialize(savedInstanceState);
        findViewById(R.id.questions_previous).setOnClickListener(new ExamButtonListener(this, -1));
        findViewById(R.id.questions_next).setOnClickListener(new ExamButtonListener(this, 1));
        findViewById(R.id.questions_answer).setOnClickListener(new ExamButtonListener(this, 0));
        findViewById(R.id.questions_mark).setOnClickListener(new ExamButtonListener(this, 2));
        findViewById(R.id.questions_save).setOnClickListener(new ExamButtonListener(this, 3));
        findViewById(R.id.questions_finish).setOnClickListener(new ExamButtonListener(this, 4));
        showQuestion(position);
    }

    /** Shows question index (its answer too while the answer is asked for). */
    public final void showQuestion(int index) {
        if (questions.isEmpty()) {
            return;
        }
        index = Math.max(0, Math.min(index, questions.size() - 1));
        boolean moved = index != position || !started;
        started = true;
        if (index != position) {
            answerShown = false;
        }
        position = index;
        View root = findViewById(android.R.id.content);
        ((android.view.ViewGroup) findViewById(R.id.questions_container)).removeAllViews();
        ShowQuestionBase view = createView(questions.get(position).getType(), root);
        view.show();
        if (moved) {
            AppState.setCounter(AppState.getCounter() + 1);
        }
        checkLimit();
    }

    private ShowQuestionBase createView(int type, View root) {
        int count = questions.size();
        int container = R.id.questions_container;
        switch (type) {
        case 0:
            return new ShowQuestion0(answerShown, false, root, position, count, container, 0);
        case 1:
            return new ShowQuestion1(answerShown, false, root, position, count, container, 0);
        case 2:
            return new ShowQuestion2(answerShown, false, root, position, count, container, 0);
        case 3:
            return new AnswerFeedbackView(answerShown, false, root, position, count, container, 0);
        case 4:
            return new ShowQuestion4(answerShown, false, root, position, count, container, 0);
        case 5:
            return new ShowQuestion5(answerShown, false, root, position, count, container, 0);
        case 7:
            return new ShowQuestion7(answerShown, false, root, position, count, container, 0);
        case 8:
            return new ShowQuestion8(answerShown, false, root, position, count, container, 0);
        default:
            return new ShowQuestion9(answerShown, false, root, position, count, container, 0);
        }
    }

    final void move(int step) {
        showQuestion(position + step);
    }

    final void toggleAnswer() {
        answerShown = !answerShown;
        showQuestion(position);
    }

    final void toggleMark() {
        if (!checkDemoMode()) {
            questions.get(position).setMarked(!questions.get(position).isMarked());
        }
    }

    /** Saves the session where it stands; it lists in the saved-sessions tab. */
    final void save() {
        SaveManager.startSave(extras.getInt("examNr", -1), extras.getInt("setletNr", -1),
                extras.getIntArray("sectionNr"), extras.getInt("examNr", -1), position,
                extras.getLong("seed", 0), extras.getInt("nrOfQuestions", 0), extras.getInt("wrongCount", 0),
                extras.getInt("rangeStart", 0), extras.getInt("rangeNumber", 0), false);
        Toast.makeText(this, R.string.saved, Toast.LENGTH_SHORT).show();
    }

    /**
     * Ends the run: counts the answers, records it in the history, returns its settings. The
     * start screen runs a case-study exam set-let by set-let: that run is recorded, as the whole
     * exam, when the last set-let ends. A resumed save (curPosition) is a run of its own.
     */
    final void finishExam() {
        for (VQuestion q : questions) {
            q.recordAnswer();
        }
        ExamUtils.storeCounts(this);
        Vce vce = Vce.current;
        int examNr = extras.getInt("examNr", -1);
        int setletNr = extras.getInt("setletNr", -1);
        boolean setLetOfExam = vce.isStudyMode() && examNr >= 0 && setletNr >= 0 && !extras.containsKey("curPosition");
        if (!setLetOfExam || setletNr == vce.getExam(examNr).getSetLetCount() - 1) {
            Bundle run = new Bundle(extras);
            ArrayList<VQuestion> covered = questions;
            if (setLetOfExam) {
                run.remove("setletNr");
                covered = select(vce, run);
            }
            ExamSession.record(this, vce.getTitle(), run, covered.size(), score(covered));
        }
        Intent result = new Intent();
        result.putExtras(extras);
        result.putExtra("elapsedTime", (int) ((SystemClock.elapsedRealtime() - startTime) / 1000));
        result.putExtra("examNr", extras.getInt("examNr", -1));
        result.putExtra("setletNr", extras.getInt("setletNr", -1));
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    /** Leaves the run without a result. */
    public void exitExam() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("curPosition", position);
    }
}
