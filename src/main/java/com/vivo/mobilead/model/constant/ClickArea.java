package com.vivo.mobilead.model.constant;

/** The part of an ad's view that was clicked. */
public enum ClickArea {
    BUTTON, ICON, WIDGET
}
