/*
 * Shows a fill-in-the-blank question as one text field. After every edit, the field's content is
 * copied into the question's user answer. Answer mode shows only the base view. correctAnswer
 * joins the blanks with " / ", so blanks "a" and "b" give "a / b".
 */
package com.selmevel.android.apluscommon.questions;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.selmevel.android.vcelibrary.VQuestion8;

/**
 * A fill-in-the-blank question: one text field.
 */
public class ShowQuestion8 extends ShowQuestionBase implements TextWatcher {

    public ShowQuestion8(boolean answerMode, boolean readOnly, View view, int position, int count, int layoutId, int anchor) {
        super(answerMode, readOnly, view, position, count, layoutId, anchor);
    }

    @Override
    protected void buildView() {
        super.buildView();
        if (answerMode) {
            return;
        }
        EditText field = add(new EditText(context));
        // The saved answer is set before the watcher is added, so restoring it does not fire a
        // write back.
        field.setText(((VQuestion8) getQuestion()).getUserAnswer());
        field.addTextChangedListener(this);
    }

    /**
     * Stores the whole field text each time, not just the change, so the user answer always equals
     * what the field shows.
     */
    @Override
    public void afterTextChanged(Editable text) {
        ((VQuestion8) getQuestion()).setUserAnswer(text.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    protected CharSequence correctAnswer() {
        VQuestion8 q = (VQuestion8) getQuestion();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < q.hasAllAnswerKeys(); i++) {
            // The separator is left off before the first blank, so one blank shows alone.
            sb.append(i > 0 ? " / " : "").append(q.getBlank(i));
        }
        return sb;
    }
}
