package com.vivo.ad.view;

/** The dialog of an ad's app details, and the listener a card hands on to it. */
public class AdActionDialog {
    public interface DialogListener {
    }
}
