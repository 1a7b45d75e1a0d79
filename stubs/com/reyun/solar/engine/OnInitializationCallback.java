package com.reyun.solar.engine;

/**
 * Stand-in for the SolarEngine attribution SDK's init callback: just the method its implementer
 * overrides. The SDK itself is not here, so nothing calls it.
 */
public interface OnInitializationCallback {

    void onInitializationCompleted(int code);
}
