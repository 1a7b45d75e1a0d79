package com.vivo.unionsdk.config;

import com.vivo.unionsdk.open.IdInfo;

/** The device ids with the OAID and the extra (UDID) id. */
public class ExtendedIdInfo extends IdInfo {
    private final String oaid;
    private final String extraId;

    public ExtendedIdInfo(String vaid, String oaid, String extraId) {
        super(vaid);
        this.oaid = oaid;
        this.extraId = extraId;
    }

    public String getOaid() {
        return oaid;
    }

    public String getExtraId() {
        return extraId;
    }
}
