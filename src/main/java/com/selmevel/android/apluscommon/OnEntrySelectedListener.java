package com.selmevel.android.apluscommon;

/**
 * Told which saved session the user chose to open.
 */
public interface OnEntrySelectedListener {
    void onEntrySelected(int position);
}
