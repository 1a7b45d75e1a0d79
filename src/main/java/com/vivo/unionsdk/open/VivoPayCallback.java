/*
 * Receives a pay result code with the order's OrderResultInfo.
 */
package com.vivo.unionsdk.open;

public interface VivoPayCallback {

    void onVivoPayResult(int code, OrderResultInfo info);
}
