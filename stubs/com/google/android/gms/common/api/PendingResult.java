package com.google.android.gms.common.api;

/**
 * STAND-IN for Google Play services: a call's result, handed to the callback at once.
 */
public final class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        // Calls back at once, before returning; Play services calls back later.
        callback.onResult(result);
    }
}
