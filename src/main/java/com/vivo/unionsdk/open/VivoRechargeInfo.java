/*
 * Holds a top-up's transaction number and turns it, together with any stored parameters, into a
 * request map.
 */
package com.vivo.unionsdk.open;

import java.util.HashMap;
import java.util.Map;

/** A top-up of the user's balance. */
public class VivoRechargeInfo {
    private String transNo;
    private final Map<String, String> params = new HashMap<>();

    public String getTransNo() {
        return transNo;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }

    public Map<String, String> toMapParams() {
        Map<String, String> map = new HashMap<>(params);
        // Put last, so it overrides any "transNo" already in params.
        map.put("transNo", transNo);
        return map;
    }
}
