/*
 * Shows a multiple-choice question as one check box per choice, stacked one below another. Every
 * tick or untick is mirrored into that choice's user-choice flag. Answer mode builds only the base
 * view. correctAnswer lists each correct choice's text, one per line.
 */
package com.selmevel.android.apluscommon.questions;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.selmevel.android.vcelibrary.VQuestion1;

/**
 * A multiple-choice question: one check box a choice.
 */
public class ShowQuestion1 extends ShowQuestionBase implements CompoundButton.OnCheckedChangeListener {

    public ShowQuestion1(boolean answerMode, boolean readOnly, View view, int position, int count, int layoutId, int anchor) {
        super(answerMode, readOnly, view, position, count, layoutId, anchor);
    }

    @Override
    protected void buildView() {
        super.buildView();
        if (answerMode) {
            return;
        }
        VQuestion1 q = (VQuestion1) getQuestion();
        for (int i = 0; i < q.hasAllAnswerKeys(); i++) {
            CheckBox box = add(new CheckBox(context));
            box.setText(spanText(context, q.getChoice(i).getText()));
            box.setChecked(q.getChoice(i).isUserChoice());
            // The tag carries the choice object itself, so the listener can set its flag directly
            // without looking up an index.
            box.setTag(q.getChoice(i));
            // The listener is attached after setChecked, so restoring the saved state does not
            // write back into the question.
            box.setOnCheckedChangeListener(this);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton box, boolean checked) {
        ((VQuestion1.Choice) box.getTag()).setUserChoice(checked);
    }

    @Override
    protected CharSequence correctAnswer() {
        VQuestion1 q = (VQuestion1) getQuestion();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < q.hasAllAnswerKeys(); i++) {
            if (q.getChoice(i).isCorrectAnswer()) {
                sb.append(spanText(context, q.getChoice(i).getText())).append(newLine);
            }
        }
        return sb;
    }
}
