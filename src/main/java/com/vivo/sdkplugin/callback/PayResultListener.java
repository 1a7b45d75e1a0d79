package com.vivo.sdkplugin.callback;

/** The status of an authentication pay request (0 paid). */
public interface PayResultListener {

    void onResult(int status);
}
