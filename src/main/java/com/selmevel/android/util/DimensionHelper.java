/*
 * Static screen queries that read the context's resources on each call, plus a stored text size
 * that starts at 18 and is never range-checked.
 */
package com.selmevel.android.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * The screen's size and scale, and the text size the user chose.
 */
public final class DimensionHelper {
    private static int textSize = 18;

    private DimensionHelper() {
    }

    public static void setTextSize(int size) {
        textSize = size;
    }

    public static int getTextSize() {
        return textSize;
    }

    public static float getScale(Context context) {
        // Density is 1.0 on a baseline 160 dpi screen and grows in proportion to it.
        return context.getResources().getDisplayMetrics().density;
    }

    public static Point getDisplaySize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixels in the current orientation, so width and height swap when the device rotates.
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static boolean isPortrait(Context context) {
        // Anything that isn't landscape counts as portrait, undefined included.
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isLargeScreen(Context context) {
        // Size classes are ordered, so large and xlarge screens both pass.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
