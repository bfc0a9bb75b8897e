package com.selmevel.android.apluscommon;

/**
 * The layouts the shared screens inflate.
 */
public final class LayoutRes {
    public static final int aplus_fragment = R.layout.aplus_fragment;
    public static final int startvce_activity = R.layout.startvce_activity;
    public static final int startvce_drawer = R.layout.startvce_drawer;

    private LayoutRes() {
    }
}
