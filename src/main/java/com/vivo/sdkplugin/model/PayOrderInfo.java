package com.vivo.sdkplugin.model;

/**
 * The OrderInfo as OrderInfoParser fills it, under the setter names the parser calls (status and
 * order, cycle, message, token and refresh, mode, in the order it reads them).
 */
public class PayOrderInfo extends OrderInfo {
    private String message;
    private int mode;

    public void getVivoResult(int status) {
        this.status = status;
    }

    public void getVivoResult(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayState(int cycleMinutes) {
        this.cycleMinutes = cycleMinutes;
    }

    public void setPayMessage(String message) {
        this.message = message;
    }

    public void getVivoUUID(String token) {
        this.token = token;
    }

    public void getVivoUUID(int refreshMinutes) {
        this.refreshMinutes = refreshMinutes;
    }

    public void setPayMode(int mode) {
        this.mode = mode;
    }
}
