package com.vivo.mobilead.unified.base.view.d0.f;

/** Only view.g0.d uses this name and no readable twin stands in the tree, so it keeps it. */
public interface a_2 {
    void k();
}
