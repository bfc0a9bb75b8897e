/*
 * FileList hands it to each LoadTask it starts, so it receives every new listing.
 */
package com.selmevel.android.exam;

import java.util.ArrayList;

/**
 * Receives what a LoadTask listed.
 */
public interface ResultCallback {
    void onResult(ArrayList result);
}
