package com.vivo.unionsdk.request;

/** A request's answer, as a parser made it. */
public class ParsedData {
    private Object data;
    private int code;

    public void setData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
