package com.google.android.gms.common.api;

/**
 * STAND-IN for Google Play services (Drive, not rebuilt here): the result of a call.
 */
public interface Result {
    Status getStatus();
}
