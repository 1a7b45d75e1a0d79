/*
 * Exception carrying a failed request's code and message; the message is also passed to the
 * superclass, so getMessage returns the same text.
 */
package com.vivo.mobilead.net;

/** A failed request: error code and message. */
public class RequestException extends Exception {
    private final int errorCode;
    private final String errorMsg;

    public RequestException(int errorCode, String errorMsg) {
        super(errorMsg);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Aliases of the two getters above that return the same two fields, for callers that use these
     * names.
     */
    public int getCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMsg;
    }
}
