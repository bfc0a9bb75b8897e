package com.selmevel.android.apluscommon;

/**
 * The styles the shared screens use.
 */
public final class StyleRes {
    public static final int Dialog_Alert = R.style.Dialog_Alert;

    private StyleRes() {
    }
}
