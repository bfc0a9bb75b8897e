package com.selmevel.android.apluscommon;

import android.view.View;

/**
 * The exam screen's buttons: -1 previous, 1 next, 0 answer, 2 mark, 3 save, 4 finish.
 */
class ExamButtonListener implements View.OnClickListener {
    private final QuestionsActivity activity;
    private final int action;

    ExamButtonListener(QuestionsActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
        case 0:
            activity.toggleAnswer();
            break;
        case 2:
            activity.toggleMark();
            break;
        case 3:
            activity.save();
            break;
        case 4:
            activity.finishExam();
            break;
        default:
            activity.move(action);
            break;
        }
    }
}
