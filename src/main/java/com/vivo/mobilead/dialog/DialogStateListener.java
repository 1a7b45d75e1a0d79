package com.vivo.mobilead.dialog;

/** Marks a view that follows the state of the ad's dialogs. */
public interface DialogStateListener {
}
