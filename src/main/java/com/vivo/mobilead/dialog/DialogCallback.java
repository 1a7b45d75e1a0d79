package com.vivo.mobilead.dialog;

/** Told when an ad's dialog has closed. */
public interface DialogCallback {
    void onClosed();
}
