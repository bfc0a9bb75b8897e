/*
 * Static purchase flags and a demo counter; isLimitReached compares the counter with DEMO_LIMIT,
 * so 14 is still within the limit and 15 reaches it, and setCounter accepts any value.
 */
package com.selmevel.android.state;

/**
 * The app's purchase state: demo until billing says otherwise, and the demo's question counter
 * with its limit.
 */
public final class AppState {
    /** Questions a demo run may show. */
    public static final int DEMO_LIMIT = 15;

    public static boolean demo = true;
    public static boolean withinFirstHour;
    private static int counter;

    private AppState() {
    }

    public static void resetCounter() {
        counter = 0;
    }

    public static void setCounter(int value) {
        counter = value;
    }

    public static int getCounter() {
        return counter;
    }

    public static boolean isLimitReached() {
        return counter >= DEMO_LIMIT;
    }
}
