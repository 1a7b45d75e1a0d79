package com.vivo.mobilead.model.constant;

/** The kind of interactive click a report names. */
public class InteractiveType {
    public static final int STR_CLCK_TYPE_BTN = 1;
    public static final int STR_CLCK_TYPE_XCJ = 2;
}
