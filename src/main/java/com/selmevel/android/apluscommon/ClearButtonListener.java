package com.selmevel.android.apluscommon;

import android.view.View;

class ClearButtonListener implements View.OnClickListener {
    final HistoryFragment fragment;

    ClearButtonListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.confirmClearHistory();
    }
}
