/*
 * Shows an ordered-list question as two groups of buttons: the choices not yet placed, then the
 * list so far. Each button's tag tells onClick what to do. Every click changes the question and
 * then rebuilds the whole view through the activity, so the buttons always match the current list.
 * Answer mode shows only the base view. correctAnswer numbers the expected order.
 */
package com.selmevel.android.apluscommon.questions;

import android.view.View;
import android.widget.Button;

import com.selmevel.android.vcelibrary.VQuestion5;

/**
 * An ordered-list question: the choices not placed yet, and the ordered list. A choice's button
 * places it at the end of the list; a listed one's button takes it off the list, or moves it up
 * one place when the list may only be reordered.
 */
public class ShowQuestion5 extends ShowQuestionBase implements View.OnClickListener {

    public ShowQuestion5(boolean answerMode, boolean readOnly, View view, int position, int count, int layoutId, int anchor) {
        super(answerMode, readOnly, view, position, count, layoutId, anchor);
    }

    @Override
    protected void buildView() {
        super.buildView();
        if (answerMode) {
            return;
        }
        VQuestion5 q = (VQuestion5) getQuestion();
        if (!q.isReorderOnly()) {
            addText(q.hasAllAnswerKeys());
            for (int i = 0; i < q.getChoiceCount(); i++) {
                // Choices already on the list are left out of the pool.
                if (!q.getUserAnswers().contains(i)) {
                    addButton(q.getChoiceTitle(i), i);
                }
            }
        }
        addText(q.getOrderedListTitle());
        for (int pos = 0; pos < q.getUserAnswerCount(); pos++) {
            // List buttons get negative tags, -1 - pos, so they never clash with choice indexes 0
            // and up. Position 0 gets -1 and position 2 gets -3.
            addButton((pos + 1) + ". " + q.getUserAnswerTitle(pos), -1 - pos);
        }
    }

    private void addButton(String text, int tag) {
        Button button = add(new Button(context));
        button.setText(text);
        button.setTag(tag);
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        VQuestion5 q = (VQuestion5) getQuestion();
        int tag = (Integer) v.getTag();
        // A tag of 0 or more is a choice to add. A negative tag is list position -1 - tag. In
        // reorder-only mode, tag -3 (position 2) is moved to the answer at position 1 (-2 - tag).
        // Tag -1, the first item, cannot move up, so nothing changes; the view is rebuilt in every
        // case.
        if (tag >= 0) {
            q.addAnswer(tag);
        } else if (!q.isReorderOnly()) {
            q.removeChoice(q.getUserAnswer(-1 - tag));
        } else if (tag < -1) {
            q.moveAnswer(q.getUserAnswer(-1 - tag), q.getUserAnswer(-2 - tag));
        }
        rebuild();
    }

    @Override
    protected CharSequence correctAnswer() {
        VQuestion5 q = (VQuestion5) getQuestion();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < q.getAnswerCount(); i++) {
            // getAnswers holds choice indexes in the expected order, each shown by its title after
            // its 1-based place.
            sb.append(i + 1).append(". ").append(q.getChoiceTitle((Integer) q.getAnswers().get(i))).append(newLine);
        }
        return sb;
    }
}
