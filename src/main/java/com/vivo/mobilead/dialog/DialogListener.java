package com.vivo.mobilead.dialog;

/** Marks a view that listens to the ad's dialogs. */
public interface DialogListener {
}
