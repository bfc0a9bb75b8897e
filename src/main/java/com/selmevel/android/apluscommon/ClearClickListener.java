package com.selmevel.android.apluscommon;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
    final StatesFragment fragment;

    ClearClickListener(StatesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.confirmRemoveAll();
    }
}
