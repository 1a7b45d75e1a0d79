package com.vivo.ad.model;

/** An end-card config that holds back the end card for some seconds ({@link #h()}). Only view.g0.d uses this name and no readable twin stands in the tree, so it keeps it. */
public abstract class o0 extends n0 {
    public abstract long h();
}
