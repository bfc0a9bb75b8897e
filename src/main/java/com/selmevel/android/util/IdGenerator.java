/*
 * generateId uses View.generateViewId, whose ids never clash with resource ids; zoomableImages is
 * a shared static switch.
 */
package com.selmevel.android.util;

import android.view.View;

/**
 * View ids for views made in code, and whether images may be zoomed.
 */
public final class IdGenerator {
    public static boolean zoomableImages = true;

    private IdGenerator() {
    }

    public static int generateId() {
        return View.generateViewId();
    }
}
