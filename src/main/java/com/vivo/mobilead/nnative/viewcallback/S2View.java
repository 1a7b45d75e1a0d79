package com.vivo.mobilead.nnative.viewcallback;

/** Marks an ad view of the native ad's view kind 2. */
public interface S2View {
}
