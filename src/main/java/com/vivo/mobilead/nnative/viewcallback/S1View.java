package com.vivo.mobilead.nnative.viewcallback;

/** Marks an ad view of the native ad's view kind 1. */
public interface S1View {
}
