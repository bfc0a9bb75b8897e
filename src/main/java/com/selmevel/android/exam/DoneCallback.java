/*
 * Single no-argument hook the delete tasks run on completion.
 */
package com.selmevel.android.exam;

public interface DoneCallback {
    public void onDone ();
}
