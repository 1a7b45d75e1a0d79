/*
 * Callback with the single method onClose(), which an ad view receives through its CloseListener
 * parameter.
 */
package com.ads.sdk.nativead.view;

public interface CloseListener {
    void onClose();
}
