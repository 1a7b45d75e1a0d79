package com.vivo.unionsdk.open;

/** The result of the plugin authentication. */
public interface AuthenticCallback {

    void verifyOk();

    void verifyFailed(int code);
}
