package com.vivo.unionsdk.request;

/** A request's answer, as a parser made it. */
public class ParsedData {
    private Object data;

    public void setData(Object data) {
        this.data = data;
    }
}
