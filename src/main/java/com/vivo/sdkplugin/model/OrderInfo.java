package com.vivo.sdkplugin.model;

import com.vivo.unionsdk.request.ParsedData;

/**
 * The server's answer on the timed session: its status (1 runs the countdown), the session's and the
 * refresh's length in minutes, the token the page is opened with and the order it belongs to.
 */
public class OrderInfo extends ParsedData {
    protected int status;
    protected int cycleMinutes;
    protected int refreshMinutes;
    protected String token;
    protected String orderNo;

    public int getStatus() {
        return status;
    }

    public int getCycleMinutes() {
        return cycleMinutes;
    }

    public int getRefreshMinutes() {
        return refreshMinutes;
    }

    public String getToken() {
        return token;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
