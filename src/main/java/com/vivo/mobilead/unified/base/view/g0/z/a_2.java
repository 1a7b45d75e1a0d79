package com.vivo.mobilead.unified.base.view.g0.z;

/** Only view.g0.d uses this name and no readable twin stands in the tree, so it keeps it. */
public interface a_2 {
    boolean c();
}
