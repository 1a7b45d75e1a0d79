package com.vivo.mobilead.unified.base;

/**
 * Error of an ad request, as the ad listeners get it.
 */
public class VivoAdError {
    private final String errorMsg;
    private final int code;

    public VivoAdError(String errorMsg, int code) {
        this.errorMsg = errorMsg;
        this.code = code;
    }

    public VivoAdError(int code, String errorMsg) {
        this(errorMsg, code);
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getCode() {
        return code;
    }
}
