package com.reyun.solar.engine;

import org.json.JSONObject;

/**
 * Stand-in for the SolarEngine attribution SDK's listener: just the methods its implementer
 * overrides. The SDK itself is not here, so nothing calls it.
 */
public interface OnAttributionListener {

    void onAttributionSuccess(JSONObject attribution);

    void onAttributionFail(int errorCode);
}
