package com.vivo.mobilead.nnative.viewcallback;

/** Marks an ad view of the native ad's view kind 7. */
public interface S7View {
}
