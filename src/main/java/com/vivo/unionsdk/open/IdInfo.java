package com.vivo.unionsdk.open;

/** The device's ids that reports and cookies carry. */
public class IdInfo {
    private final String vaid;

    public IdInfo(String vaid) {
        this.vaid = vaid;
    }

    public String getVaid() {
        return vaid;
    }
}
