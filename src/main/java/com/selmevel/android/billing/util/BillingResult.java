/*
 * Wraps a billing response code and its message; isSuccess compares the code with OK alone, so
 * every other code counts as a failure, USER_CANCELED included.
 */
package com.selmevel.android.billing.util;

/**
 * The outcome of a billing operation: a response code (0 = success) and a message.
 */
public class BillingResult {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    private final int response;
    private final String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public int getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}
