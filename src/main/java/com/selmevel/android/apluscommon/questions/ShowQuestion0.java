/*
 * Shows a single-choice question as a radio group below the shared header and text. The user's
 * pick is written back into the question's choice objects. In answer mode only the base view is
 * built and no radio group is added. correctAnswer gives the base answer text the text of every
 * choice marked correct, one per line.
 */
package com.selmevel.android.apluscommon.questions;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.selmevel.android.vcelibrary.VQuestion0;

/**
 * A single-choice question: one radio button a choice.
 */
public class ShowQuestion0 extends ShowQuestionBase implements RadioGroup.OnCheckedChangeListener {

    public ShowQuestion0(boolean answerMode, boolean readOnly, View view, int position, int count, int layoutId, int anchor) {
        super(answerMode, readOnly, view, position, count, layoutId, anchor);
    }

    @Override
    protected void buildView() {
        super.buildView();
        if (answerMode) {
            return;
        }
        VQuestion0 q = (VQuestion0) getQuestion();
        RadioGroup group = new RadioGroup(context);
        for (int i = 0; i < q.getChoiceCount(); i++) {
            RadioButton button = new RadioButton(context);
            button.setText(spanText(context, q.getChoice(i).getText()));
            // Ids start at 1, so onCheckedChanged can turn a checked id into the child index id -
            // 1. For example, id 1 is the first button, child 0.
            button.setId(i + 1);
            button.setTag(q.getChoice(i));
            // Restores an earlier pick when the view is built again. The group's listener is
            // attached only after all buttons exist, so restoring does not call onCheckedChanged.
            button.setChecked(q.getChoice(i).isUserChoice());
            group.addView(button);
        }
        group.setOnCheckedChangeListener(this);
        add(group);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        ((VQuestion0.Choice) group.getChildAt(checkedId - 1).getTag()).setUserChoice(true);
    }

    @Override
    protected CharSequence correctAnswer() {
        VQuestion0 q = (VQuestion0) getQuestion();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < q.getChoiceCount(); i++) {
            if (q.getChoice(i).isCorrectAnswer()) {
                // Each correct choice goes on its own line, so a question with two correct choices
                // gives two lines.
                sb.append(spanText(context, q.getChoice(i).getText())).append(newLine);
            }
        }
        return sb;
    }
}
