package com.vivo.ad.view.dialog;

/** Hears a dialog being shown and dismissed. */
public interface DialogListener {
    void dismiss();

    void onShow();
}
