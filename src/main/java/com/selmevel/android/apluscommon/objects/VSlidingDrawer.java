/*
 * Adds nothing to SlidingDrawer; the context-and-attributes constructor is the one layout
 * inflation calls.
 */
package com.selmevel.android.apluscommon.objects;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SlidingDrawer;

/**
 * The start screen's details drawer.
 */
public class VSlidingDrawer extends SlidingDrawer {
    public VSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
