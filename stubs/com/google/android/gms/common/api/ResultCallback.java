package com.google.android.gms.common.api;

/**
 * STAND-IN for Google Play services: told a call's result.
 */
public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
