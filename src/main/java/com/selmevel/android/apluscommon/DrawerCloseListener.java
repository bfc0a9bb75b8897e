package com.selmevel.android.apluscommon;

import android.view.View;
import android.widget.Button;
import android.widget.SlidingDrawer;
import android.widget.Spinner;

/**
 * The details drawer closed: the exam list and the Take button come back.
 */
class DrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
    final StartVceActivity activity;
    private final Spinner spinner;
    private final Button button;

    DrawerCloseListener(StartVceActivity activity, Spinner spinner, Button button) {
        this.activity = activity;
        this.spinner = spinner;
        this.button = button;
    }

    @Override
    public void onDrawerClosed() {
        spinner.setEnabled(true);
        button.setVisibility(View.VISIBLE);
    }
}
