package com.vivo.mobilead.nnative.viewcallback;

/** Marks an ad view of the native ad's view kind 4. */
public interface S4View {
}
