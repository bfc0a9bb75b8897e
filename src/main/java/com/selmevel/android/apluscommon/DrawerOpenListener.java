package com.selmevel.android.apluscommon;

import android.view.View;
import android.widget.Button;
import android.widget.SlidingDrawer;
import android.widget.Spinner;

/**
 * The details drawer covers the exam list and the Take button: they hide.
 */
class DrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
    final StartVceActivity activity;
    private final Spinner spinner;
    private final Button button;

    DrawerOpenListener(StartVceActivity activity, Spinner spinner, Button button) {
        this.activity = activity;
        this.spinner = spinner;
        this.button = button;
    }

    @Override
    public void onDrawerOpened() {
        spinner.setEnabled(false);
        button.setVisibility(View.INVISIBLE);
    }
}
