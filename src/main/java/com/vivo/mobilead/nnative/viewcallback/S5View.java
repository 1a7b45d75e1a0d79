package com.vivo.mobilead.nnative.viewcallback;

/** Marks an ad view of the native ad's view kind 5. */
public interface S5View {
}
