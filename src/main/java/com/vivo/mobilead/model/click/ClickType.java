package com.vivo.mobilead.model.click;

/** Kinds of click gesture. */
public class ClickType {
    public static final int slide = 3;
}
