package com.google.android.gms.common.api;

/**
 * STAND-IN for Google Play services: whether a call succeeded.
 */
public final class Status {
    private final boolean success;

    /**
     * Play services' Status takes a status code, not a boolean.
     */
    public Status(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
