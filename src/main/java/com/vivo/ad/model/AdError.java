package com.vivo.ad.model;

/** Error of an ad request: code, message, request id and ad id, with the sub-code and sub-message that detail it. */
public class AdError {
    private int code;
    private String message;
    private final String requestId;
    private final String adId;
    private int subCode;
    private String subMsg;

    public AdError(int code, String message, String requestId, String adId) {
        this.code = code;
        this.message = message;
        this.requestId = requestId;
        this.adId = adId;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setErrorCode(int code) {
        this.code = code;
    }

    public void setErrorMsg(String message) {
        this.message = message;
    }

    public int getSubCode() {
        return subCode;
    }

    public void setSubCode(int subCode) {
        this.subCode = subCode;
    }

    public String getSubMsg() {
        return subMsg;
    }

    public void setSubMsg(String subMsg) {
        this.subMsg = subMsg;
    }
}
