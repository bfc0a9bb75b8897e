/*
 * Shows a point-and-shoot question's background image in a dialog and records the spot tapped as
 * the answer. Only the question's position is stored, in the fragment arguments, and the question
 * is looked up from the hosting QuestionsActivity each time. The tap is scaled from view pixels to
 * bitmap pixels before setUserAnswer, and then the dialog closes.
 */
package com.selmevel.android.apluscommon.choices;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.selmevel.android.apluscommon.QuestionsActivity;
import com.selmevel.android.vcelibrary.VQuestion3;

/**
 * Shows a point-and-shoot question's image; where the user taps is the answer. The question is
 * the exam screen's at the position given, so that it stays when the screen turns.
 */
public class AnswerDialog extends DialogFragment implements View.OnTouchListener {

    /**
     * Must be called before the dialog is shown; the fragment framework keeps the arguments when
     * the dialog is recreated.
     */
    public void setQuestion(int position) {
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        setArguments(arguments);
    }

    private VQuestion3 question() {
        // The host must be a QuestionsActivity, and the question at that position must be a
        // VQuestion3.
        return (VQuestion3) ((QuestionsActivity) getActivity()).getQuestion(getArguments().getInt("position"));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ImageView image = new ImageView(getActivity());
        // MATRIX with its default identity matrix draws the image unscaled from the top left,
        // which the tap mapping below relies on.
        image.setScaleType(ImageView.ScaleType.MATRIX);
        image.setImageBitmap(question().getBackgroundImage());
        image.setOnTouchListener(this);
        image.setTag("answer");
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(image);
        return dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // the image is drawn unscaled at the top left: its drawable may be sized by density
            BitmapDrawable drawable = (BitmapDrawable) ((ImageView) v).getDrawable();
            // Converts view pixels to bitmap pixels: a 600 px bitmap whose drawable reports 900 px
            // gives 0.667, so a tap at x = 450 stores 300.
            float scale = drawable == null ? 1f : (float) drawable.getBitmap().getWidth() / drawable.getIntrinsicWidth();
            question().setUserAnswer((int) (event.getX() * scale), (int) (event.getY() * scale));
            dismiss();
        }
        // Returns true for every event, so the view keeps getting the gesture after ACTION_DOWN
        // and receives the ACTION_UP.
        return true;
    }
}
