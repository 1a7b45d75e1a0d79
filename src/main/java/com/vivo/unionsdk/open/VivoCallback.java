/*
 * Receives the result of a named client function: its code and data.
 */
package com.vivo.unionsdk.open;

public interface VivoCallback {

    void onCallbackResult(String function, String code, String data);
}
