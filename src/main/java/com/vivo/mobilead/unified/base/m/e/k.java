package com.vivo.mobilead.unified.base.m.e;

/** A template view that shows the sound as off ({@link #c()}) or on ({@link #d()}). Only view.g0.d uses this name and no readable twin stands in the tree, so it keeps it. */
public interface k {
    void c();

    void d();
}
