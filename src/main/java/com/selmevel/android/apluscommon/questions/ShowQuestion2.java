/*
 * Shows an image with every rect outlined and numbered. Below it, each non-choice area gets a
 * spinner listing the choice rects. choices maps spinner positions to rect indexes, and
 * onItemSelected uses it to store the picked rect as the area's user answer. Answer mode shows
 * only the base view and the labelled image. correctAnswer names, for each area, the choice
 * expected there.
 */
package com.selmevel.android.apluscommon.questions;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.selmevel.android.vcelibrary.VQuestion2;

import java.util.ArrayList;

/**
 * A drag-onto-the-image question: the image, and for each target area a list of the choices to
 * put there (choice n is area n of the image).
 */
public class ShowQuestion2 extends ShowQuestionBase implements AdapterView.OnItemSelectedListener {
    /**
     * Maps a spinner position to a rect index. Position 0 is the "-" entry, stored as -1 for no
     * answer. After it comes each choice rect in rect order. For example, rects [area, choice,
     * choice] give the labels "-", "Choice 2", "Choice 3" and the entries -1, 1, 2.
     */
    private final ArrayList<Integer> choices = new ArrayList<Integer>();

    public ShowQuestion2(boolean answerMode, boolean readOnly, View view, int position, int count, int layoutId, int anchor) {
        super(answerMode, readOnly, view, position, count, layoutId, anchor);
    }

    @Override
    protected void buildView() {
        super.buildView();
        VQuestion2 q = (VQuestion2) getQuestion();
        // Areas are drawn on a copy, so the question's own bitmap is left untouched. Each rect
        // gets its 1-based number, labelled as Choice or Area.
        Bitmap image = drawingCopy(q.getBackgroundImage());
        for (int i = 0; i < q.getRects().size(); i++) {
            VQuestion2.Rect rect = q.getRect(i);
            drawArea(image, rect.getX(), rect.getY(), rect.getX() + rect.getW(), rect.getY() + rect.getH(),
                    (rect.isChoice() ? "Choice " : "Area ") + (i + 1));
        }
        addImage(image);
        // The labelled image is shown in both modes. Answer mode stops here, before the spinners.
        if (answerMode) {
            return;
        }
        ArrayList<String> labels = new ArrayList<String>();
        labels.add("-");
        choices.add(-1);
        for (int i = 0; i < q.getRects().size(); i++) {
            if (q.getRect(i).isChoice()) {
                labels.add("Choice " + (i + 1));
                choices.add(i);
            }
        }
        for (int i = 0; i < q.getRects().size(); i++) {
            if (!q.getRect(i).isChoice()) {
                addText("Area " + (i + 1));
                Spinner spinner = add(new Spinner(context));
                spinner.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, labels));
                // indexOf turns the saved rect index back into a spinner position. A saved value
                // that is not in the list gives -1, which max turns into 0, the "-" entry. With
                // entries -1, 1, 2, a saved answer of 2 selects position 2.
                spinner.setSelection(Math.max(0, choices.indexOf(q.getRect(i).getUserAnswer())));
                // The tag holds the area's rect index, so the one shared listener knows which area
                // changed.
                spinner.setTag(i);
                spinner.setOnItemSelectedListener(this);
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        VQuestion2 q = (VQuestion2) getQuestion();
        int rect = (Integer) parent.getTag();
        // Writes only when the pick differs from the stored answer, so reselecting the current
        // entry changes nothing.
        if (q.getRect(rect).getUserAnswer() != choices.get(pos)) {
            q.getRect(rect).setUserAnswer(choices.get(pos));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    protected CharSequence correctAnswer() {
        VQuestion2 q = (VQuestion2) getQuestion();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < q.getAnswerCount(); i++) {
            if (!q.getRect(i).isChoice()) {
                // The answer at index i belongs to rect i. Adding 1 gives the choice number drawn
                // on the image; for example, answer 1 prints "Choice 2".
                sb.append("Area ").append(i + 1).append(": Choice ").append(q.getAnswer(i) + 1).append(newLine);
            }
        }
        return sb;
    }
}
