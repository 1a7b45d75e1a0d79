package com.vivo.mobilead.unified.base.m.e;

/** A template view whose click reports as a click on the ad's button. Only view.g0.d uses this name and no readable twin stands in the tree, so it keeps it. */
public interface h {
}
