package com.vivo.ad.model;

/** Seconds after which an element shows and hides. */
public class ShowTiming {
    public int showSecond;
    public int hideSecond;
}
