package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.request.ParsedData;

/** The server's answer on the channel: result code (200 success), message and whether the channel is flagged. */
public class ChannelQueryResult extends ParsedData {
    private String message;
    private boolean flag;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean isSuccess() {
        return getCode() == 200;
    }

    public boolean isFlagged() {
        return flag;
    }

    public String getMessage() {
        return message;
    }
}
