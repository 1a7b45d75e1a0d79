package com.vivo.ad.model;

/** An ad's end-card config. Only view.g0.d uses this name and no readable twin stands in the tree, so it keeps it. */
public abstract class n0 {
}
