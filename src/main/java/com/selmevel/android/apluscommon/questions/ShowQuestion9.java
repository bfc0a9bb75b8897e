/*
 * Shows an image with every hot area outlined and numbered, and below it one check box per area.
 * Ticking a box toggles the area in the question through the area's centre point. Answer mode
 * shows only the base view and the image. correctAnswer lists the areas whose answer flag is true.
 */
package com.selmevel.android.apluscommon.questions;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.selmevel.android.apluscommon.R;
import com.selmevel.android.vcelibrary.VQuestion9;

/**
 * A hot-area question: the image, and one check box an area of it.
 */
public class ShowQuestion9 extends ShowQuestionBase implements CompoundButton.OnCheckedChangeListener {

    public ShowQuestion9(boolean answerMode, boolean readOnly, View view, int position, int count, int layoutId, int anchor) {
        super(answerMode, readOnly, view, position, count, layoutId, anchor);
    }

    @Override
    protected void buildView() {
        super.buildView();
        VQuestion9 q = (VQuestion9) getQuestion();
        Bitmap image = drawingCopy(q.getBackgroundImage());
        for (int i = 0; i < q.getHotAreas().size(); i++) {
            VQuestion9.HotArea area = (VQuestion9.HotArea) q.getHotAreas().get(i);
            // The label comes from the hot_area string with the 1-based number, the same text as
            // the check boxes, so box n names area n on the image.
            drawArea(image, area.getX1(), area.getY1(), area.getX2(), area.getY2(), context.getString(R.string.hot_area, i + 1));
        }
        addImage(image);
        if (answerMode) {
            return;
        }
        for (int i = 0; i < q.getHotAreas().size(); i++) {
            CheckBox box = add(new CheckBox(context));
            box.setText(context.getString(R.string.hot_area, i + 1));
            box.setChecked(q.isAnswerSelected(i));
            // The tag is the area's index, read back by the shared listener.
            box.setTag(i);
            box.setOnCheckedChangeListener(this);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton box, boolean checked) {
        VQuestion9 q = (VQuestion9) getQuestion();
        int i = (Integer) box.getTag();
        VQuestion9.HotArea area = (VQuestion9.HotArea) q.getHotAreas().get(i);
        // The question is changed only by toggling at a point, so the listener toggles at the
        // area's centre. It does so only when the box disagrees with the stored state, which keeps
        // the two from drifting apart. Area (10,20)-(50,60) toggles at (30,40).
        if (checked != q.isAnswerSelected(i)) {
            q.toggleHotArea((area.getX1() + area.getX2()) / 2, (area.getY1() + area.getY2()) / 2);
        }
    }

    @Override
    protected CharSequence correctAnswer() {
        VQuestion9 q = (VQuestion9) getQuestion();
        StringBuilder sb = new StringBuilder();
        // getHotAreaAnswers holds one Boolean per hot area, in the same order as the boxes.
        for (int i = 0; i < q.getHotAreaAnswers().size(); i++) {
            if ((Boolean) q.getHotAreaAnswers().get(i)) {
                sb.append(context.getString(R.string.hot_area, i + 1)).append(newLine);
            }
        }
        return sb;
    }
}
