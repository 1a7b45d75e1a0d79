package com.vivo.mobilead.util;

/** Whether opening an ad's deep link worked, and why not. */
public class AdOpenResult {
    public final boolean success;
    public final int errorCode;
    public final String errorMessage;

    public AdOpenResult(boolean success, int errorCode, String errorMessage) {
        this.success = success;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
