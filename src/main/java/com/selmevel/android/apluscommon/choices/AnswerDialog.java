package com.selmevel.android.apluscommon.choices;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.selmevel.android.vcelibrary.VQuestion3;

/**
 * Shows a point-and-shoot question's image; where the user taps is the answer.
 */
public class AnswerDialog extends DialogFragment implements View.OnTouchListener {
    private VQuestion3 question;

    public void setQuestion(VQuestion3 question) {
        this.question = question;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ImageView image = new ImageView(getActivity());
        image.setImageBitmap(question == null ? null : question.getBackgroundImage());
        image.setOnTouchListener(this);
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(image);
        return dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && question != null) {
            ImageView image = (ImageView) v;
            float scale = image.getDrawable() == null || image.getWidth() == 0 ? 1f
                    : (float) image.getDrawable().getIntrinsicWidth() / image.getWidth();
            question.setUserAnswer((int) (event.getX() * scale), (int) (event.getY() * scale));
            dismiss();
        }
        return true;
    }
}
