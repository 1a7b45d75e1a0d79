package com.vivo.ad.model;

/** A model the reward view keeps (view.g0.d field d0). Only view.g0.d uses this name and no readable twin stands in the tree, so it keeps it. */
public abstract class y0 {
}
