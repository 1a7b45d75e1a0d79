package com.vivo.mobilead.nnative.viewcallback;

/** Marks an ad view of the native ad's view kind 9. */
public interface S9View {
}
