/*
 * Receives the user's choice when asked to exit: confirm or cancel.
 */
package com.vivo.unionsdk.open;

public interface VivoExitCallback {

    void onExitConfirm();

    void onExitCancel();
}
