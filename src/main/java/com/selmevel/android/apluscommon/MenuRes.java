package com.selmevel.android.apluscommon;

/**
 * The menus the shared screens inflate.
 */
public final class MenuRes {
    public static final int startvce = R.menu.startvce;

    private MenuRes() {
    }
}
