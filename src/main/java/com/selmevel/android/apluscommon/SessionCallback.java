/*
 * Lets a list hand back the position of the entry tapped.
 */
package com.selmevel.android.apluscommon;

/**
 * Told which history entry the user chose.
 */
public interface SessionCallback {
    void onEntryClicked(int position);
}
